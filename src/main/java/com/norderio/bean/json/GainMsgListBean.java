/*
 * Pairs a user_id with that user's list of GainMsgsBean messages; message is null until set.
 */
package com.norderio.bean.json;

import java.util.List;

public class GainMsgListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String user_id;
	private List<GainMsgsBean> message;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public List<GainMsgsBean> getMessage() {
		return message;
	}

	public void setMessage(List<GainMsgsBean> message) {
		this.message = message;
	}
}
