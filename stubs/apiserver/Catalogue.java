// Stand-in for the app's own API server (see ApiServer): the small made-up wine catalogue shipped as
// catalogue.json (with one placeholder label PNG per wine under labels/) and the commands that read
// it: wine detail JSON (command 3 via share domain "5", and 1017), more/prices/grades/ads, similar
// and same-winery wines, and recommendations.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Catalogue {

	private final ApiServer s;
	private final JsonObject data;
	/** Wines by wine_id, in file order. */
	final Map<String, JsonObject> wines = new LinkedHashMap<>();

	Catalogue(ApiServer s) {
		this.s = s;
		try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
			if (in == null) throw new IllegalStateException("apiserver/catalogue.json is not on the class path");
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (JsonElement w : data.getAsJsonArray("wines")) {
			wines.put(Json.str(w.getAsJsonObject(), "wine_id"), w.getAsJsonObject());
		}
		s.on("1017", this::detailApi);
		s.on("1019", this::detailMore);
		s.on("1041", this::prices);
		s.on("1088", this::grades);
		s.on("1089", this::ads);
		s.on("55009001", this::similar);
		s.on("2106", this::winerySimilar);
		s.on("1053", this::recommendAdWine);
		s.on("1054", this::recommendWine);
		s.on("1055", this::recommendActivity);
		s.on("1056", this::recommendActivity);
		s.on("11110001", this::adRecommendWine);
		s.on("11110002", this::wineRecommendInfo);
	}

	static byte[] resource(String name) {
		try (InputStream in = Catalogue.class.getResourceAsStream(name)) {
			return in == null ? null : ApiServer.readAll(in);
		} catch (IOException e) {
			return null;
		}
	}

	JsonArray countries() {
		JsonArray a = new JsonArray();
		for (JsonElement c : data.getAsJsonArray("countries")) {
			JsonObject o = c.getAsJsonObject().deepCopy();
			o.addProperty("flag", "1"); // "1": offered in the hand-add country picker
			o.addProperty("logo_url", s.baseUrl() + "flags/" + Json.str(o, "country_id") + ".png");
			a.add(o);
		}
		return a;
	}

	/** A small plain flag picture for a country id: two stripes in colours taken from the id. */
	static byte[] flag(String countryId) {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(24, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		int h = countryId.hashCode();
		g.setColor(java.awt.Color.getHSBColor((h & 15) / 16f, 0.7f, 0.9f));
		g.fillRect(0, 0, 24, 8);
		g.setColor(java.awt.Color.getHSBColor(((h >> 4) & 15) / 16f, 0.5f, 0.6f));
		g.fillRect(0, 8, 24, 8);
		g.dispose();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(img, "png", out);
		} catch (IOException e) {
			return null;
		}
		return out.toByteArray();
	}

	JsonArray regions() {
		return data.getAsJsonArray("regions").deepCopy();
	}

	List<String> hotWords() {
		List<String> l = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("hot_words")) l.add(e.getAsString());
		return l;
	}

	/** The year entry of a wine: the one asked for, else the newest. */
	static JsonObject year(JsonObject w, String year) {
		JsonArray ys = w.getAsJsonArray("years");
		for (JsonElement y : ys) {
			if (Json.str(y.getAsJsonObject(), "year").equals(year)) return y.getAsJsonObject();
		}
		return ys.get(ys.size() - 1).getAsJsonObject();
	}

	String labelUrl(JsonObject w) {
		return s.baseUrl() + Json.str(w, "label");
	}

	private static JsonArray grapes(JsonObject w) {
		return w.getAsJsonArray("grapes").deepCopy();
	}

	/** WineDetailYearBean of one vintage, with its retailers: all (online null), or only those whose online flag is online ("1"/"0"). */
	private JsonObject yearBean(JsonObject w, JsonObject y, String online) {
		JsonArray list = new JsonArray();
		for (JsonElement e : y.getAsJsonArray("retailers")) {
			JsonObject rt = e.getAsJsonObject();
			if (online != null && !online.equals(Json.str(rt, "online"))) continue;
			list.add(Json.obj("retailear_name", Json.str(rt, "name"), "product_url", Json.str(rt, "url"),
					"year", Json.str(y, "year"), "retailer_status", "1", "retailer_id", Json.str(rt, "id"),
					"retailer_web_url", Json.str(rt, "url"), "retailer_type", "1",
					"retailer_online_flag", Json.str(rt, "online"), "price", Json.str(rt, "price"),
					"currency", Json.str(y, "currency"), "capacity", Json.str(y, "capacity")));
		}
		return Json.obj("year", Json.str(y, "year"), "capacity", Json.str(y, "capacity"),
				"retail_count", list.size(), "org_price", Json.str(y, "price"), "currency", Json.str(y, "currency"),
				"retailear_list", list);
	}

	private static JsonObject gradeBean(JsonObject y) {
		JsonObject g = y.getAsJsonObject("grades");
		return Json.obj("year", Json.str(y, "year"), "RP", Json.str(g, "RP"), "WS", Json.str(g, "WS"),
				"DE", "", "WE", "", "JR", Json.str(g, "JR"), "other_score", "");
	}

	/** WineDetailBean of a wine and vintage (the static winedata.json and 1017's "wine"); null if unknown. */
	JsonObject detail(String wineId, String year) {
		JsonObject w = wines.get(wineId);
		if (w == null) return null;
		JsonObject y = year(w, year);
		JsonArray yearList = new JsonArray(), grapeArr = new JsonArray(), grades = new JsonArray(), years = new JsonArray();
		int min = Integer.MAX_VALUE, max = 0;
		for (JsonElement e : w.getAsJsonArray("years")) {
			JsonObject yy = e.getAsJsonObject();
			yearList.add(yearBean(w, yy, null));
			grades.add(gradeBean(yy));
			years.add(Json.str(yy, "year"));
			int p = Json.num(yy, "price", 0);
			min = Math.min(min, p);
			max = Math.max(max, p);
		}
		for (JsonElement g : w.getAsJsonArray("grapes")) {
			grapeArr.add(Json.obj("grape_name", g.getAsString(), "grape_url", ""));
		}
		JsonObject o = Json.pick(w, new JsonObject(), "wine_id", "name_ch", "name_en", "wine_type", "color",
				"country", "region", "sub_region", "winery", "level", "alcohol", "sugar", "aroma", "taste", "wine_desc");
		String label = labelUrl(w);
		Json.put(o, "year", Json.str(y, "year"));
		Json.put(o, "sign", Json.str(y, "year"));
		Json.put(o, "capacity", Json.str(y, "capacity"));
		Json.put(o, "year_list", yearList);
		Json.put(o, "grape_variety_arr", grapeArr);
		Json.put(o, "grade", grades);
		Json.put(o, "wineYears", years);
		Json.put(o, "wlable_img", label);
		Json.put(o, "wlable_year", Json.str(y, "year"));
		Json.put(o, "small_img", label);
		Json.put(o, "shareImgUrl", label);
		JsonArray img = new JsonArray();
		img.add(label);
		Json.put(o, "wineImg", img);
		Json.put(o, "minPrice", String.valueOf(min));
		Json.put(o, "rangePrice", min + "-" + max);
		Json.put(o, "pricerange", min + "-" + max);
		Json.put(o, "total_reatilCount", String.valueOf(y.getAsJsonArray("retailers").size()));
		Json.put(o, "winery_wineCount", String.valueOf(sameWinery(w).size() + 1));
		Json.put(o, "added_flag", "0");
		// where to buy: the vintage's first shop as a B2C row, the rest behind "more" (1041, the screen adds
		// that button only under fewer than two rows); off-line shops too stand here, though 1041 lists
		// them under C2C
		JsonArray shops = yearBean(w, y, null).getAsJsonArray("retailear_list"), first = new JsonArray();
		if (shops.size() > 0) first.add(shops.get(0));
		Json.put(o, "price_list", Json.obj("retailstatus", "1", "morestatus", shops.size() > 1 ? "1" : "0", "retailear_list", first));
		Json.put(o, "yellow_list", Json.obj("retailstatus", "0", "morestatus", "0", "retailear_list", new JsonArray()));
		String q = java.net.URLEncoder.encode(Json.str(w, "name_en")).replace("+", "%20");
		Json.put(o, "wsearcher_url", "https://www.wine-searcher.example/find/" + q);
		Json.put(o, "snooth_url", "https://www.snooth.example/search/?q=" + q);
		Json.put(o, "ctracker_url", "https://www.cellartracker.example/list.asp?szSearch=" + q);
		Json.put(o, "shareUrl", s.baseUrl() + "page/12/" + wineId + "/" + Json.str(y, "year"));
		// the page of wines like this one (the app adds "&location=…" to it)
		Json.put(o, "recommdUrl", s.baseUrl() + "page/recommend/" + wineId + "?year=" + Json.str(y, "year"));
		// the wine's authentications and style, if it has any, with their pictures and pages on this server
		for (String k : new String[] {"authInfo", "wineStyle"}) {
			if (!w.has(k)) continue;
			JsonArray a = w.getAsJsonArray(k).deepCopy();
			for (JsonElement e : a) {
				for (String u : new String[] {"picUrl", "authUrl", "wstyle_url"}) {
					if (e.getAsJsonObject().has(u)) e.getAsJsonObject().addProperty(u, s.baseUrl() + Json.str(e.getAsJsonObject(), u));
				}
			}
			Json.put(o, k, a);
		}
		return o;
	}

	/** A wine as a search-result / cellar row (SearchResultBaseBean, CellarBean fields). */
	JsonObject item(String wineId, String year) {
		JsonObject w = wines.get(wineId);
		JsonObject y = year(w, year);
		String label = labelUrl(w);
		JsonObject o = Json.obj("wine_id", wineId, "sign", Json.str(y, "year"), "year", Json.str(y, "year"),
				"name", Json.str(w, "name_ch"), "name_ch", Json.str(w, "name_ch"), "name_en", Json.str(w, "name_en"),
				"wine_name", Json.str(w, "name_ch"), "wine_name_en", Json.str(w, "name_en"),
				"country", Json.str(w, "country"), "country_ch", Json.str(w, "country"), "country_en", Json.str(w, "country_en"),
				"region", Json.str(w, "region"), "region_ch", Json.str(w, "region"), "region_en", Json.str(w, "region_en"),
				"sub_region", Json.str(w, "sub_region"), "winery", Json.str(w, "winery"),
				"price", Json.str(y, "price"), "currency", Json.str(y, "currency"),
				"wlable_img", label, "small_img", label, "pic_url", label,
				"grape_variety", grapes(w), "grade", Json.str(y.getAsJsonObject("grades"), "WS"),
				"added_flag", "0", "advert_flag", "0", "buyStatus", "0", "yellowStatus", "0");
		// the cheapest online shop of the vintage, behind the rows' buy button (a Taobao shop's
		// product, third_platformId/third_productId, before its link)
		JsonObject low = null;
		JsonArray shops = y.has("retailers") ? y.getAsJsonArray("retailers") : new JsonArray();
		for (JsonElement e : shops) {
			JsonObject shop = e.getAsJsonObject();
			if ("1".equals(Json.str(shop, "online")) && (low == null
					|| Double.parseDouble(Json.str(shop, "price")) < Double.parseDouble(Json.str(low, "price")))) low = shop;
		}
		if (low != null) {
			o.add("LowPriceBuy", Json.pick(low, Json.obj("price", Json.str(low, "price"), "product_url", Json.str(low, "url"),
					"year", Json.str(y, "year")), "third_platformId", "third_productId"));
		} else if (shops.size() == 0) {
			// sold nowhere: the button offers the page of wines like it (相似的酒)
			o.addProperty("RecommUrl", s.baseUrl() + "page/recommend/" + wineId + "?year=" + Json.str(y, "year"));
		} else {
			// sold only in shops off line: the button offers to contact them (联系商家, the price list)
			o.addProperty("buyStatus", "9");
		}
		return o;
	}

	/** The wine's colour group: "red", "white" or "other". */
	static String color(JsonObject w) {
		return Json.str(w, "color");
	}

	List<JsonObject> sameWinery(JsonObject w) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : wines.values()) {
			if (x != w && Json.str(x, "winery").equals(Json.str(w, "winery"))) l.add(x);
		}
		return l;
	}

	/** Wines like w: same colour, ranked by shared grapes, country, region and price. */
	List<JsonObject> similarTo(JsonObject w) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : wines.values()) {
			if (x != w && color(x).equals(color(w))) l.add(x);
		}
		final int price = Json.num(year(w, ""), "price", 0);
		l.sort(Comparator.comparingInt((JsonObject x) -> -likeness(w, x))
				.thenComparingInt(x -> Math.abs(Json.num(year(x, ""), "price", 0) - price)));
		return l;
	}

	private static int likeness(JsonObject a, JsonObject b) {
		int n = 0;
		for (JsonElement g : a.getAsJsonArray("grapes")) {
			if (b.getAsJsonArray("grapes").contains(g)) n += 2;
		}
		if (Json.str(a, "country").equals(Json.str(b, "country"))) n++;
		if (Json.str(a, "region").equals(Json.str(b, "region"))) n++;
		return n;
	}

	/** Wines by how much users like, collect and wish them (the cellar's state), then file order. */
	List<JsonObject> popular() {
		List<JsonObject> l = new ArrayList<>(wines.values());
		l.sort(Comparator.comparingInt((JsonObject w) -> -s.cellar.popularity(Json.str(w, "wine_id"))));
		return l;
	}

	// ---- handlers ----

	/** 1017: WineDetailApiBean{wine}; added_flag from the user's cellar. */
	Object detailApi(ApiServer.Req r) {
		JsonObject d = r.obj("detail");
		JsonObject wine = detail(Json.str(d, "wine_id"), Json.str(d, "year").isEmpty() ? Json.str(d, "sign") : Json.str(d, "year"));
		if (wine == null) return ApiServer.err(r, "APP_1_10001");
		wine.addProperty("added_flag", s.cellar.collected(r.userId(), Json.str(wine, "wine_id")) ? "1" : "0");
		JsonObject o = ApiServer.ok(r);
		o.add("wine", wine);
		return o;
	}

	/** 1019: WineDetailMoreBean: counts and the users' notes on the wine, paged by range_fetch. */
	Object detailMore(ApiServer.Req r) {
		String wineId = Json.str(r.obj("comment"), "wine_id");
		if (!wines.containsKey(wineId)) return ApiServer.err(r, "APP_1_10001");
		List<JsonObject> notes = s.cellar.notesOf(wineId);
		int[] range = r.range();
		JsonArray page = new JsonArray();
		int grades = 0;
		for (int i = range[0]; i < notes.size() && page.size() < range[1]; i++) page.add(notes.get(i));
		for (JsonObject n : notes) grades += Json.num(n, "grade", 0);
		JsonObject o = ApiServer.ok(r);
		o.addProperty("wine_id", wineId);
		o.addProperty("total_count", String.valueOf(notes.size()));
		o.addProperty("grades", notes.isEmpty() ? 0 : grades / notes.size());
		o.addProperty("range_return", page.size());
		o.addProperty("scans", String.valueOf(s.search.searchCount(wineId)));
		o.addProperty("wanna_taste", String.valueOf(s.cellar.wishCount(wineId)));
		o.addProperty("have_tasted", String.valueOf(s.cellar.collectCount(wineId)));
		o.add("comment", page);
		return o;
	}

	/**
	 * 1041: WineDetailBeanPrice: the retailers of the vintage (sign), or of every vintage: online shops
	 * in year_list (购买), off-line ones in yellow_list (商家); a vintage with none of a kind is left out.
	 */
	Object prices(ApiServer.Req r) {
		JsonObject w = wines.get(r.str("wine_id"));
		if (w == null) return ApiServer.err(r, "APP_1_10001");
		JsonArray list = new JsonArray(), yellow = new JsonArray();
		for (JsonElement e : w.getAsJsonArray("years")) {
			JsonObject y = e.getAsJsonObject();
			if (!r.str("sign").isEmpty() && !r.str("sign").equals(Json.str(y, "year"))) continue;
			JsonObject online = yearBean(w, y, "1"), offline = yearBean(w, y, "0");
			if (online.get("retail_count").getAsInt() > 0) list.add(online);
			if (offline.get("retail_count").getAsInt() > 0) yellow.add(offline);
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("wine_id", r.str("wine_id"));
		o.add("year_list", list);
		o.add("yellow_list", yellow);
		return o;
	}

	/** 1088: WineGradeListBean: critic grades per vintage. */
	Object grades(ApiServer.Req r) {
		JsonObject w = wines.get(r.str("wine_id"));
		if (w == null) return ApiServer.err(r, "APP_1_10001");
		JsonArray g = new JsonArray();
		for (JsonElement e : w.getAsJsonArray("years")) g.add(gradeBean(e.getAsJsonObject()));
		JsonObject o = ApiServer.ok(r);
		o.add("grade", g);
		return o;
	}

	/** 1089: WineDetailAdBean: the stand-in runs no ads, so the list is empty for a known wine. */
	Object ads(ApiServer.Req r) {
		if (!wines.containsKey(r.str("wine_id"))) return ApiServer.err(r, "APP_1_10001");
		JsonObject o = ApiServer.ok(r);
		o.add("ad_list", new JsonArray());
		return o;
	}

	/** 55009001: SimilarWine{jsonData:[{recommData, busiRecommData}]} (BaseApiBean2 status). */
	Object similar(ApiServer.Req r) {
		JsonObject w = wines.get(r.str("wine_id"));
		if (w == null) return ApiServer.err2(r, "APP_1_10001");
		JsonArray rec = new JsonArray();
		for (JsonObject x : similarTo(w)) {
			if (rec.size() < 6) rec.add(item(Json.str(x, "wine_id"), ""));
		}
		JsonObject o = ApiServer.ok2(r);
		JsonArray jd = new JsonArray();
		jd.add(Json.obj("recommData", rec, "busiRecommData", new JsonArray()));
		o.add("jsonData", jd);
		return o;
	}

	/** 2106: SearchResultBean of the same winery's other wines (of the tab's colour, option.wine_type "Red"/"White"/"Other"), with colour counts. */
	Object winerySimilar(ApiServer.Req r) {
		JsonObject w = wines.get(Json.str(r.obj("option"), "wine_id"));
		if (w == null) return ApiServer.err(r, "APP_1_10001");
		String tab = Json.str(r.obj("option"), "wine_type").toLowerCase();
		List<JsonObject> all = sameWinery(w), shown = new ArrayList<>();
		for (JsonObject x : all) {
			if (!tab.matches("red|white|other") || color(x).equals(tab)) shown.add(x);
		}
		JsonObject o = Search.resultList(r, shown, this);
		Search.colourCounts(o, all);
		return o;
	}

	private JsonObject column(JsonObject w) {
		JsonObject y = year(w, "");
		return Json.obj("wine_id", Json.str(w, "wine_id"), "sign", Json.str(y, "year"), "year", Json.str(y, "year"),
				"name", Json.str(w, "name_ch"), "name_en", Json.str(w, "name_en"), "price", Json.str(y, "price"),
				"file_path", labelUrl(w), "link_url", s.baseUrl() + "page/12/" + Json.str(w, "wine_id") + "/" + Json.str(y, "year"));
	}

	/** 1053: the top three wines as the recommendation banner. */
	Object recommendAdWine(ApiServer.Req r) {
		JsonArray cols = new JsonArray();
		for (JsonObject w : popular()) {
			if (cols.size() < 3) cols.add(column(w));
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("url_domain", s.baseUrl());
		o.add("columns", cols);
		return o;
	}

	/** 1054: recommended wines, most liked/collected first, paged by range_fetch. */
	Object recommendWine(ApiServer.Req r) {
		int[] range = r.range();
		List<JsonObject> all = popular();
		JsonArray cols = new JsonArray();
		for (int i = range[0]; i < all.size() && cols.size() < range[1]; i++) cols.add(column(all.get(i)));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("url_domain", s.baseUrl());
		o.add("columns", cols);
		return o;
	}

	/** 1055, 1056: activities; the stand-in has none to offer. */
	Object recommendActivity(ApiServer.Req r) {
		JsonObject o = ApiServer.ok(r);
		o.addProperty("url_domain", s.baseUrl());
		o.add("columns", new JsonArray());
		return o;
	}

	/** 11110001: ArrayList<AdRecommendBean>: the most popular wine. */
	Object adRecommendWine(ApiServer.Req r) {
		JsonArray a = new JsonArray();
		JsonObject w = popular().get(0);
		JsonObject c = column(w);
		c.addProperty("name_ch", Json.str(w, "name_ch"));
		c.addProperty("img", labelUrl(w));
		c.addProperty("buy_url", Json.str(c, "link_url"));
		a.add(c);
		return a;
	}

	/** 11110002: ArrayList<RecommendInfoBean> of wines like the one in the wine_id query parameter. */
	Object wineRecommendInfo(ApiServer.Req r) {
		String id = r.query.containsKey("wine_id") ? r.query.get("wine_id") : r.str("wine_id");
		JsonObject w = wines.get(id);
		List<JsonObject> l = w == null ? popular() : similarTo(w);
		JsonArray a = new JsonArray();
		for (JsonObject x : l) {
			if (a.size() >= 4) break;
			JsonArray shops = year(x, "").getAsJsonArray("retailers");
			a.add(Json.obj("wine_id", Json.str(x, "wine_id"), "name_ch", Json.str(x, "name_ch"), "img", labelUrl(x),
					"buy_url", shops.size() > 0 ? Json.str(shops.get(0).getAsJsonObject(), "url") : ""));
		}
		return a;
	}
}
