package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 8017 (ApiInt): one page of likes of the user's posts and comments.
 */
public class SquareNewsPraiseBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private int range_return;
	private List<OpinionNoticelistBean> praise_noticelist;

	public int getRange_return() {
		return range_return;
	}

	public List<OpinionNoticelistBean> getPraise_noticelist() {
		return praise_noticelist;
	}

	/** One like; opinionsource is the liked comment (null for a liked post). */
	public static class OpinionNoticelistBean extends SquareCommentNewsBean.OpinionNoticelistBean {

		private static final long serialVersionUID = 1L;

	}
}
