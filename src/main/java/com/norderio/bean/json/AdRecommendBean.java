package com.norderio.bean.json;

/**
 * Reply of command 11110001 (list element) (ApiInt): an advertised wine.
 */
public class AdRecommendBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String name_ch;
	private String img;
	private String and_img_url;
	private String buy_url;

	public String getName_ch() {
		return name_ch;
	}

	public String getImg() {
		return img;
	}

	public String getAnd_img_url() {
		return and_img_url;
	}

	public String getBuy_url() {
		return buy_url;
	}

	/** An ad with a big picture (and_img_url) shows only that picture. */
	public boolean isBigImg() {
		return and_img_url != null && and_img_url.length() > 0;
	}
}
