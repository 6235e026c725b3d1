/*
 * Holds one list response of wine records: three int counters plus two lists of CellarBean read
 * from the cellar and wineList keys.
 */
package com.norderio.bean.json;

import java.util.List;

public class CellarCollectBean extends BaseApiBean {

	private static final long serialVersionUID = -5539695908047042517L;
	
	private int total_count;
	private int range_return;
	private int all_counts;
	/**
	 * Both lists use CellarBean, so the same per-item helpers such as haveBuyStatus apply to
	 * either. A key absent from the response leaves its list null, not empty.
	 */
	private List<CellarBean> cellar;
	private List<CellarBean> wineList;
	
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	public int getRange_return() {
		return range_return;
	}
	public void setRange_return(int range_return) {
		this.range_return = range_return;
	}
	public int getAll_counts() {
		return all_counts;
	}
	public void setAll_counts(int all_counts) {
		this.all_counts = all_counts;
	}
	public List<CellarBean> getCellar() {
		return cellar;
	}
	public void setCellar(List<CellarBean> cellar) {
		this.cellar = cellar;
	}
	public List<CellarBean> getWineList() {
		return wineList;
	}
	public void setWineList(List<CellarBean> wineList) {
		this.wineList = wineList;
	}
	
}
