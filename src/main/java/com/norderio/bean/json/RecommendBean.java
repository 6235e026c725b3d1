/*
 * Holds recommendation columns as RecommendContentBean entries together with a url_domain string;
 * both are stored and returned exactly as set, and the list is not copied.
 */
package com.norderio.bean.json;

import java.util.List;

public class RecommendBean extends BaseApiBean {

	private static final long serialVersionUID = -5314247379613490620L;
	

	private String url_domain;
	
	private List<RecommendContentBean> columns;

	public String getUrl_domain() {
		return url_domain;
	}

	public void setUrl_domain(String url_domain) {
		this.url_domain = url_domain;
	}

	public List<RecommendContentBean> getColumns() {
		return columns;
	}

	public void setColumns(List<RecommendContentBean> columns) {
		this.columns = columns;
	}

	
}
