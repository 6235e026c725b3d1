/*
 * Reads JSON configuration from system.ini, application.ini and wine.ini in the app's files
 * directory and answers lookups by id or name. The request, share and code-table lists are parsed
 * on first lookup and kept in static fields until setNull clears them. The wine config and the
 * publish tag list are cached the same way, but setNull leaves them set. In system.ini the share
 * and appliConfig readers cut the text from a marker key to the end before parsing, while the
 * request reader parses the whole text. Lookups scan the cached list and return the first entry
 * whose id matches, or null.
 */
package com.norderio.config;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norderio.bean.AppliConfig;
import com.norderio.bean.WineConfig;
import com.norderio.bean.json.ApplicationBean;
import com.norderio.bean.json.RequestConfigBean;
import com.norderio.bean.json.ShareConfigBean;
import com.norderio.bean.json.SquareMsgPublishTagListBean;
import com.norderio.bean.json.wine.CountryBean;
import com.norderio.parsers.json.ApplicationParser;
import com.norderio.parsers.json.Group;
import com.norderio.parsers.json.GroupParser;
import com.norderio.parsers.json.RequestConfigParser;
import com.norderio.parsers.json.ShareConfigParser;
import com.norderio.support.file.FileManager;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 从本地配置文件读取的系统配置信息
 */
public class SysConfig {

	/**
	 * One Gson instance is shared by every static reader here.
	 */
	private static Gson gson = new Gson();
	/**
	 * Lazily filled by getRequestConfigBean. A null value means the list is not loaded yet, so a
	 * missing or unreadable file is retried on each lookup.
	 */
	private static Group<RequestConfigBean> requestConfigBeans;
	private static Group<ShareConfigBean> shareConfigBeans;
	private static Group<ApplicationBean> applicationBeans;
	private static WineConfig mWineConfig;
	private static SquareMsgPublishTagListBean publishTagListBean;
	/**
	 * Fallback used by getPublishTagListBean when wine.ini gives no tags. It is a pub_content
	 * array of five entries, each with an id, a title and a content field that is itself a JSON
	 * array encoded as a string.
	 */
	private static String defaultTagJson = "{\"pub_content\":[{\"id\":\"1\",\"title\":\"性价比\",\"content\":\"[\\\"划算\\\",\\\"性价比一般\\\",\\\"不划算\\\"]\"},{\"id\":\"2\",\"title\":\"口感\",\"content\":\"[\\\"口感好\\\",\\\"口感一般\\\",\\\"口感差\\\"]\"},{\"id\":\"3\",\"title\":\"适合\",\"content\":\"[\\\"一个人喝\\\",\\\"多人聚餐\\\",\\\"送礼\\\"]\"},{\"id\":\"4\",\"title\":\"颜色\",\"content\":\"[\\\"晶莹剔透\\\",\\\"较鲜艳\\\",\\\"较暗沉\\\"]\"},{\"id\":\"5\",\"title\":\"香气\",\"content\":\"[\\\"香气很足\\\",\\\"香气一般\\\",\\\"没有香气\\\"]\"}]}\n";

	/**
	 * Only the three list caches are reset, so the next lookups re-read the ini files; mWineConfig
	 * and publishTagListBean keep their values.
	 */
	public static void setNull() {
		requestConfigBeans = null; // 请求配置
		shareConfigBeans = null;
		applicationBeans = null; // 码表
	}

