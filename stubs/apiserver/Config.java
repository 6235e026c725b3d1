// Stand-in for the app's own API server (see ApiServer): the config reply (0001) whose system.ini
// points every command and share page back at this server, the error-code table (application.ini),
// the country/region lists (wine.ini), the splash picture (1052) and the version check (1061).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Config {

	/** Every command id the app sends through ApiInt.getUrl (1 = CONFIG_URL, 3/4 are not API ids). */
	static final int[] COMMANDS = {1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012,
			1015, 1016, 1017, 1019, 1020, 1021, 1024, 1025, 1026, 1027, 1029, 1031, 1036, 1041, 1046, 1049,
			1052, 1053, 1054, 1055, 1056, 1061, 1062, 1065, 1066, 1070, 1071, 1081, 1082, 1084, 1085, 1087,
			1088, 1089, 1090, 1091, 1092, 1093, 1094, 1095, 1096, 1112, 1114, 1115, 1116, 2100, 2101, 2103,
			2104, 2106, 2107, 2108, 2109, 2111, 2112, 2113, 2114, 2115, 2116, 2117, 2121, 2122, 2123, 2124,
			2125, 2126, 2127, 5003, 5004, 5005, 5008, 5009, 8001, 8002, 8003, 8004, 8005, 8006, 8009, 8010,
			8014, 8015, 8016, 8017, 8018, 8019, 8021, 8023, 8024, 8025, 8027, 8030, 8031, 55001, 55002, 55003,
			55004, 55005, 55006, 55007, 55008, 55009, 55010, 55011, 11110001, 11110002, 55001008, 55001101,
			55001102, 55001103, 55001105, 55001106, 55001107, 55001108, 55001111, 55001112, 55001114,
			55001115, 55002001, 55002004, 55003003, 55009001, 55024001, 55024002, 55027001, 55027002,
			55028001, 55029001, 550051001};

	/** Share ids the app reads (SysConfig.getShareConfigBean / getDomainIdUrl / getIpDomain). */
	static final String[][] SHARES = {
			{"5", "wine/", "wine", "winedata.json", "酒款详情数据"},
			{"6", "page/6/", "user", "", "用户主页"},
			{"7", "page/7/", "activity", "", "活动页"},
			{"8", "page/8/", "share", "", "分享页"},
			{"10", "page/10/", "help", "", "帮助"},
			{"11", "page/11/", "help", "", "使用说明"},
			{"12", "page/12/", "wine", "", "酒款分享"},
			{"13", "page/13/", "cellar", "", "酒窖分享"},
			{"14", "page/14/", "help", "", "识别说明"},
			{"16", "", "mall", "", "商城"},
			{"17", "page/17/", "address", "", "收货地址"},
			{"20", "page/20/", "home", "", "主页"},
			{"22", "page/22/", "share", "", "请对准酒款正标拍摄，让酒标占满取景框"},
			{"23", "page/23/", "share", "", "保持光线充足，避免反光和模糊"},
			{"24", "page/24/", "share", "", "仍未识别？可输入酒名搜索，或添加到酒窖"},
			{"26", "page/26/", "activity", "", "活动"},
			{"29", "page/29/", "news", "", "消息"},
			{"33", "page/33/", "feedback", "", "反馈"},
			{"34", "page/34/", "level", "", "升级指南"},
			{"37", "page/37/", "privacy", "", "隐私政策"},
			{"38", "page/38/", "agreement", "", "用户协议"},
			{"39", "page/39/", "shop", "", "商家报价"},
			{"40", "page/40/", "level", "", "等级说明"},
			{"41", "page/41/", "vip", "", "会员"}};

	/** Error codes the stand-in answers, with their text (application.ini). */
	static final Map<String, String> CODES = new LinkedHashMap<>();

	static {
		CODES.put("0", "网络不给力，请稍后再试");
		CODES.put("-1", "网络不可用，请检查网络连接");
		CODES.put("APP_1_10001", "没有找到这款酒");
		CODES.put("APP_1_10002", "没有识别出酒标，请换个角度再拍一张");
		CODES.put("APP_1_10003", "没有收到上传的文件");
		CODES.put("APP_1_10082", "暂未收录该条码");
		CODES.put("APP_1_10087", "请登录后再继续使用");
		CODES.put("APP_1_12001", "该功能需要登录");
		CODES.put("APP_1_20001", "该帐号已存在");
		CODES.put("APP_1_20002", "用户名或密码错误");
		CODES.put("APP_1_20003", "该帐号不存在");
		CODES.put("APP_1_20004", "验证码错误或已过期");
		CODES.put("APP_1_20005", "请求参数错误");
		CODES.put("APP_1_20006", "登录信息已失效，请重新登录");
		CODES.put("APP_1_20013", "您的帐号已在其他设备登录，请重新登录");
		CODES.put("APP_1_20029", "该手机号已绑定其他帐号");
		CODES.put("APP_1_20030", "至少保留一种登录方式");
		CODES.put("APP_1_21005", "TA设置了隐私，暂时看不到");
		CODES.put("NOGRANT_2107", "TA设置了隐私|暂时看不到TA的搜酒");
		CODES.put("APP_1_80021", "此发布信息已被发布者删除");
	}

	static String describe(String code) {
		String d = CODES.get(code);
		return d == null ? "" : d;
	}

	private final ApiServer s;

	Config(ApiServer s) {
		this.s = s;
		s.on("0001", this::config);
		s.on("1052", this::splash);
		s.on("1061", this::version);
	}

	/** 0001: ConfigCommandBean{command, init:{accept, config:{config_file_version, system, application, wine}}}. */
	Object config(ApiServer.Req r) {
		JsonObject cfg = Json.obj("config_file_version", "1", "system", systemIni(),
				"application", applicationIni(), "wine", wineIni());
		return Json.obj("command", "0001", "init", Json.obj("accept", "1", "config", cfg));
	}

	String systemIni() {
		String base = s.baseUrl();
		JsonArray req = new JsonArray();
		for (int id : COMMANDS) {
			// status "0": in service (for 1096 it also switches the app's shake listener on)
			req.add(Json.obj("status", "0", "command_id", "" + id, "request_domain", base,
					"request_file", "api/" + id, "ip_domain", base));
		}
		JsonArray share = new JsonArray();
		for (String[] sh : SHARES) {
			// share 16 lists the domains (host:port, joined by ",") whose pages may ask for the mall key
			String url = sh[1].isEmpty() ? "127.0.0.1:" + s.port() : base + sh[1];
			share.add(Json.obj("share_id", sh[0], "url_domain", url, "ip_domain", url,
					"module", sh[2], "file_name", sh[3], "description", sh[4]));
		}
		return ApiServer.GSON.toJson(Json.obj("request", req)) + "\n"
				+ ApiServer.GSON.toJson(Json.obj("share", share)) + "\n"
				+ "{\"appliConfig\":{}}\n";
	}

	String applicationIni() {
		JsonArray a = new JsonArray();
		for (Map.Entry<String, String> e : CODES.entrySet()) {
			a.add(Json.obj("codeId", e.getKey(), "moduleName", "app", "codeDescription", e.getValue()));
		}
		return ApiServer.GSON.toJson(Json.obj("application", a)) + "\n";
	}

	/**
	 * wine.ini: one {"key":[...]} object a line, in the order the hand-add screen reads them (wine
	 * types first, as it parses the whole text for them), the pick lists taken from the catalogue.
	 */
	String wineIni() {
		Map<String, JsonObject> types = new LinkedHashMap<>(), subs = new LinkedHashMap<>(), levels = new LinkedHashMap<>(),
				wineries = new LinkedHashMap<>(), grapes = new LinkedHashMap<>(), rel = new LinkedHashMap<>(),
				years = new LinkedHashMap<>(), caps = new LinkedHashMap<>();
		for (JsonObject w : s.catalogue.wines.values()) {
			String country = Json.str(w, "country_id"), region = Json.str(w, "region_id"), type = Json.str(w, "wine_type");
			types.putIfAbsent(type, Json.obj("wine_type_id", "t" + (types.size() + 1), "wine_type_ch", type, "wine_type_en", Json.str(w, "color")));
			String typeId = Json.str(types.get(type), "wine_type_id");
			subs.putIfAbsent(region + Json.str(w, "sub_region"), Json.obj("sub_region_id", "s" + (subs.size() + 1), "region_id", region,
					"sub_region_ch", Json.str(w, "sub_region"), "sub_region_en", ""));
			String subId = Json.str(subs.get(region + Json.str(w, "sub_region")), "sub_region_id");
			levels.putIfAbsent(country + Json.str(w, "level"), Json.obj("level_id", "l" + (levels.size() + 1), "country_id", country,
					"level_ch", Json.str(w, "level"), "level_en", Json.str(w, "level")));
			wineries.putIfAbsent(Json.str(w, "winery"), Json.obj("winery_id", "w" + (wineries.size() + 1), "region_id", region,
					"sub_region_id", subId, "village_region_id", "", "winery_ch", Json.str(w, "winery"), "winery_en", Json.str(w, "winery_en")));
			for (com.google.gson.JsonElement g : w.getAsJsonArray("grapes")) {
				grapes.putIfAbsent(g.getAsString(), Json.obj("grape_variety_id", "g" + (grapes.size() + 1), "grape_variety_ch", g.getAsString(), "grape_variety_en", ""));
				String gid = Json.str(grapes.get(g.getAsString()), "grape_variety_id");
				rel.putIfAbsent(country + gid + typeId, Json.obj("country_id", country, "grape_variety_id", gid, "wine_type_id", typeId));
			}
			for (com.google.gson.JsonElement y : w.getAsJsonArray("years")) {
				JsonObject v = y.getAsJsonObject();
				years.putIfAbsent(Json.str(v, "year"), Json.obj("year", Json.str(v, "year")));
				caps.putIfAbsent(Json.str(v, "capacity"), Json.obj("capacity_id", "c" + (caps.size() + 1), "capacity", Json.str(v, "capacity")));
			}
		}
		return line("wine_type", types.values()) + ApiServer.GSON.toJson(Json.obj("country", s.catalogue.countries())) + "\n"
				+ ApiServer.GSON.toJson(Json.obj("region", s.catalogue.regions())) + "\n"
				+ line("sub_region", subs.values()) + line("village_region", new JsonArray()) + line("level", levels.values())
				+ line("winery", wineries.values()) + line("grape_variety", grapes.values())
				+ line("grape_country_relationship", rel.values()) + line("year", years.values()) + line("capacity", caps.values())
				+ "{\"pub_content\":[{\"id\":\"1\",\"title\":\"性价比\",\"content\":\"[\\\"划算\\\",\\\"性价比一般\\\",\\\"不划算\\\"]\"},"
				+ "{\"id\":\"2\",\"title\":\"口感\",\"content\":\"[\\\"口感好\\\",\\\"口感一般\\\",\\\"口感差\\\"]\"},"
				+ "{\"id\":\"3\",\"title\":\"适合\",\"content\":\"[\\\"一个人喝\\\",\\\"多人聚餐\\\",\\\"送礼\\\"]\"}]}\n";
	}

	private static String line(String key, Iterable<?> items) {
		return ApiServer.GSON.toJson(Json.obj(key, Json.arr(items))) + "\n";
	}

	/** A plain page for a share id's url_domain, or (recommend/WINE) the wines like a wine. */
	String page(String rest) {
		String[] p = rest.split("/");
		String title = "", body = rest;
		for (String[] sh : SHARES) {
			if (sh[0].equals(p[0])) title = sh[4];
		}
		JsonObject wine = p.length > 1 && p[0].equals("recommend") ? s.catalogue.wines.get(p[1]) : null;
		if (wine != null) {
			title = "猜你喜欢";
			StringBuilder b = new StringBuilder();
			for (JsonObject w : s.catalogue.similarTo(wine)) {
				b.append("<li><a href=\"").append(s.baseUrl()).append("page/12/").append(Json.str(w, "wine_id")).append("\">")
						.append(Json.str(w, "name_ch")).append("</a></li>");
			}
			body = Json.str(wine, "name_ch") + "<ul>" + b + "</ul>";
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>" + body + "</p></body></html>";
	}

	/** 1052: the splash picture of the server's splashUrl setting ("" = none to show). */
	Object splash(ApiServer.Req r) {
		JsonObject o = ApiServer.ok(r);
		o.addProperty("img_url", s.splashUrl == null ? "" : s.splashUrl);
		return o;
	}

	/** 1061: VersionBean; upgrade "1" only when the server's latestVersion is newer than the app's. */
	Object version(ApiServer.Req r) {
		String app = Json.str(r.obj("general"), "version");
		String latest = s.latestVersion;
		boolean newer = latest != null && compare(latest, app) > 0;
		JsonObject general = Json.obj("upgrade", newer ? "1" : "0");
		if (newer) {
			general.add("info", Json.obj("version", latest, "description", "新版本 " + latest,
					"url_path", s.baseUrl() + "files/apk"));
		}
		JsonObject o = ApiServer.ok(r);
		o.add("general", general);
		return o;
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
			if (p != q) return Integer.compare(p, q);
		}
		return 0;
	}

	private static int toInt(String v) {
		try {
			return Integer.parseInt(v.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
