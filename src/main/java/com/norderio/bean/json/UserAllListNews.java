/*
 * Holds a list of UserIdAllListNews conversation rows; the getter returns the stored list itself,
 * null until set.
 */
package com.norderio.bean.json;

import java.util.List;

public class UserAllListNews extends BaseStatusApiBean {

	private static final long serialVersionUID = -8647821739874530547L;

	private List<UserIdAllListNews> msgList;

	public List<UserIdAllListNews> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<UserIdAllListNews> msgList) {
		this.msgList = msgList;
	}
}
