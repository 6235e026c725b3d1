/*
 * Pairs a user id with a session id. Both stay null when absent from the parsed data, so callers
 * must check them before use.
 */
package com.norderio.bean.json;

public class LoginUserBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private String session_id;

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
}
