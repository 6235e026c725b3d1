package com.norderio.bean.json;

import com.google.gson.Gson;
import java.util.List;

/**
 * Reply of command 8016 (ApiInt): one page of comments on the user's posts and replies to the user.
 */
public class SquareCommentNewsBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private int range_return;
	private List<OpinionNoticelistBean> opinion_noticelist;

	public int getRange_return() {
		return range_return;
	}

	public List<OpinionNoticelistBean> getOpinion_noticelist() {
		return opinion_noticelist;
	}

	/** One notice: who (userInfo) did what (content) to which post (square_info), when (ctime). */
	public static class OpinionNoticelistBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private static Gson gson = new Gson();
		private String opinion_id;
		private String pub_id;
		private String user_id;
		private String content;
		private String ctime;
		private String opinionsource;
		private SquareMsgListBean.SquareListBean.UserInfoBean userInfo;
		private SquareMsgListBean.SquareListBean square_info;
		/** Raw JSON text, as in SquareListBean. */
		private String media_url;

		public String getOpinion_id() {
			return opinion_id;
		}

		public String getPub_id() {
			return pub_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getContent() {
			return content;
		}

		public String getCtime() {
			return ctime;
		}

		public String getOpinionsource() {
			return opinionsource;
		}

		public SquareMsgListBean.SquareListBean.UserInfoBean getUserInfo() {
			return userInfo;
		}

		public SquareMsgListBean.SquareListBean getSquare_info() {
			return square_info;
		}

		public SquareMsgListBean.SquareListBean.MediaUrlbean getMedia_url() {
			try {
				return gson.fromJson(media_url, SquareMsgListBean.SquareListBean.MediaUrlbean.class);
			} catch (Exception e) {
				return null;
			}
		}
	}
}
