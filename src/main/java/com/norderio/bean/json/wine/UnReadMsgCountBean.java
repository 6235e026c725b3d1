package com.norderio.bean.json.wine;

import com.norderio.bean.json.BaseApiBean;

/**
 * Reply of command 8027 (ApiInt). Its fields come with the code that reads them.
 */
public class UnReadMsgCountBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
