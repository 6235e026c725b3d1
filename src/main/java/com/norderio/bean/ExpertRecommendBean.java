package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean2;

/**
 * Reply of command 55029001 (ApiInt). Its fields come with the code that reads them.
 */
public class ExpertRecommendBean extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
