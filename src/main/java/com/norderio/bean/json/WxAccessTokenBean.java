package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 8001 (ApiInt): the publish's result and the new post.
 */
public class WxAccessTokenBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private ResultBean result;
	private List<SquareMsgListBean.SquareListBean> square_list;

	public ResultBean getResult() {
		return result;
	}

	public List<SquareMsgListBean.SquareListBean> getSquare_list() {
		return square_list;
	}
}
