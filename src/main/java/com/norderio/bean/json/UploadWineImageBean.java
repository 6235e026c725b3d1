package com.norderio.bean.json;

/**
 * Reply of command 5005 (ApiInt): the uploaded picture's URL and id.
 */
public class UploadWineImageBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private String url;
	private String fileid;

	public String getUrl() {
		return url;
	}

	public String getFileid() {
		return fileid;
	}
}
