package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean2;

/**
 * Reply of command 55002004 (ApiInt). Its fields come with the code that reads them.
 */
public class HotSearchWineListBean extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
