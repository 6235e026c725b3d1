/*
 * Carries only a status string, with no success check of its own.
 */
package com.norderio.bean.json;

public class BaseStatusApiBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
