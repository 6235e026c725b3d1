/*
 * Holds one ad: its picture url, target url and a showFlag string that nothing here interprets.
 * All are plain getters and setters over NorderioBean.
 */
package com.norderio.bean.json;

public class AdvertBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String picurl;
	private String adurl;
	private String showFlag;

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getAdurl() {
		return adurl;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public String getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}
}
