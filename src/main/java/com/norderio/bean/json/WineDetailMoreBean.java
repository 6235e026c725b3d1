/*
 * Carries summary data for one wine: counts, ratings, the user's taste flags and a list of
 * comments, all as pass-through fields. grades and range_return are primitive ints, so they read 0
 * when never set and can never be null, while total_count and scans are strings that may be null.
 * wanna_taste and have_tasted stay raw strings with no boolean helper, so callers compare the
 * values themselves.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * 酒藏综合信息接口
 *
 */
public class WineDetailMoreBean extends BaseApiBean {

	private static final long serialVersionUID = -3696533606609142687L;
	private String total_count;
	private int grades;						//评分
	/**
	 * Primitive int, so a missing value and an explicit 0 cannot be told apart.
	 */
	private int range_return;
	private String scans;
	private String wine_id;
	private String wanna_taste;				//是否想尝
	private String have_tasted;				//是否尝过
	private List<WineDetailCommentBean> comment;		//评论
	
	public String getTotal_count() {
		return total_count;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
	public int getGrades() {
		return grades;
	}
	public void setGrades(int grades) {
		this.grades = grades;
	}
	public int getRange_return() {
		return range_return;
	}
	public void setRange_return(int range_return) {
		this.range_return = range_return;
	}
	public String getScans() {
		return scans;
	}
	public void setScans(String scans) {
		this.scans = scans;
	}
	public String getWine_id() {
		return wine_id;
	}
	public void setWine_id(String wine_id) {
		this.wine_id = wine_id;
	}
	public String getWanna_taste() {
		return wanna_taste;
	}
	public void setWanna_taste(String wanna_taste) {
		this.wanna_taste = wanna_taste;
	}
	public String getHave_tasted() {
		return have_tasted;
	}
	public void setHave_tasted(String have_tasted) {
		this.have_tasted = have_tasted;
	}
	public List<WineDetailCommentBean> getComment() {
		return comment;
	}
	public void setComment(List<WineDetailCommentBean> comment) {
		this.comment = comment;
	}
	
}
