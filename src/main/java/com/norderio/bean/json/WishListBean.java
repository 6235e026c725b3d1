package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 55010 (ApiInt): one page of the wish list.
 */
public class WishListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	/** 0: success (the callers compare it as a number). */
	private int status;
	private String total_count;
	private List<CellarBean> winelist;

	public int getStatus() {
		return status;
	}

	public String getTotal_count() {
		return total_count;
	}

	public List<CellarBean> getWinelist() {
		return winelist;
	}
}
