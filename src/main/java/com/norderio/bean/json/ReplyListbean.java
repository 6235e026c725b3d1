/*
 * Holds only the reply text. replyContent stays null when the parsed reply carries no text.
 */
package com.norderio.bean.json;

/**
 * The answer to a feedback message (MsgListBean.reply_list).
 */
public class ReplyListbean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String replyContent;

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
}
