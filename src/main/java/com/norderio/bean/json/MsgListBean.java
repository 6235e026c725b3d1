/*
 * One feedback message with its text, creation time and reply. reply_list is a single
 * ReplyListbean object rather than a collection.
 */
package com.norderio.bean.json;

public class MsgListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * createTime is camelCase, unlike the snake_case keys elsewhere, so the JSON key must use
	 * exactly this spelling.
	 */
	private String createTime;
	private ReplyListbean reply_list;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public ReplyListbean getReply_list() {
		return reply_list;
	}

	public void setReply_list(ReplyListbean reply_list) {
		this.reply_list = reply_list;
	}

}
