/*
 * Carries a single praise notice count as a string, following the same shape as
 * NewsCommentCountBean.
 */
package com.norderio.bean.json;

public class NewsPraiseCountBean extends BaseApiBean {

	private static final long serialVersionUID = -1828853916447156615L;

	private String praise_noticeCount;

	public String getPraise_noticeCount() {
		return praise_noticeCount;
	}

	public void setPraise_noticeCount(String praise_noticeCount) {
		this.praise_noticeCount = praise_noticeCount;
	}

}
