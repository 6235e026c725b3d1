/*
 * Describes one listed user: id, nickname, thumbnail URL and identity_auth, plus an XgBean
 * attached through a setter. isSystemUser delegates to UserIdAllListNews so that this list and the
 * message list classify users the same way.
 */
package com.norderio.bean.json;

public class ReceviceUserListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private String nickname;
	private String thumburl;
	private String identity_auth;
	private XgBean xgBean;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getThumburl() {
		return thumburl;
	}

	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}

	public String getIdentity_auth() {
		return identity_auth;
	}

	public void setIdentity_auth(String identity_auth) {
		this.identity_auth = identity_auth;
	}

	public XgBean getXgBean() {
		return xgBean;
	}

	public void setXgBean(XgBean xgBean) {
		this.xgBean = xgBean;
	}

	/**
	 * Same rule as the message list: see UserIdAllListNews.isSystemUser.
	 */
	public boolean isSystemUser() {
		// Passes identity_auth first and user_id second. Either may be null.
		return UserIdAllListNews.isSystemUser(identity_auth, user_id);
	}
}
