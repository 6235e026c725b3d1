/*
 * Wraps praise_list. Each PraiseListBean gives the liker's user_id, the time as a raw ctime
 * string, and a UserInfoBean shared with the square message bean.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 8006 (ApiInt): who liked a post.
 */
public class SquareMsgPraiseBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private List<PraiseListBean> praise_list;

	public List<PraiseListBean> getPraise_list() {
		return praise_list;
	}

	public static class PraiseListBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String user_id;
		/**
		 * Kept as the raw string received; nothing here parses it into a date.
		 */
		private String ctime;
		private SquareMsgListBean.SquareListBean.UserInfoBean userInfo;

		public String getUser_id() {
			return user_id;
		}

		public String getCtime() {
			return ctime;
		}

		public SquareMsgListBean.SquareListBean.UserInfoBean getUserInfo() {
			return userInfo;
		}
	}
}
