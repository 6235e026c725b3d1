/*
 * Wraps a userlist of ReceviceUserListBean entries on top of BaseApiBean; null until set and
 * returned without copying.
 */
package com.norderio.bean.json;

import java.util.List;

public class ReceviceBean extends BaseApiBean {

	private static final long serialVersionUID = 2861187831854760996L;

	private List<ReceviceUserListBean> userlist;

	public List<ReceviceUserListBean> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<ReceviceUserListBean> userlist) {
		this.userlist = userlist;
	}

}
