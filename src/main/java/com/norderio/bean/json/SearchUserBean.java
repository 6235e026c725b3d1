/*
 * Wraps groups of users: each JsonDataBean has an rtype string and a list of users. The users
 * reuse UserInfoBean from the square message bean, so both replies share one user shape.
 */
package com.norderio.bean.json;

import com.norderio.bean.json.SquareMsgListBean.SquareListBean.UserInfoBean;
import java.util.List;

/**
 * Reply of command 55005 (ApiInt): groups (rtype) of users to follow.
 */
public class SearchUserBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<JsonDataBean> jsonData;

	public List<JsonDataBean> getJsonData() {
		return jsonData;
	}

	public static class JsonDataBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String rtype;
		private List<UserInfoBean> user;

		public String getRtype() {
			return rtype;
		}

		public List<UserInfoBean> getUser() {
			return user;
		}
	}
}
