/*
 * A picture path and the link it opens. Both are plain strings with setters and stay null until
 * set or parsed.
 */
package com.norderio.bean.json;

public class SearchResultAdvertBaen extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String file_path;
	private String link_url;

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
