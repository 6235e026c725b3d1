// Stand-in for Aurora IMUI's GainMsgArticlesBean (cn.jiguang.imui.commons.models), which no
// registry serves: one article of an article message (read by Gson from the server's reply).
package cn.jiguang.imui.commons.models;

import java.io.Serializable;

public class GainMsgArticlesBean implements Serializable {

	private String display_name;
	private String image;
	private String summary;
	private String url;

	public String getDisplay_name() {
		return display_name;
	}

	public String getImage() {
		return image;
	}

	public String getSummary() {
		return summary;
	}

	public String getUrl() {
		return url;
	}
}
