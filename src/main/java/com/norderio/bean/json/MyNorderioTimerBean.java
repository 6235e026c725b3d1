/*
 * Wraps the status_list of timer entries; the list is null until set, and getStatus_list returns
 * it without copying.
 */
package com.norderio.bean.json;

import java.util.List;

public class MyNorderioTimerBean extends BaseApiBean {
	
	private static final long serialVersionUID = -8058577758700106009L;
	
	
	private List<MyNorderioTimerListBean> status_list;


	public List<MyNorderioTimerListBean> getStatus_list() {
		return status_list;
	}


	public void setStatus_list(List<MyNorderioTimerListBean> status_list) {
		this.status_list = status_list;
	}


}
