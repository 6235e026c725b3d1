package com.norderio.bean.json;

/**
 * Reply of command 55002001 (ApiInt). Its fields come with the code that reads them.
 */
public class UserSearchHistoryStatisticsBean extends BaseApiBean2 {
	private static final long serialVersionUID = 1L;
}
