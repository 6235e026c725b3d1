/*
 * Wraps a single WineDetailBean, stored and returned as is, null until set.
 */
package com.norderio.bean.json;

public class WineDetailApiBean extends BaseApiBean {

	private static final long serialVersionUID = -5867183050091124761L;

	private WineDetailBean wine;

	public WineDetailBean getWine() {
		return wine;
	}

	public void setWine(WineDetailBean wine) {
		this.wine = wine;
	}

}
