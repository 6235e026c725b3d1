package com.norderio.bean.json;

/**
 * Reply of command 55006/55007 (ApiInt). Its fields come with the code that reads them.
 */
public class BatchUserBean extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
