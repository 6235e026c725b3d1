/*
 * Holds a page of saved searches in search_list along with totals; total_count and the identify,
 * correct and other counts are strings, while range_return and unreadCount are ints.
 */
package com.norderio.bean.json;

import java.util.List;

public class MyNorderioBean extends BaseApiBean {

	private static final long serialVersionUID = -2283141874049519599L;

	public static final String NO_GRANT = "NOGRANT_2107";

	private String total_count;
	/**
	 * int fields default to 0, so an absent range_return or unreadCount looks the same as a real
	 * zero.
	 */
	private int range_return;
	private int unreadCount;
	private String identifyCount;
	private String correctCount;
	private String otherCount ;

	/**
	 * The getter returns the stored list itself, so changes made through it change this bean.
	 */
	private List<MyNorderioSearchBaen> search_list;

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public int getRange_return() {
		return range_return;
	}

	public void setRange_return(int range_return) {
		this.range_return = range_return;
	}

	public List<MyNorderioSearchBaen> getSearch_list() {
		return search_list;
	}

	public void setSearch_list(List<MyNorderioSearchBaen> search_list) {
		this.search_list = search_list;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public String getIdentifyCount() {
		return identifyCount;
	}

	public void setIdentifyCount(String identifyCount) {
		this.identifyCount = identifyCount;
	}

	public String getCorrectCount() {
		return correctCount;
	}

	public void setCorrectCount(String correctCount) {
		this.correctCount = correctCount;
	}

	public String getOtherCount() {
		return otherCount;
	}

	public void setOtherCount(String otherCount) {
		this.otherCount = otherCount;
	}
}
