package com.norderio.bean.json;

/**
 * Reply of command 8001 (ApiInt). Its fields come with the code that reads them.
 */
public class WxAccessTokenBean extends NorderioBean {
	private static final long serialVersionUID = 1L;
}
