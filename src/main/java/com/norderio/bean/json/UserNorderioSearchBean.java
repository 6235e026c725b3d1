package com.norderio.bean.json;

/**
 * Reply of command 5003/5004 (ApiInt). Its fields come with the code that reads them.
 */
public class UserNorderioSearchBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
