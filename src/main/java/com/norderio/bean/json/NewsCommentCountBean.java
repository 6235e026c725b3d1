/*
 * Carries a single opinion notice count, kept as a string, on top of the fields BaseApiBean
 * supplies.
 */
package com.norderio.bean.json;

public class NewsCommentCountBean extends BaseApiBean {

	private static final long serialVersionUID = 2529760519799080604L;
	private String opinion_noticeCount;

	public String getOpinion_noticeCount() {
		return opinion_noticeCount;
	}

	public void setOpinion_noticeCount(String opinion_noticeCount) {
		this.opinion_noticeCount = opinion_noticeCount;
	}

}
