/*
 * Wraps a MarkDataBean (content text plus a tag list) and offers tag shortcuts that reach through
 * it.
 */
package com.norderio.bean.json;

import java.util.List;

public class CustomMarkBean extends BaseApiBean2{

	private static final long serialVersionUID = -8942602706023989866L;
	
	private MarkDataBean data;

	/**
	 * Returns null both when data is absent and when data has no tags.
	 */
	public List<WineMarkTagsBean> getTag() {
		if(data!=null) {
			return data.tag;
		}
		return null;
	}

	/**
	 * Creates data on first use so that tags can be set on an empty bean. It writes the nested
	 * private field directly, which Java allows inside the same top-level class.
	 */
	public void setTag(List<WineMarkTagsBean> tag) {
		if(data==null) {
			data=new MarkDataBean();
		}
		data.tag = tag;
	}

	public MarkDataBean getData() {
		return data;
	}

	public void setData(MarkDataBean data) {
		this.data = data;
	}
	
	public static class MarkDataBean extends NorderioBean{

		private static final long serialVersionUID = -2720201968475023638L;
		private String content;
		private List<WineMarkTagsBean> tag;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public List<WineMarkTagsBean> getTag() {
			return tag;
		}

		public void setTag(List<WineMarkTagsBean> tag) {
			this.tag = tag;
		}
		
	}
}
