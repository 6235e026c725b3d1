package com.norderio.parsers.json;

import com.norderio.bean.json.AppInfoBean;
import com.norderio.bean.json.AppListBean;
import com.norderio.bean.json.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply of the app list (command 1070): the common part, total_count, range_return,
 * url_domain (prefix of the pictures) and app_list of {app_name, app_pic, app_info, app_download}.
 */
public class AppListParser {

	public static AppListBean parse(JSONObject json) throws JSONException {
		AppListBean bean = new AppListBean();
		BaseBean base = new BaseParser().parse(json);
		bean.setCommand(base.getCommand());
		bean.setResultBean(base.getResultBean());
		bean.setTotalCount(json.optInt("total_count"));
		bean.setRangeReturn(json.optInt("range_return"));
		bean.setUrlDomain(json.optString("url_domain", null));
		JSONArray list = json.optJSONArray("app_list");
		if (list != null) {
			Group<AppInfoBean> apps = new Group<AppInfoBean>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				AppInfoBean app = new AppInfoBean();
				app.setAppName(item.optString("app_name", null));
				app.setAppPic(item.optString("app_pic", null));
				app.setAppInfo(item.optString("app_info", null));
				app.setAppDownload(item.optString("app_download", null));
				apps.add(app);
			}
			bean.setAppInfoBeans(apps);
		}
		return bean;
	}
}
