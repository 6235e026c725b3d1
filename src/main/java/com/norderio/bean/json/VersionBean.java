/*
 * Wraps the general version section and reduces it to one update decision.
 */
package com.norderio.bean.json;

public class VersionBean extends BaseApiBean {

	private static final long serialVersionUID = 6923654714407134589L;

	private VersionGeneralBean general;

	public VersionGeneralBean getGeneral() {
		return general;
	}

	public void setGeneral(VersionGeneralBean general) {
		this.general = general;
	}

	/**
	 * True only when general is present and its upgrade is exactly "1"; null or any other string
	 * gives false.
	 */
	public boolean needToUpdate() {
		return general != null ? "1".equals(general.getUpgrade()) : false;
	}

}
