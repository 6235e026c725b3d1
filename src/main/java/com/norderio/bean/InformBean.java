package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean;

/**
 * Reply of command 8030/8031 (ApiInt): whether the user has reported it.
 */
public class InformBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private boolean haveInform;

	public boolean haveInform() {
		return haveInform;
	}
}
