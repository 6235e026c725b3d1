package com.norderio.bean.json;

public class GainMsgListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private String message;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
