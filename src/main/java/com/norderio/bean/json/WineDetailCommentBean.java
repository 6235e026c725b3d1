/*
 * Holds one comment's nick, headpath, thumburl, evaluate text and time, all as strings. Each
 * setter stores its argument as given, with no check, and each getter returns it, so a field that
 * was never set reads as null.
 */
package com.norderio.bean.json;

public class WineDetailCommentBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String nick;
	private String headpath;
	private String thumburl;
	private String evaluate;
	private String time;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeadpath() {
		return headpath;
	}

	public void setHeadpath(String headpath) {
		this.headpath = headpath;
	}

	public String getThumburl() {
		return thumburl;
	}

	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
