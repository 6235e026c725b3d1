/*
 * Holds one conversation message with no setters, only getters. The field names are spelled
 * exactly as the JSON keys, so renaming a field stops it from being filled.
 */
package com.norderio.bean.json;

import java.util.List;

import cn.jiguang.imui.commons.models.GainMsgArticlesBean;

/**
 * One message of a conversation (2116): msg_type "text", "image" or "articles".
 */
public class GainMsgsBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	/**
	 * All these fields are set only when the object is deserialized. Any field whose key is absent
	 * stays null.
	 */
	private String msg_id;
	private String user_id;
	private String msg_type;
	private String text;
	private String image;
	private String createtime;
	private String msg_status;
	private List<GainMsgArticlesBean> articles;

	public String getMsg_id() {
		return msg_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public String getText() {
		return text;
	}

	public String getImage() {
		return image;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getMsg_status() {
		return msg_status;
	}

	public List<GainMsgArticlesBean> getArticles() {
		return articles;
	}
}
