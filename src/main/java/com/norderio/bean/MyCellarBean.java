/*
 * Adds an int id to CellarBean; it reads 0 until setId is called.
 */
package com.norderio.bean;

import com.norderio.bean.json.CellarBean;

public class MyCellarBean extends CellarBean {

	private static final long serialVersionUID = 1L;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
