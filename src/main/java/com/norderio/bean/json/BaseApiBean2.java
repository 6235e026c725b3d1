/*
 * Adds status and description to NorderioBean; isSuccess reads only status.
 */
package com.norderio.bean.json;

public class BaseApiBean2 extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String status;
	private String description;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * status "0" means success.
	 */
	public boolean isSuccess() {
		// Exact match only: a null status, "00" or " 0" all count as failure.
		return "0".equals(status);
	}
}
