/*
 * Holds the string keys under which settings are stored and read, such as the user id, email,
 * password, ad image name and search-guide state. Callers share these constants so that every
 * write and read of a setting uses the same key.
 */
package com.norderio.preference;

public class ConfigPreference {
	public static final String CONFIG_FILE_VERSION = "config_file_version";// 配置文件版本号

	public static final String PREFERENCES_USER_ID = "user_id";
	public static final String PREFERENCES_USER_EMAIL = "user_email";
	public static final String PREFERENCES_PASSWORD = "password";
	public static final String PREFERENCES_ALL_COUNT = "all_count";
	public static final String PREFERENCES_AD_IMAGE_NAME = "ad_image_name";// 广告图片名称
	public static final String PREFERENCES_FIRST_SHOW_CELLAR = "first_show_cellar";// 程序是否启动后是否显示第一个Cellar
	
	public static final String PREFERENCES_SEARCH_GUIDE_ACTIVATE = "search_guide_activate";// 搜索引导是否激活
	public static final String PREFERENCES_SEARCH_GUIDE_COUNT = "search_guide_count";// 搜索引导次数

	/**
	 * This key is distinct from CONFIG_FILE_VERSION, so the two names refer to separate stored
	 * entries.
	 */
	public static final String VERSION_CODE = "version_code";
}
