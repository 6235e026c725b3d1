/*
 * Holds a user id, session id, username, flag and openid, all strings with setters. Compared with
 * LoginUserBean it adds the username, openid and a flag, and nothing here checks the flag's value.
 */
package com.norderio.bean.json;

public class SocialUserBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private String session_id;
	private String username;
	private String flag;
	private String openid;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
