package com.norderio.bean;

import com.norderio.utils.StringUtils;

/**
 * What a web page shares to one platform (keyed by platform in the callers' maps): title, text,
 * picture and link.
 */
public class ShareInfoBean {

	private String title;
	private String content;
	private String imageUrl;
	private String targetUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** Whether the link is a usable web address. */
	public boolean isTargetUrlNormal() {
		return StringUtils.isValidUrl(targetUrl);
	}
}
