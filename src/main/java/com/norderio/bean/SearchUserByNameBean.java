package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.SquareMsgListBean.SquareListBean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of command 55002/55003/55004 (ApiInt): one page of users, under "user" (follows, fans,
 * collectors, searchers) or "nickname" (55004, search by name).
 */
public class SearchUserByNameBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<UserInfoBean> user;
	private List<UserInfoBean> nickname;
	private String range_return;
	private String total_count;
	/** The list a search screen shows and extends page by page (collectData fills it). */
	private transient List<UserInfoBean> dataList;

	public List<UserInfoBean> getUser() {
		return user;
	}

	public List<UserInfoBean> getNickname() {
		return nickname;
	}

	public String getRange_return() {
		return range_return;
	}

	public String getTotal_count() {
		return total_count;
	}

	/** Takes this page's users (nickname) into dataList. */
	public void collectData() {
		dataList = new ArrayList<>();
		if (nickname != null) dataList.addAll(nickname);
	}

	public List<UserInfoBean> getDataList() {
		return dataList;
	}
}
