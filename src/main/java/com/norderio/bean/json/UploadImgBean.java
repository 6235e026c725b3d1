/*
 * Holds two string values from an upload response, an image URL and a search id, with plain
 * accessors and no checks.
 */
package com.norderio.bean.json;

public class UploadImgBean extends BaseApiBean {

	private static final long serialVersionUID = -4569891270652323515L;

	private String img_url;

	private String search_id;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getSearch_id() {
		return search_id;
	}

	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}

}
