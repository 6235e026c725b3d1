package com.norderio.bean.json;

/**
 * Reply of command 4(list element) (ApiInt). Its fields come with the code that reads them.
 */
public class ShortUrlBean extends NorderioBean {
	private static final long serialVersionUID = 1L;
}
