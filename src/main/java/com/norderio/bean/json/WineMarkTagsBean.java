/*
 * Pairs a tag id with its tag content, both strings, through plain getters and setters that store
 * values as given; unset fields read as null.
 */
package com.norderio.bean.json;

public class WineMarkTagsBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String tag_id;
	private String tag_content;

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getTag_content() {
		return tag_content;
	}

	public void setTag_content(String tag_content) {
		this.tag_content = tag_content;
	}
}