	/**
	 * Reads system.ini on every call and does not fill the shareConfigBeans cache;
	 * getShareConfigBean does that.
	 */
	public static Group<ShareConfigBean> getShareConfigBeans() {
		File orginalFile = new File(FileManager.getFilesDirPath() + File.separator + "system.ini");
		String jsonStr;
		if (orginalFile.exists()){
			jsonStr = FileManager.getTextFromFile(orginalFile.getPath());

			// An empty file counts as no configuration.
			if ("".equals(jsonStr) || jsonStr == null) {
				return null;
			}
			try {
				int length = jsonStr.length();
				// Parsing starts at the first occurrence of the share block marker and runs to the
				// end of the text. If the marker is absent, indexOf gives -1, substring throws,
				// and the catch below turns that into a null result.
				return JSONUtils.consume(new GroupParser<ShareConfigBean>(
						new ShareConfigParser()), jsonStr.substring(jsonStr.indexOf("{\"share"), length));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Unlike the share and appliConfig readers, this one hands the whole system.ini text to the
	 * parser. It returns null when the file is missing, empty or fails to parse.
	 */
	private static Group<RequestConfigBean> getRequestConfigBeans() {
		File orginalFile = new File(FileManager.getFilesDirPath()+ File.separator + "system.ini");
		if (orginalFile.exists()){
			String str= FileManager.getTextFromFile(orginalFile.getPath());
			if ("".equals(str) || str == null) {
				return null;
			}
			try {
				return JSONUtils.consume(new GroupParser<RequestConfigBean>(
						new RequestConfigParser()), str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Loads the code-table entries from application.ini, which getCodeDescription searches. Null
	 * is returned when the file is missing, empty or unparsable.
	 */
	private static Group<ApplicationBean> getApplicationBeans() {
		File orginalFile = new File(FileManager.getFilesDirPath()
				+ File.separator + "application.ini");
		if (orginalFile.exists()){
			String str=FileManager.getTextFromFile(orginalFile.getPath());

			if ("".equals(str) || str == null) {
				return null;
			}
			try {
				return JSONUtils.consume(new GroupParser<ApplicationBean>(
						new ApplicationParser()), str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}return null;
	}

	/**
	 * Not cached: every call re-reads system.ini. This method has no catch, so a missing
	 * appliConfig marker or JSON that Gson rejects reaches the caller as an exception.
	 */
	public static  AppliConfig getAppliConfig(){
		AppliConfig appliConfig;
		File orginalFile = new File(FileManager.getFilesDirPath() + File.separator + "system.ini");
		if (orginalFile.exists()){
			String jsonStr=FileManager.getTextFromFile(orginalFile.getPath());
			if ("".equals(jsonStr) || jsonStr == null){
				return null;
			}else {
				int length = jsonStr.length();
				jsonStr = jsonStr.substring(jsonStr.indexOf("{\"appliConfig"), length);

				appliConfig=gson.fromJson(jsonStr, AppliConfig.class);
				return appliConfig;
			}
		} else return null;
	}


    /**
     * 获取请求配置接口
     *
     * @param command_id:接口地址id
     */
	public static RequestConfigBean getRequestConfigBean(String command_id) {
		// A null list is not remembered, so if system.ini is absent the file is checked again on
		// the next lookup.
		if (requestConfigBeans == null) {
			requestConfigBeans = getRequestConfigBeans();
		}
		if (requestConfigBeans != null && requestConfigBeans.size() > 0) {
			for (int i = 0; i < requestConfigBeans.size(); i++) {
				// command_id must be non-null, since equals is called on it. The first matching
				// entry wins when ids repeat.
				if (command_id.equals(requestConfigBeans.get(i).getCommand_id())) {
					return requestConfigBeans.get(i);
				}
			}
		}
		return null;
	}

	public static String getDomainIdUrl(String share_id) {
		// The lookup runs twice, but both calls scan the same cached list once it is loaded.
		return getShareConfigBean(share_id) == null ? null : getShareConfigBean(share_id).getUrl_domain();
	}
	public static String getIpDomain(String share_id) {
		return getShareConfigBean(share_id)==null?null:getShareConfigBean(share_id).getIp_domain();
	}


    /**
     *
     * @return API访问域名
     */
    public static String getDomainUrl() {
        try {
            // When share id "5" has no entry, the call on the null result throws, and the catch
            // returns an empty string rather than null.
            return getShareConfigBean("5").getUrl_domain();
        } catch (Exception e) {
            return "";
        }
    }

	/**
	 *
	 * @return 用于SSO访问域名
	 */
	public static String getDomainUserUrl() {
		// Callers rely on an entry for share id "6" existing. There is no fallback here as there
		// is in getDomainUrl.
		return getShareConfigBean("6").getUrl_domain();
	}

	/**
	 *根据分享id获取分享的相关配置信息
	 */
	public static ShareConfigBean getShareConfigBean(String share_id) {
		// The cache is filled the same way as in getRequestConfigBean; share_id must be non-null.
		if (shareConfigBeans == null) {
			shareConfigBeans = getShareConfigBeans();
		}
		if (shareConfigBeans != null && shareConfigBeans.size() >= 1) {
			for (int i = 0; i < shareConfigBeans.size(); i++) {
				if (share_id.equals(shareConfigBeans.get(i).getShare_id())) {
					return shareConfigBeans.get(i);
				}
			}
		}
		return null;
	}


    /**
     *
     * @param codeId 码表id
     * @return 码表描述
     */
	public static String getCodeDescription(String codeId) {
		// Returns the description of the first entry whose codeId equals codeId, which must be
		// non-null.
		if (applicationBeans == null) {
			applicationBeans = getApplicationBeans();
		}
		if (applicationBeans != null && applicationBeans.size() > 0) {
			for (int i = 0; i < applicationBeans.size(); i++) {
				if (codeId.equals(applicationBeans.get(i).getCodeId())) {
					return applicationBeans.get(i).getCodeDescription();
				}
			}
		}
		return null;
	}


	/**
	 * Once parsed, the config is kept for the life of the process. A missing or empty file returns
	 * null and is retried on the next call.
	 */
	public static WineConfig getWineContent(){
		if (mWineConfig != null){
			return mWineConfig;
		}

		File orginalFile = new File(FileManager.getFilesDirPath() + File.separator + "wine.ini");

		if (orginalFile.exists()) {
			String str = FileManager.getTextFromFile(orginalFile.getPath());

			if ("".equals(str) || str == null) {
				return null;
			}else {
				// Only the country block is parsed: it runs from the country marker up to where
				// the region block begins. For text such as {"country...}{"region...}, sub holds
				// just the first object.
				String sub = str.substring(str.indexOf("{\"country"), str.indexOf("{\"region"));
				mWineConfig=gson.fromJson(sub, WineConfig.class);
			}
		}
		return mWineConfig;
	}

	/**
	 * The result is never null once the default JSON parses. Tags come from the wine.ini line
	 * holding "pub_content", else from defaultTagJson, and are cached either way.
	 */
	public static SquareMsgPublishTagListBean getPublishTagListBean(){
		if (publishTagListBean != null){
			return publishTagListBean;
		}
		File orginalFile = new File(FileManager.getFilesDirPath() + File.separator + "wine.ini");
		if (orginalFile.exists()) {
			publishTagListBean = getObjFromFile(orginalFile.getPath(),SquareMsgPublishTagListBean.class,"pub_content");
		}

		// A file whose tag line is missing, unparsable or has an empty pub_content list falls back
		// to the built-in tag set.
		if (publishTagListBean == null || ListUtils.getSize(publishTagListBean.getPub_content())<=0 ){
			publishTagListBean = gson.fromJson(defaultTagJson,SquareMsgPublishTagListBean.class);
		}
        return publishTagListBean;
    }

	/**
	 * @param name_cn 原产国名称
	 * @return 原产国logo的url
	 */
	public static String getNationFlagUrlByNameCn(String name_cn) {
		CountryBean bean = getCountryByNameCn(name_cn);
		// A country with a logo that is not a valid URL is treated the same as no country.
		if (bean != null && StringUtils.isValidUrl(bean.getLogo_url())) {
			return bean.getLogo_url();
		}
		return null;
	}

	public static CountryBean getCountryByNameCn(String name_cn) {
		// An empty name returns early, so the wine config is not loaded for it.
		if (TextUtils.isEmpty(name_cn)) {
			return null;
		}
		WineConfig config = getWineContent();
		if (config == null) {
			return null;
		}
		List<CountryBean> countryBeans = config.getCountryBean();
		CountryBean bean;
		for (int i = 0; i < countryBeans.size(); i++) {
			bean = countryBeans.get(i);
			// Matches on the Chinese country name, skipping null entries; the first match wins.
			if (bean != null && name_cn.equals(bean.getCountryCh())) {
				return bean;
			}
		}
		return null;
	}

	public static void getWineContents(){
		File orginalFile = new File(FileManager.getFilesDirPath()
				+ File.separator + "wine.ini");
		if (orginalFile.exists()) {
			FileManager.getTextFromFile(orginalFile.getPath());
		}
	}

	/**
	 * 从json文件中找到指定的json串并解析成对象
	 */
	private static <T> T getObjFromFile(String filePath,Type type, String findContent) {
		// Reads line by line, so the target JSON object must sit whole on one line. The first line
		// containing findContent is parsed as type, and null is returned if no line matches. Read
		// or parse errors are logged under the tag "TestFile" and yield null. Closing the
		// BufferedReader also closes the FileReader it wraps.
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			fileReader = new FileReader(filePath);
			bufferedReader = new BufferedReader(fileReader);

			String sub;
			T obj;

			while ((sub = bufferedReader.readLine()) != null) {
				if (sub.contains(findContent) ){
					obj = gson.fromJson(sub, type);
					return obj;
				}
			}
			return null;
		} catch (Exception e) {
			Log.d("TestFile", e.getMessage());
		} finally {
			try {
				bufferedReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
