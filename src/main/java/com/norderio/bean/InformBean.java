package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean;

/**
 * Reply of command 8030/8031 (ApiInt). Its fields come with the code that reads them.
 */
public class InformBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
