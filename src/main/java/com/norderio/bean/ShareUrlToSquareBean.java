package com.norderio.bean;

/**
 * A web page shared to the square: its picture, address and title.
 */
public class ShareUrlToSquareBean {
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
}
