package com.norderio.bean.json;

import com.norderio.bean.json.SquareMsgListBean.SquareListBean.UserInfoBean;
import java.util.List;

/**
 * Reply of command 55006/55007 (ApiInt): the users asked for.
 */
public class BatchUserBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<UserInfoBean> jsonData;

	public List<UserInfoBean> getJsonData() {
		return jsonData;
	}
}
