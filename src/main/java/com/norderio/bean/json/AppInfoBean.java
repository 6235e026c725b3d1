/*
 * Describes one app as four strings: name, picture, info text and download link. All are plain
 * getters and setters on top of NorderioBean, with no checks, so any of them may be null.
 */
package com.norderio.bean.json;

public class AppInfoBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String appName;
	private String appPic;
	private String appInfo;
	private String appDownload;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppPic() {
		return appPic;
	}

	public void setAppPic(String appPic) {
		this.appPic = appPic;
	}

	public String getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(String appInfo) {
		this.appInfo = appInfo;
	}

	public String getAppDownload() {
		return appDownload;
	}

	public void setAppDownload(String appDownload) {
		this.appDownload = appDownload;
	}
}
