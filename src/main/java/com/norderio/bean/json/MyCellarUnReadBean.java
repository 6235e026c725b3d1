/*
 * Unread summary with its cellar entries; the unread count, range_return and all_counts stay as
 * received strings, so callers must parse them before doing arithmetic.
 */
package com.norderio.bean.json;

import java.util.List;

public class MyCellarUnReadBean extends BaseApiBean {

	private static final long serialVersionUID = 5398880074972093848L;
	private String unReadCount;
	private String range_return;
	private String all_counts;
	/**
	 * Null until set, and getCellar returns this same list rather than a copy.
	 */
	private List<MyCellarUnReadInfo> cellar;


	public String getUnReadCount() {
		return unReadCount;
	}
	public void setUnReadCount(String unReadCount) {
		this.unReadCount = unReadCount;
	}
	public String getRange_return() {
		return range_return;
	}
	public void setRange_return(String range_return) {
		this.range_return = range_return;
	}
	public String getAll_counts() {
		return all_counts;
	}
	public void setAll_counts(String all_counts) {
		this.all_counts = all_counts;
	}
	public List<MyCellarUnReadInfo> getCellar() {
		return cellar;
	}
	public void setCellar(List<MyCellarUnReadInfo> cellar) {
		this.cellar = cellar;
	}


}
