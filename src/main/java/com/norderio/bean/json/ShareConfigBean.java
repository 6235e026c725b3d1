/*
 * Holds share settings read from JSON: a description, file name, module, share id and two domain
 * strings. Each is a plain field with a getter and setter and no checks, so a key missing from the
 * input leaves its field null.
 */
package com.norderio.bean.json;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class ShareConfigBean implements NorderioType, Serializable {

	/**
	 * Kept fixed so that Java serialization still reads instances written before compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -260893665269516970L;
	
	private String description;
	
	private String file_name;
	
	private String ip_domain;
	
	private String module;
	
	private String share_id;
	
	private String url_domain;


	public String getIp_domain() {
		return ip_domain;
	}

	public void setIp_domain(String ip_domain) {
		this.ip_domain = ip_domain;
	}

	public String getShare_id() {
		return share_id;
	}

	public void setShare_id(String share_id) {
		this.share_id = share_id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getUrl_domain() {
		return url_domain;
	}

	public void setUrl_domain(String url_domain) {
		this.url_domain = url_domain;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
