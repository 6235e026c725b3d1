package com.norderio.bean;

/**
 * One target of the share dialog: its type (1 square, 2 Weibo, 3 QQ, 4 WeChat, 5 Moments, 6 copy
 * link, 7 refresh, 8 card), icon and label.
 */
public class Share {

	public int type;
	public int icon;
	public String text;

	public Share(int type, int icon, String text) {
		this.type = type;
		this.icon = icon;
		this.text = text;
	}
}
