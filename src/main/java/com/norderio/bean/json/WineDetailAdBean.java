package com.norderio.bean.json;

/**
 * Reply of command 1089 (ApiInt). Its fields come with the code that reads them.
 */
public class WineDetailAdBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
