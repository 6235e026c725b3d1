package com.norderio.bean.json;

/**
 * Reply of command 55008/55009/55011 (ApiInt). Its fields come with the code that reads them.
 */
public class CheckWantToDrinkBean extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
