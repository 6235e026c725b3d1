/*
 * Describes one search record built on NorderioBean: request string, search and group ids, times,
 * title, notes, ranking, status fields, read flag, a link with its description, a thumbnail and
 * the matched results. Every scalar is a String kept exactly as set, and each getter returns its
 * field with no fallback or parsing.
 */
package com.norderio.bean.json;

import java.util.List;

public class MyNorderioSearchBaen extends NorderioBean {
	
	private static final long serialVersionUID = -2880615743023664762L;
	private String search_id;
	private String group_id;
	private String req_str;
	/**
	 * stime and showTime are independent fields; getShowTime never derives its value from stime.
	 */
	private String stime;
	private String client;
	private String title;
	private String match_wineId;
	/**
	 * Kept as a String, like ranking below, so counting or sorting needs an explicit parse first.
	 */
	private String curtimeCount;
	private String ranking;
	
	/**
	 * status and state are separate values, each set and read on its own.
	 */
	private String status;
	
	private String notes;
	
	private String classify;
	
	/**
	 * Raw read flag string; no accessor turns it into a boolean.
	 */
	private String read_check;
	
	/**
	 * send_url and send_url_desc are stored separately, so setting one leaves the other unchanged.
	 */
	private String send_url;
	
	private String imgurl_thumb;
	
	private String send_url_desc;

	private String state;
	
	private String user_id;
	
	/**
	 * Null until set, and getMatch returns this same list instance, so edits through it reach this
	 * record.
	 */
	private List<MyNorderioSearchMatchBean> match;
	
	private String showTime;

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getImgurl_thumb() {
		return imgurl_thumb;
	}

	public void setImgurl_thumb(String imgurl_thumb) {
		this.imgurl_thumb = imgurl_thumb;
	}

	public String getRead_check() {
		return read_check;
	}

	public void setRead_check(String read_check) {
		this.read_check = read_check;
	}

	public String getSend_url() {
		return send_url;
	}

	public void setSend_url(String send_url) {
		this.send_url = send_url;
	}

	public String getSend_url_desc() {
		return send_url_desc;
	}

	public void setSend_url_desc(String send_url_desc) {
		this.send_url_desc = send_url_desc;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getCurtimeCount() {
		return curtimeCount;
	}

	public void setCurtimeCount(String curtimeCount) {
		this.curtimeCount = curtimeCount;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getSearch_id() {
		return search_id;
	}

	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}

	public String getReq_str() {
		return req_str;
	}

	public void setReq_str(String req_str) {
		this.req_str = req_str;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getMatch_wineId() {
		return match_wineId;
	}

	public void setMatch_wineId(String match_wineId) {
		this.match_wineId = match_wineId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public List<MyNorderioSearchMatchBean> getMatch() {
		return match;
	}

	public void setMatch(List<MyNorderioSearchMatchBean> match) {
		this.match = match;
	}
}
