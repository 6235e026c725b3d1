package com.norderio.bean.json;

/**
 * Reply of command 4 (list element) (ApiInt).
 */
public class ShortUrlBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String url_short;

	public String getUrl_short() {
		return url_short;
	}
}
