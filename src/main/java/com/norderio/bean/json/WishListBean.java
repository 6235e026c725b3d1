package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 55010 (ApiInt): one page of the wish list.
 */
public class WishListBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private String total_count;
	private List<CellarBean> winelist;

	public String getTotal_count() {
		return total_count;
	}

	public List<CellarBean> getWinelist() {
		return winelist;
	}
}
