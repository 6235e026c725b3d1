/*
 * Holds a display_name string on top of NorderioBean; it is null until set.
 */
package com.norderio.bean.json;

public class ArticlesListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String display_name;

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
}
