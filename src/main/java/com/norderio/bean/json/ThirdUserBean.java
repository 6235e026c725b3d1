/*
 * Describes one linked outside account: a type, a display name, openid, and the access and refresh
 * tokens, all strings with setters. UserBean holds a list of these in third_user.
 */
package com.norderio.bean.json;

public class ThirdUserBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String type;
	private String other_name;
	private String openid;
	/**
	 * Tokens are stored as given; nothing here checks their expiry or refreshes them.
	 */
	private String accesstoken;
	private String refreshtoken;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOther_name() {
		return other_name;
	}

	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccesstoken() {
		return accesstoken;
	}

	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	public String getRefreshtoken() {
		return refreshtoken;
	}

	public void setRefreshtoken(String refreshtoken) {
		this.refreshtoken = refreshtoken;
	}
}
