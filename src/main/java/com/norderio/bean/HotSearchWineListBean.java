/*
 * Wraps the hot-search reply: BaseApiBean2 gives status and description, and jsonData lists the
 * wines, or is null if absent.
 */
package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.SearchResultBaseBean;
import java.util.List;

/**
 * Reply of command 55002004 (ApiInt): the most searched wines.
 */
public class HotSearchWineListBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<SearchResultBaseBean> jsonData;

	public List<SearchResultBaseBean> getJsonData() {
		return jsonData;
	}
}
