package com.norderio.bean.json;

/**
 * Reply of command 55009001 (ApiInt). Its fields come with the code that reads them.
 */
public class SimilarWine extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
