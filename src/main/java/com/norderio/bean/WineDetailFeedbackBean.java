package com.norderio.bean;

import java.util.ArrayList;

/**
 * The error report of a wine's page, sent as JSON: the text, the kinds of error ticked and the
 * uploaded pictures.
 */
public class WineDetailFeedbackBean {

	private String text;
	private ArrayList<String> error_type;
	private ArrayList<ImgHolder> img_url;

	public void setText(String text) {
		this.text = text;
	}

	public void setError_type(ArrayList<String> error_type) {
		this.error_type = error_type;
	}

	public void setImg_url(ArrayList<ImgHolder> img_url) {
		this.img_url = img_url;
	}

	/** An uploaded picture and its thumbnail. */
	public static class ImgHolder {

		private String source;
		private String thumb;

		public void setSource(String source) {
			this.source = source;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
	}
}
