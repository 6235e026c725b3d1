package com.norderio.bean.json;

/**
 * Reply of command 11110001(list element) (ApiInt). Its fields come with the code that reads them.
 */
public class AdRecommendBean extends NorderioBean {
	private static final long serialVersionUID = 1L;
}
