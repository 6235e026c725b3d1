/*
 * Holds one grape entry, a display name and its link, as plain strings with pass-through
 * accessors; lists of these fill WineDetailBean.grape_variety_arr.
 */
package com.norderio.bean.json;

/**
 * 葡萄品种
 *
 */
public class WineDetailGrapeVarietyBean extends NorderioBean{

	private static final long serialVersionUID = 6498572262192728092L;
	private String grape_name;
	private String grape_url;
	public String getGrape_name() {
		return grape_name;
	}
	public void setGrape_name(String grape_name) {
		this.grape_name = grape_name;
	}
	public String getGrape_url() {
		return grape_url;
	}
	public void setGrape_url(String grape_url) {
		this.grape_url = grape_url;
	}
	
}
