/*
 * Holds a single AdList object of three strings (image, content and count) under icon_list.
 */
package com.norderio.bean.json;

public class IconLinkBean extends BaseApiBean {

	private static final long serialVersionUID = 3763653859826826926L;

	
	private AdList icon_list;
	
	public AdList getIcon_list() {
		return icon_list;
	}
	public void setIcon_list(AdList icon_list) {
		this.icon_list = icon_list;
	}



	/**
	 * Not static, so code that builds one outside this class needs an enclosing instance, as in
	 * outer.new AdList(). None of its members use that outer reference.
	 */
	public class AdList extends NorderioBean {

		private static final long serialVersionUID = -6090134518318459903L;

		private String iconImg;
		private String iconContent;
		private String iconCount;
		
		
		public String getIconImg() {
			return iconImg;
		}
		public void setIconImg(String iconImg) {
			this.iconImg = iconImg;
		}
		public String getIconContent() {
			return iconContent;
		}
		public void setIconContent(String iconContent) {
			this.iconContent = iconContent;
		}
		public String getIconCount() {
			return iconCount;
		}
		public void setIconCount(String iconCount) {
			this.iconCount = iconCount;
		}
		
	}
}
