package com.norderio.bean.json;

/**
 * Reply of command 1096 (ApiInt). Its fields come with the code that reads them.
 */
public class ShakeBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
