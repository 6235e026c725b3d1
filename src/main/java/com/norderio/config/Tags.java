/*
 * Defines two string constants, EMAIL and PHONE, each equal to its own name.
 */
package com.norderio.config;

public class Tags {
	/* 带标签的账户信息 */
	public static final String EMAIL = "EMAIL";// 账号
	public static final String PHONE = "PHONE";// 电话号码
}
