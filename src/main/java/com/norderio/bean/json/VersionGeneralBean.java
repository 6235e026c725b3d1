/*
 * Carries the upgrade flag string and a VersionInfoBean; VersionBean.needToUpdate treats only
 * upgrade "1" as requiring an update.
 */
package com.norderio.bean.json;

public class VersionGeneralBean extends NorderioBean {

	private static final long serialVersionUID = 9009717357587638190L;

	private String upgrade;

	private VersionInfoBean info;

	public String getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(String upgrade) {
		this.upgrade = upgrade;
	}

	public VersionInfoBean getInfo() {
		return info;
	}

	public void setInfo(VersionInfoBean info) {
		this.info = info;
	}

}
