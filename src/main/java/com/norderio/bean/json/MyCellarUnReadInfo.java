package com.norderio.bean.json;

/**
 * One unread cellar entry; callers only count the list.
 */
public class MyCellarUnReadInfo extends NorderioBean {

	private static final long serialVersionUID = 1L;
}
