package com.norderio.bean;

import java.io.Serializable;

/**
 * A web page shared to the square: its picture, address and title.
 */
public class ShareUrlToSquareBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imgurl_thumb;
	private String imgurl_source;
	private String url;
	private String name_ch;

	public String getImgurl_thumb() {
		return imgurl_thumb;
	}

	public void setImgurl_thumb(String imgurl_thumb) {
		this.imgurl_thumb = imgurl_thumb;
	}

	public String getImgurl_source() {
		return imgurl_source;
	}

	public void setImgurl_source(String imgurl_source) {
		this.imgurl_source = imgurl_source;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName_ch() {
		return name_ch;
	}

	public void setName_ch(String name_ch) {
		this.name_ch = name_ch;
	}

	/** Whether the page's address and title are known. */
	public boolean checkUrlTitleIsReady() {
		return url != null && url.length() > 0 && name_ch != null && name_ch.length() > 0;
	}

	/** Forgets the page (a new one is loading). */
	public void clean() {
		imgurl_thumb = null;
		imgurl_source = null;
		url = null;
		name_ch = null;
	}
}
