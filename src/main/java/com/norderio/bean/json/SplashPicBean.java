package com.norderio.bean.json;

/**
 * Reply of command 1052 (ApiInt): the splash picture's address, empty when there is none.
 */
public class SplashPicBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;

	private String img_url;

	public String getImg_url() {
		return img_url;
	}
}
