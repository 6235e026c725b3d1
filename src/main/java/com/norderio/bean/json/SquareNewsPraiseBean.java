package com.norderio.bean.json;

/**
 * Reply of command 8017 (ApiInt). Its fields come with the code that reads them.
 */
public class SquareNewsPraiseBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
