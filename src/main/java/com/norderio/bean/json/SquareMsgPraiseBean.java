package com.norderio.bean.json;

/**
 * Reply of command 8006 (ApiInt). Its fields come with the code that reads them.
 */
public class SquareMsgPraiseBean extends BaseApiBean {
	private static final long serialVersionUID = 1L;
}
