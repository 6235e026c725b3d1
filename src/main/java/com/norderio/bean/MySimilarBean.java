/*
 * Extends SimilarBean with a numeric id, the searchId it belongs to, a description, a url and an
 * int match value, all plain getters and setters.
 */
package com.norderio.bean;

import com.norderio.bean.json.SimilarBean;

public class MySimilarBean extends SimilarBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String searchId;
	private String description;
	private String url;
	/**
	 * A primitive int, so an unset match reads as 0 rather than null.
	 */
	private int match;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getMatch() {
		return match;
	}

	public void setMatch(int match) {
		this.match = match;
	}
}
