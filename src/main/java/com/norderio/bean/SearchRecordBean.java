/*
 * Holds one saved search record: a numeric id, the searchId, a picture path, the owning userId and
 * a createTime string. It is Serializable with version 1L.
 */
package com.norderio.bean;

import java.io.Serializable;

public class SearchRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An int that reads 0 until setId is called.
	 */
	private int id;
	private String searchId;
	private String picPath;
	private String userId;
	/**
	 * A plain String; no date format is checked or parsed here.
	 */
	private String createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
