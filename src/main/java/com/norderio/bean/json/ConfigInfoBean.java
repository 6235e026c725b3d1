/*
 * Holds config_file_version and three strings named system, application and wine, all plain
 * getters and setters. Nothing here compares versions or parses the strings, so callers decide
 * what the values mean.
 */
package com.norderio.bean.json;

public class ConfigInfoBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String config_file_version;
	private String system;
	private String application;
	private String wine;

	public String getConfig_file_version() {
		return config_file_version;
	}

	public void setConfig_file_version(String config_file_version) {
		this.config_file_version = config_file_version;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getWine() {
		return wine;
	}

	public void setWine(String wine) {
		this.wine = wine;
	}
}
