/*
 * Holds three string values, a version, a description and a url_path, with plain getters and
 * setters that store and return them unchanged; every field stays null until it is set.
 */
package com.norderio.bean.json;

public class VersionInfoBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String version;
	private String description;
	private String url_path;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl_path() {
		return url_path;
	}

	public void setUrl_path(String url_path) {
		this.url_path = url_path;
	}
}
