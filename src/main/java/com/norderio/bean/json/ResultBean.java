/*
 * An outcome with accept, code and description strings. isSuccessful looks only at accept, so code
 * and description add detail but never decide success.
 */
package com.norderio.bean.json;

import java.io.Serializable;

public class ResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accept;
	private String code;
	private String description;

	public String getAccept() {
		return accept;
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * accept "1" means the server took the request.
	 */
	public boolean isSuccessful() {
		// Putting the constant first makes a null accept count as failure instead of throwing.
		return "1".equals(accept);
	}
}
