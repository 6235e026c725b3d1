package com.norderio.bean.json;

/**
 * Reply of command 777001 (ApiInt). Its fields come with the code that reads them.
 */
public class BaiduIpLocationBean extends NorderioBean {
	private static final long serialVersionUID = 1L;
}
