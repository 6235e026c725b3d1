package com.norderio.bean.json;

/**
 * Reply of command 5005 (ApiInt). Its fields come with the code that reads them.
 */
public class UploadWineImageBean extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
