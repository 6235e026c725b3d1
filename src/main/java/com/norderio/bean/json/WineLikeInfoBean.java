/*
 * Holds a like count and a state, both as strings rather than numbers, so any arithmetic on the
 * count needs parsing first.
 */
package com.norderio.bean.json;

public class WineLikeInfoBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String count;
	private String state;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
