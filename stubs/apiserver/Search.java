// Stand-in for the app's own API server (see ApiServer): search. Hot words and keywords, text search
// with paging and filters, suggestions, advanced-search params, label photo upload and search (a
// difference hash of the uploaded picture against the catalogue's label images), barcodes, result
// sort and feedback, and each user's search history with its statistics.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

class Search {

	/** Largest Hamming distance (of 64 bits) at which an uploaded picture still matches a label. */
	static final int MATCH_DISTANCE = 8;

	/** One search of a user: a label photo, a barcode or a text. */
	static class Rec {
		String id, group, user, time, img = "", text = "", classify = "0", status = "0", notes = "";
		List<String[]> matches = new ArrayList<>(); // {wine_id, year}
		boolean read, corrected; // corrected: the user named the right wine (2127)
	}

	private final ApiServer s;
	private final List<Rec> records = new CopyOnWriteArrayList<>();
	private final Map<String, Integer> wordCounts = new ConcurrentHashMap<>();
	private final Map<String, Integer> wineCounts = new ConcurrentHashMap<>();
	final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
	final List<JsonObject> barcodeSubmissions = new CopyOnWriteArrayList<>();
	private Map<String, Long> labelHashes;
	private int seq = 0;
	private long lastSecond;

	Search(ApiServer s) {
		this.s = s;
		s.on("1024", this::hotText);
		s.on("55024001", this::hotKeyword);
		s.on("55024002", this::textSearch);
		s.on("55027001", this::automateKeyword);
		s.on("55027002", this::advParams);
		s.on("5005", this::uploadImage);
		s.on("2117", this::media);
		s.on("5008", this::inspect);
		s.on("1015", this::uploadWineImg);
		s.on("1016", this::searchResult);
		s.on("1092", this::searchLabel);
		s.on("1087", this::scanning);
		s.on("1090", this::obtainAll);
		s.on("1082", this::barcode);
		s.on("1081", this::commitBarcode);
		s.on("2127", this::sort);
		s.on("2126", this::feedback);
		s.on("2107", this::history);
		s.on("2108", this::historyUpdate);
		s.on("2109", this::historyDelete);
		s.on("2111", this::historyTimer);
		s.on("2113", this::wineIds);
		s.on("2114", this::setRead);
		s.on("2125", this::querywordUnread);
		s.on("5003", this::screening);
		s.on("5004", this::userSearch);
		s.on("55002001", this::historyStatistics);
		s.on("55002004", this::hotSearchWines);
	}

	/** The users whose searches matched the wine, latest first. */
	List<String> searchersOf(String wineId) {
		List<String> l = new ArrayList<>();
		for (Rec r : records) {
			for (String[] m : r.matches) {
				if (m[0].equals(wineId) && !l.contains(r.user)) l.add(r.user);
			}
		}
		return l;
	}

	int unread(String user) {
		int n = 0;
		for (Rec r : of(user)) {
			if (!r.read) n++;
		}
		return n;
	}

	int searchCount(String wineId) {
		Integer n = wineCounts.get(wineId);
		return n == null ? 0 : n;
	}

	// ---- image matching ----

	/** 64-bit difference hash: 9x8 grey thumbnail, one bit per left/right brightness step. */
	static long dhash(byte[] image) {
		try {
			BufferedImage src = ImageIO.read(new ByteArrayInputStream(image));
			if (src == null) return -1;
			Image scaled = src.getScaledInstance(9, 8, Image.SCALE_AREA_AVERAGING);
			BufferedImage g = new BufferedImage(9, 8, BufferedImage.TYPE_BYTE_GRAY);
			Graphics2D gr = g.createGraphics();
			gr.drawImage(scaled, 0, 0, null);
			gr.dispose();
			long h = 0;
			for (int y = 0; y < 8; y++) {
				for (int x = 0; x < 8; x++) {
					h <<= 1;
					if ((g.getRaster().getSample(x, y, 0)) > g.getRaster().getSample(x + 1, y, 0)) h |= 1;
				}
			}
			return h;
		} catch (Exception e) {
			return -1;
		}
	}

	private synchronized Map<String, Long> labels() {
		if (labelHashes == null) {
			labelHashes = new LinkedHashMap<>();
			for (JsonObject w : s.catalogue.wines.values()) {
				byte[] png = Catalogue.resource(Json.str(w, "label"));
				if (png != null) labelHashes.put(Json.str(w, "wine_id"), dhash(png));
			}
		}
		return labelHashes;
	}

	/** Catalogue wines whose label is within MATCH_DISTANCE of the picture, best first. */
	List<String> matchImage(byte[] image) {
		List<String> out = new ArrayList<>();
		if (image == null) return out;
		long h = dhash(image);
		if (h == -1) return out;
		final Map<String, Integer> dist = new LinkedHashMap<>();
		for (Map.Entry<String, Long> e : labels().entrySet()) {
			int d = Long.bitCount(h ^ e.getValue());
			if (d <= MATCH_DISTANCE) dist.put(e.getKey(), d);
		}
		out.addAll(dist.keySet());
		out.sort((a, b) -> dist.get(a) - dist.get(b));
		return out;
	}

	/** The bytes behind an image URL this server handed out (files/… or labels/…). */
	byte[] fetch(String url) {
		if (url == null || !url.startsWith(s.baseUrl())) return null;
		String rest = url.substring(s.baseUrl().length());
		if (rest.startsWith("files/")) return s.uploads.get(rest.substring(6));
		if (rest.startsWith("labels/")) return Catalogue.resource(rest);
		return null;
	}

	/** The picture of an image request: the uploaded part, else its img_url. */
	private byte[] picture(ApiServer.Req r) {
		return r.file != null ? r.file : fetch(r.str("img_url"));
	}

	// ---- records ----

	private synchronized Rec record(String user, String img, String text, List<String> wineIds) {
		Rec rec = new Rec();
		rec.id = String.valueOf(++seq);
		rec.group = rec.id;
		rec.user = user;
		// each search its own second: the filter screen pages by the last row's time (5003/5004 endTime)
		lastSecond = Math.max(System.currentTimeMillis() / 1000, lastSecond + 1);
		rec.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastSecond * 1000));
		rec.img = img;
		rec.text = text;
		if (wineIds != null) {
			for (String id : wineIds) {
				rec.matches.add(new String[]{id, ""});
				wineCounts.merge(id, 1, Integer::sum);
			}
		}
		// a label nobody could match waits in the queue (status "1"); matched or text searches are done
		rec.status = wineIds != null && wineIds.isEmpty() && !img.isEmpty() ? "1" : "0";
		records.add(0, rec);
		return rec;
	}

	private Rec find(String id) {
		for (Rec r : records) {
			if (r.id.equals(id)) return r;
		}
		return null;
	}

	private List<Rec> of(String user) {
		List<Rec> l = new ArrayList<>();
		for (Rec r : records) {
			if (r.user.equals(user)) l.add(r);
		}
		return l;
	}

	void moveUser(String from, String to) {
		for (Rec r : records) {
			if (r.user.equals(from)) r.user = to;
		}
	}

	private JsonArray matchItems(Rec rec) {
		return matchItems(rec.user, rec.matches);
	}

	private JsonArray matchItems(String user, List<String[]> matches) {
		JsonArray a = new JsonArray();
		for (String[] m : matches) {
			JsonObject it = s.catalogue.item(m[0], m[1]);
			it.addProperty("added_flag", s.cellar.collected(user, m[0]) ? "1" : "0");
			a.add(it);
		}
		return a;
	}

	/**
	 * MyNorderioSearchBaen of a record. The app heads each month of a list with the first row's
	 * showTime and curtimeCount: the month and the number of the list's searches in it.
	 */
	private JsonObject searchBean(Rec rec, List<Rec> list) {
		String month = rec.time.substring(0, 7);
		int inMonth = 0;
		for (Rec r : list) {
			if (r.time.startsWith(month)) inMonth++;
		}
		// a corrected search stands for the wine the user named (2127 puts it first)
		List<String[]> matches = rec.corrected ? rec.matches.subList(0, 1) : rec.matches;
		StringBuilder ids = new StringBuilder();
		for (String[] m : matches) ids.append(ids.length() > 0 ? ";" : "").append(m[0]);
		String title = matches.isEmpty() ? (rec.text.isEmpty() ? "未能自动识别" : rec.text)
				: Json.str(s.catalogue.wines.get(matches.get(0)[0]), "name_ch");
		// several matches: the app draws a titled row (match left empty, the wines' names as notes)
		// whose tap lists match_wineId's wines (2113)
		String notes = rec.notes;
		boolean several = matches.size() > 1;
		if (several) {
			title = "识别到" + matches.size() + "款酒";
			StringBuilder names = new StringBuilder();
			for (String[] m : matches) names.append(names.length() > 0 ? "、" : "").append(Json.str(s.catalogue.wines.get(m[0]), "name_ch"));
			notes = names.toString();
		}
		return Json.obj("search_id", rec.id, "group_id", rec.group, "req_str", rec.img.isEmpty() ? rec.text : rec.img,
				"stime", rec.time, "showTime", month.replace("-", "年") + "月", "client", "android", "title", title,
				"match_wineId", ids.toString(), "curtimeCount", String.valueOf(inMonth),
				"ranking", rec.status.equals("1") ? "1" : "0", "status", rec.status,
				"notes", notes, "classify", rec.classify, "read_check", rec.read ? "1" : "0",
				"send_url", "", "send_url_desc", "", "imgurl_thumb", rec.img, "state", rec.status, "user_id", rec.user,
				"match", several ? new JsonArray() : matchItems(rec.user, matches));
	}

	/** SearchResultBean over a list of wines: similar rows and colour counts. */
	static JsonObject resultList(ApiServer.Req r, List<JsonObject> wines, Catalogue c) {
		JsonArray similar = new JsonArray();
		int[] range = r.range();
		for (int i = range[0]; i < wines.size() && similar.size() < range[1]; i++) {
			similar.add(c.item(Json.str(wines.get(i), "wine_id"), ""));
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("range_return", similar.size());
		o.add("similar", similar);
		colourCounts(o, wines);
		return o;
	}

	static void colourCounts(JsonObject o, List<JsonObject> wines) {
		int red = 0, white = 0, other = 0;
		for (JsonObject w : wines) {
			String col = Catalogue.color(w);
			if (col.equals("red")) red++;
			else if (col.equals("white")) white++;
			else other++;
		}
		o.addProperty("red_count", String.valueOf(red));
		o.addProperty("white_count", String.valueOf(white));
		o.addProperty("other_count", String.valueOf(other));
	}

	/** SearchResultBean of a record: the best match, the other matches, or "not recognised". */
	private JsonObject recordResult(ApiServer.Req r, Rec rec) {
		if (rec.matches.isEmpty()) {
			JsonObject o = ApiServer.err(r, "APP_1_10002");
			o.addProperty("search_id", rec.id);
			o.add("helpinfo", Json.obj("title", "未能自动识别", "notes", Config.describe("APP_1_10002")));
			return o;
		}
		JsonArray items = matchItems(rec);
		JsonObject o = ApiServer.ok(r);
		o.add("match", items.get(0));
		items.remove(0);
		o.add("similar", items);
		o.addProperty("range_return", items.size() + 1);
		o.addProperty("search_id", rec.id);
		JsonArray list = new JsonArray();
		list.add(searchBean(rec, of(rec.user)));
		o.add("search_list", list);
		return o;
	}

	// ---- text search ----

	private static boolean matchesText(JsonObject w, String word) {
		if (word.trim().isEmpty()) return true;
		StringBuilder hay = new StringBuilder();
		for (String k : new String[]{"name_ch", "name_en", "winery", "winery_en", "country", "country_en", "region",
				"region_en", "sub_region", "wine_type", "level"}) {
			hay.append(Json.str(w, k)).append(' ');
		}
		for (JsonElement g : w.getAsJsonArray("grapes")) hay.append(g.getAsString()).append(' ');
		for (JsonElement y : w.getAsJsonArray("years")) hay.append(Json.str(y.getAsJsonObject(), "year")).append(' ');
		String h = hay.toString().toLowerCase(Locale.ROOT);
		for (String t : word.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
			if (!h.contains(t)) return false;
		}
		return true;
	}

	/** The filter fields of rowSearch / advanced search, each with the values a wine has. */
	private static final String[][] FIELDS = {{"country", "国家", "Country"}, {"region", "产区", "Region"},
			{"wine_type", "类型", "Type"}, {"grape_variety", "葡萄品种", "Grape"}, {"price", "价格区间", "Price"}};
	/** The price ranges offered, written as the app writes a range typed in ("min-max", "min以上"). */
	private static final String[] PRICES = {"0-200", "200-500", "500以上"};

	/** Whether the price (of the newest vintage) lies in a range "min-max", "min-" or "min以上" (bounds included). */
	private static boolean inPriceRange(JsonObject w, String range) {
		int p = Json.num(Catalogue.year(w, ""), "price", 0);
		String[] b = range.trim().replace("以上", "-").split("-", -1);
		try {
			int lo = b[0].trim().isEmpty() ? 0 : Integer.parseInt(b[0].trim());
			return p >= lo && (b.length < 2 || b[1].trim().isEmpty() || p <= Integer.parseInt(b[1].trim()));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static List<String> values(JsonObject w, String field) {
		List<String> l = new ArrayList<>();
		switch (field) {
			case "grape_variety":
				for (JsonElement g : w.getAsJsonArray("grapes")) l.add(g.getAsString());
				break;
			case "price":
				for (String range : PRICES) {
					if (inPriceRange(w, range)) l.add(range);
				}
				break;
			default:
				l.add(Json.str(w, field));
		}
		return l;
	}

	/** rowSearch: {field: "value,value"}; a wine passes when each field has one of its values. */
	private static boolean matchesRow(JsonObject w, JsonObject row) {
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
			if (v.isEmpty()) continue;
			boolean any = false;
			for (String want : v.split(",")) {
				if (e.getKey().equals("price") ? inPriceRange(w, want) : values(w, e.getKey()).contains(want.trim())) any = true;
			}
			if (!any) return false;
		}
		return true;
	}

	private List<JsonObject> textMatches(String word, JsonObject row) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject w : s.catalogue.wines.values()) {
			if (matchesText(w, word) && matchesRow(w, row)) l.add(w);
		}
		return l;
	}

	private static JsonObject name(String ch, String en) {
		return Json.obj("name_ch", ch, "name_en", en);
	}

	/** TextSearchResultBean.JsonDataBean of a wine. */
	private JsonObject textItem(JsonObject w) {
		JsonObject y = Catalogue.year(w, "");
		JsonArray grapes = new JsonArray();
		for (JsonElement g : w.getAsJsonArray("grapes")) grapes.add(name(g.getAsString(), ""));
		JsonArray retailers = new JsonArray();
		for (JsonElement rt : y.getAsJsonArray("retailers")) retailers.add(name(Json.str(rt.getAsJsonObject(), "name"), ""));
		String id = Json.str(w, "wine_id");
		return Json.obj("id", id, "wine_id", id, "sign", Json.str(y, "year"), "year", Json.str(y, "year"),
				"price", Json.str(y, "price"), "sale_price", Json.str(y, "price"), "price_tag", "¥",
				"pic_url", s.catalogue.labelUrl(w), "name_ch", Json.str(w, "name_ch"), "name_en", Json.str(w, "name_en"),
				"name", name(Json.str(w, "name_ch"), Json.str(w, "name_en")),
				"winery", name(Json.str(w, "winery"), Json.str(w, "winery_en")),
				"wine_type", name(Json.str(w, "wine_type"), ""), "sugar", name(Json.str(w, "sugar"), ""),
				"level", name(Json.str(w, "level"), ""), "country", name(Json.str(w, "country"), Json.str(w, "country_en")),
				"region", name(Json.str(w, "region"), Json.str(w, "region_en")), "sub_region", name(Json.str(w, "sub_region"), ""),
				"aroma", name(Json.str(w, "aroma"), ""), "taste", name(Json.str(w, "taste"), ""),
				"desc", name(Json.str(w, "wine_desc"), ""), "grape", grapes, "retailers", retailers,
				"alcohol", Json.str(w, "alcohol"), "buyable", 1, "search_count", String.valueOf(searchCount(id)),
				"wine_count", String.valueOf(w.getAsJsonArray("years").size()),
				"h5_url", s.baseUrl() + "page/12/" + id + "/" + Json.str(y, "year"));
	}

	/** 1024: HotTextSearchBean: the most searched words (with the catalogue's own hot words after them). */
	Object hotText(ApiServer.Req r) {
		JsonObject o = ApiServer.ok(r);
		o.add("hot_list", Json.arr(hotWords(10)));
		return o;
	}

	private List<String> hotWords(int n) {
		List<Map.Entry<String, Integer>> counted = new ArrayList<>(wordCounts.entrySet());
		counted.sort((a, b) -> b.getValue() - a.getValue());
		List<String> l = new ArrayList<>();
		for (Map.Entry<String, Integer> e : counted) l.add(e.getKey());
		for (String w : s.catalogue.hotWords()) {
			if (!l.contains(w)) l.add(w);
		}
		return l.subList(0, Math.min(n, l.size()));
	}

	/** 55024001: HotKeyWordBean{wordOnInput, wordOnSuggest}. */
	Object hotKeyword(ApiServer.Req r) {
		JsonObject o = ApiServer.ok2(r);
		List<String> words = hotWords(10);
		o.addProperty("wordOnInput", words.isEmpty() ? "" : words.get(0));
		o.add("wordOnSuggest", Json.arr(words));
		return o;
	}

	/** 55024002: TextSearchResultBean: wines matching wordStr and rowSearch, offset/size paging. */
	Object textSearch(ApiServer.Req r) {
		String word = r.str("wordStr");
		List<JsonObject> found = textMatches(word, r.obj("rowSearch"));
		int offset = Json.num(r.json, "offset", 0), size = Json.num(r.json, "size", 10);
		JsonArray page = new JsonArray();
		boolean onlyCount = Json.num(r.json, "only_count_flag", 0) == 1;
		for (int i = offset; !onlyCount && i < found.size() && page.size() < size; i++) page.add(textItem(found.get(i)));
		if (!word.trim().isEmpty() && !onlyCount && offset == 0) wordCounts.merge(word.trim(), 1, Integer::sum);
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("wordOnInput", word);
		o.addProperty("wordOnSearch", word.trim());
		o.addProperty("relMatchedNum", found.size());
		o.add("jsonData", page);
		o.add("gc", new JsonArray());
		o.add("nc", new JsonArray());
		return o;
	}

	/** 55027001: suggestions {jsonData:{group: [words]}} for the keyword, limit per group. */
	Object automateKeyword(ApiServer.Req r) {
		String kw = r.str("keyword").toLowerCase(Locale.ROOT).trim();
		int limit = Json.num(r.json, "limit", 5);
		Map<String, List<String>> groups = new LinkedHashMap<>();
		String[][] keys = {{"酒款", "name_ch"}, {"酒庄", "winery"}, {"产区", "region"}, {"国家", "country"}};
		for (String[] k : keys) groups.put(k[0], new ArrayList<>());
		groups.put("葡萄品种", new ArrayList<>());
		if (!kw.isEmpty()) {
			for (JsonObject w : s.catalogue.wines.values()) {
				for (String[] k : keys) add(groups.get(k[0]), Json.str(w, k[1]), Json.str(w, k[1].equals("name_ch") ? "name_en" : k[1] + "_en"), kw, limit);
				for (JsonElement g : w.getAsJsonArray("grapes")) add(groups.get("葡萄品种"), g.getAsString(), "", kw, limit);
			}
		}
		JsonObject data = new JsonObject();
		for (Map.Entry<String, List<String>> e : groups.entrySet()) {
			if (!e.getValue().isEmpty()) data.add(e.getKey(), Json.arr(e.getValue()));
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", data);
		return o;
	}

	private static void add(List<String> to, String value, String alt, String kw, int limit) {
		if (to.size() < limit && !to.contains(value)
				&& (value.toLowerCase(Locale.ROOT).contains(kw) || alt.toLowerCase(Locale.ROOT).contains(kw))) {
			to.add(value);
		}
	}

	/** 55027002: AdvSearchParamsBean: each filter group's values with counts under the current rowSearch. */
	Object advParams(ApiServer.Req r) {
		JsonObject row = r.obj("rowSearch");
		JsonObject o = ApiServer.ok2(r);
		// the filter set the reply was made for, which the app reads back (none after a cleanup)
		if (r.json.has("rowSearch") && r.json.get("rowSearch").isJsonObject()) o.add("rowSearch", row);
		o.addProperty("resCount", textMatches("", row).size());
		String[] beanKeys = {"country", "region", "wineType", "grapeVariety", "priceRange"};
		for (int f = 0; f < FIELDS.length; f++) {
			String field = FIELDS[f][0];
			Map<String, Integer> counts = new LinkedHashMap<>();
			if (field.equals("price")) {
				for (String range : PRICES) counts.put(range, 0); // cheapest first
			}
			JsonObject others = row.deepCopy();
			others.remove(field);
			for (JsonObject w : textMatches("", others)) {
				for (String v : values(w, field)) counts.merge(v, 1, Integer::sum);
			}
			counts.values().removeIf(n -> n == 0);
			List<String> selected = new ArrayList<>();
			if (row.has(field)) Collections.addAll(selected, Json.str(row, field).split(","));
			JsonArray items = new JsonArray();
			int i = 0;
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				items.add(Json.obj("name", e.getKey(), "name_en", "", "field", field, "id", field + "_" + (++i),
						"mcount", String.valueOf(e.getValue()), "picUrl", "", "is_sel", selected.contains(e.getKey()) ? 1 : 0,
						"app_Type", 0, "cond", Json.obj("value_l", e.getKey(), "comp_mode", "eq", "value_r", "")));
			}
			// one price range at a time (a range typed in replaces it too); several values of the others
			o.add(beanKeys[f], Json.obj("name", FIELDS[f][1], "name_en", FIELDS[f][2], "descr", "",
					"multiSelect", field.equals("price") ? 0 : 1, "app_Type", 0, "item", items));
		}
		return o;
	}

	// ---- images ----

	/** 5005: UploadWineImageBean{status, url, fileid}: the media part is kept and served by URL. */
	Object uploadImage(ApiServer.Req r) {
		if (r.file == null) return ApiServer.err2(r, "APP_1_10003");
		String id = s.saveUpload(r.file);
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("url", s.uploadUrl(id));
		o.addProperty("media_id", id);
		o.addProperty("fileid", id);
		return o;
	}

	/** 2117 (GET, media_id): the bytes of an upload. */
	Object media(ApiServer.Req r) {
		byte[] b = s.uploads.get(r.query.containsKey("media_id") ? r.query.get("media_id") : r.str("media_id"));
		return b != null ? b : ApiServer.err(r, "APP_1_10003");
	}

	/** 5008: InspectImageBean: whether the picture looks like a known label, and the box of its content. */
	Object inspect(ApiServer.Req r) {
		byte[] img = picture(r);
		if (img == null) return ApiServer.err2(r, "APP_1_10003");
		JsonObject o = ApiServer.ok2(r);
		boolean label = !matchImage(img).isEmpty();
		o.addProperty("imagetype", label ? 1 : 2);
		o.addProperty("typedesc", label ? "这是酒标" : "这不是酒标");
		o.addProperty("typeimgurl", "");
		o.add("obj_posi", box(img));
		return o;
	}

	/** The bounding box of the pixels that differ from the picture's corner colour (whole picture if none). */
	private static JsonObject box(byte[] image) {
		try {
			BufferedImage b = ImageIO.read(new ByteArrayInputStream(image));
			int bg = b.getRGB(0, 0), minX = b.getWidth(), minY = b.getHeight(), maxX = -1, maxY = -1;
			for (int y = 0; y < b.getHeight(); y++) {
				for (int x = 0; x < b.getWidth(); x++) {
					int p = b.getRGB(x, y), d = 0;
					for (int sh = 0; sh <= 16; sh += 8) d += Math.abs(((p >> sh) & 255) - ((bg >> sh) & 255));
					if (d > 60) {
						minX = Math.min(minX, x);
						minY = Math.min(minY, y);
						maxX = Math.max(maxX, x);
						maxY = Math.max(maxY, y);
					}
				}
			}
			if (maxX < 0) return Json.obj("left", 0, "top", 0, "width", b.getWidth(), "height", b.getHeight());
			return Json.obj("left", minX, "top", minY, "width", maxX - minX + 1, "height", maxY - minY + 1);
		} catch (Exception e) {
			return Json.obj("left", 0, "top", 0, "width", 0, "height", 0);
		}
	}

	/** 1015: UploadImgBean{img_url, search_id}: keeps the photo as a search waiting for 1016. */
	Object uploadWineImg(ApiServer.Req r) {
		if (r.file == null) return ApiServer.err(r, "APP_1_10003");
		String url = s.uploadUrl(s.saveUpload(r.file));
		Rec rec = record(r.userId(), url, "", null);
		if (!r.str("group_id").isEmpty()) rec.group = r.str("group_id");
		JsonObject o = ApiServer.ok(r);
		o.addProperty("img_url", url);
		o.addProperty("search_id", rec.id);
		return o;
	}

	/** 1016: SearchResultBean of the photo of search_id (1015) or of img_url. */
	Object searchResult(ApiServer.Req r) {
		Rec rec = find(Json.str(r.obj("option"), "search_id"));
		String url = rec != null ? rec.img : r.str("img_url");
		List<String> ids = matchImage(fetch(url));
		if (rec == null) {
			rec = record(r.userId(), url, "", ids);
		} else {
			for (String id : ids) {
				rec.matches.add(new String[]{id, ""});
				wineCounts.merge(id, 1, Integer::sum);
			}
			rec.status = ids.isEmpty() ? "1" : "0";
		}
		return recordResult(r, rec);
	}

	/** 1092: SearchResultBean of a label photo (img_binary, or img_url of an upload). */
	Object searchLabel(ApiServer.Req r) {
		byte[] img = picture(r);
		if (img == null) return ApiServer.err(r, "APP_1_10003");
		String url = r.file != null ? s.uploadUrl(s.saveUpload(r.file)) : r.str("img_url");
		return recordResult(r, record(r.userId(), url, "", matchImage(img)));
	}

	/** 1087: ScanningBean{match:[…]}: a camera frame; no match is refused as not recognised. */
	Object scanning(ApiServer.Req r) {
		byte[] img = picture(r);
		if (img == null) return ApiServer.err(r, "APP_1_10003");
		List<String> ids = matchImage(img);
		if (ids.isEmpty()) return ApiServer.err(r, "APP_1_10002");
		Rec rec = record(r.userId(), r.file != null ? s.uploadUrl(s.saveUpload(r.file)) : r.str("img_url"), "", ids);
		JsonObject o = ApiServer.ok(r);
		o.add("match", matchItems(rec));
		o.addProperty("search_id", rec.id);
		return o;
	}

	/** Wine ids (with a year after "," or "_") from a list of strings or objects. */
	private JsonArray items(Iterable<String> tokens, String user) {
		JsonArray a = new JsonArray();
		for (String t : tokens) {
			String[] p = t.trim().split("[,_]");
			if (p[0].isEmpty() || !s.catalogue.wines.containsKey(p[0])) continue;
			JsonObject it = s.catalogue.item(p[0], p.length > 1 ? p[1] : "");
			it.addProperty("added_flag", s.cellar.collected(user, p[0]) ? "1" : "0");
			a.add(it);
		}
		return a;
	}

	/** 1090: MyNorderioWineIdBean{match}: every wine of the "match" list. */
	Object obtainAll(ApiServer.Req r) {
		List<String> tokens = new ArrayList<>();
		JsonElement m = r.json.get("match");
		if (m != null && m.isJsonArray()) {
			for (JsonElement e : m.getAsJsonArray()) {
				if (e.isJsonObject()) {
					JsonObject x = e.getAsJsonObject();
					String year = Json.str(x, "year").isEmpty() ? Json.str(x, "sign") : Json.str(x, "year");
					tokens.add(Json.str(x, "wine_id") + "," + year);
				} else {
					tokens.add(e.getAsString());
				}
			}
		}
		JsonObject o = ApiServer.ok(r);
		o.add("match", items(tokens, r.userId()));
		return o;
	}

	/** 2113: MyNorderioWineIdBean for wineid_str (ids joined by ";"). */
	Object wineIds(ApiServer.Req r) {
		List<String> tokens = new ArrayList<>();
		Collections.addAll(tokens, r.str("wineid_str").split(";"));
		JsonObject o = ApiServer.ok(r);
		o.add("match", items(tokens, r.userId()));
		return o;
	}

	/** 1082: SearchResultBean of the wine with this barcode; unknown codes answer APP_1_10082. */
	Object barcode(ApiServer.Req r) {
		String code = r.str("codeval").replaceFirst("^0+", "");
		List<String> ids = new ArrayList<>();
		for (JsonObject w : s.catalogue.wines.values()) {
			if (Json.str(w, "barcode").replaceFirst("^0+", "").equals(code) && !code.isEmpty()) ids.add(Json.str(w, "wine_id"));
		}
		if (ids.isEmpty()) return ApiServer.err(r, "APP_1_10082");
		Rec rec = record(r.userId(), "", r.str("codeval"), ids);
		rec.classify = "1";
		JsonObject o = recordResult(r, rec);
		// the app opens a barcode's wine from similar (its 1082 branch), so every hit stands there
		o.add("similar", matchItems(rec));
		return o;
	}

	/** 1081: a user's description of a wine whose barcode is unknown, kept for review. */
	Object commitBarcode(ApiServer.Req r) {
		for (String need : new String[]{"codeval", "contact_phone", "front_pic", "opposite_pic"}) {
			if (r.str(need).isEmpty()) return ApiServer.err(r, "APP_1_20005");
		}
		barcodeSubmissions.add(r.json);
		ApiServer.log("barcode " + r.str("codeval") + " submitted: " + r.str("wname"));
		return ApiServer.ok(r);
	}

	/** 2127: SearchResultSortBean: the user names the right wine (and year) of a search. */
	Object sort(ApiServer.Req r) {
		Rec rec = find(r.str("search_id"));
		String wine = r.str("match_wineId");
		if (rec == null || !s.catalogue.wines.containsKey(wine)) return ApiServer.err(r, "APP_1_20005");
		List<String[]> rest = new ArrayList<>();
		for (String[] m : rec.matches) {
			if (!m[0].equals(wine)) rest.add(m);
		}
		rest.add(0, new String[]{wine, r.str("year")});
		rec.matches = rest;
		rec.status = "0";
		rec.corrected = true;
		JsonObject o = ApiServer.ok(r);
		JsonArray match = new JsonArray();
		match.add(matchItems(rec).get(0));
		o.add("match", match);
		return o;
	}

	/** 2126: feedback on a search result (type 1) or a wine page (type 2), kept. */
	Object feedback(ApiServer.Req r) {
		feedback.add(r.json);
		ApiServer.log("feedback type " + r.str("type") + ": " + r.str("content"));
		return ApiServer.ok(r);
	}

	// ---- history ----

	/** MyNorderioBean: rows from recs (some of user's searches); the counts are of all the user's searches. */
	private JsonObject historyBean(ApiServer.Req r, String user, List<Rec> recs, int from, int count) {
		JsonArray list = new JsonArray();
		List<Rec> all = of(user);
		int unread = 0;
		for (Rec rec : all) {
			if (!rec.read) unread++;
		}
		for (int i = from; i < recs.size() && list.size() < count; i++) list.add(searchBean(recs.get(i), recs));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("total_count", String.valueOf(all.size()));
		o.addProperty("range_return", list.size());
		o.addProperty("unreadCount", unread);
		o.addProperty("identifyCount", String.valueOf(tab(all, "identify").size()));
		o.addProperty("correctCount", String.valueOf(tab(all, "correct").size()));
		o.addProperty("otherCount", String.valueOf(tab(all, "other").size()));
		o.add("search_list", list);
		return o;
	}

	/** 2107: MyNorderioBean: the user's (or suser_id's) searches, newest first, paged by range_fetch; NOGRANT_2107 if their privacy hides them. */
	Object history(ApiServer.Req r) {
		String user = r.str("suser_id").isEmpty() ? r.userId() : r.str("suser_id");
		if (!s.users.visible(r.userId(), user, s.profile.privacy(user, "2"))) {
			JsonObject o = ApiServer.err(r, "NOGRANT_2107");
			o.addProperty("total_count", "0");
			o.add("search_list", new JsonArray());
			return o;
		}
		int[] range = r.range();
		return historyBean(r, user, of(user), range[0], range[1]);
	}

	/** 2108: the searches made since the app had total_count of them. */
	Object historyUpdate(ApiServer.Req r) {
		List<Rec> recs = of(r.userId());
		int known = Json.num(r.obj("search"), "total_count", 0);
		return historyBean(r, r.userId(), recs, 0, Math.max(0, recs.size() - known));
	}

	/** 2109: deletes searches by search id or group id (joined by ";" or ","). */
	Object historyDelete(ApiServer.Req r) {
		JsonObject d = r.obj("deleteval");
		List<String> ids = new ArrayList<>(), groups = new ArrayList<>();
		Collections.addAll(ids, Json.str(d, "searchid_str").split("[;,]"));
		Collections.addAll(groups, Json.str(d, "groupid_str").split("[;,]"));
		for (Rec rec : of(r.userId())) {
			if (ids.contains(rec.id) || groups.contains(rec.group)) records.remove(rec);
		}
		return ApiServer.ok(r);
	}

	/** 2111: MyNorderioTimerBean: the current state of the given searches (ids joined by ";"). */
	Object historyTimer(ApiServer.Req r) {
		JsonArray list = new JsonArray();
		for (String id : r.str("searchid_str").split(";")) {
			Rec rec = find(id.trim());
			if (rec == null || !rec.user.equals(r.userId())) continue;
			JsonObject b = searchBean(rec, of(rec.user));
			list.add(Json.pick(b, new JsonObject(), "search_id", "title", "notes", "status", "match", "match_wineId",
					"read_check", "send_url", "send_url_desc", "state"));
		}
		JsonObject o = ApiServer.ok(r);
		o.add("status_list", list);
		return o;
	}

	/** 2114: marks the given searches (or all of the user's: none given, or "all") as read. */
	Object setRead(ApiServer.Req r) {
		List<String> ids = new ArrayList<>();
		Collections.addAll(ids, r.str("searchid_str").split("[;,]"));
		for (Rec rec : of(r.userId())) {
			if (r.str("searchid_str").isEmpty() || "all".equals(r.str("searchid_str")) || ids.contains(rec.id)) rec.read = true;
		}
		return ApiServer.ok(r);
	}

	/**
	 * The searches of an expert-service tab: "identify" those recognised as one wine (the tab opens
	 * a row's first match), "correct" those the user corrected (2127), "other" those nobody
	 * recognised; "all" (or anything else) every one.
	 */
	private static List<Rec> tab(List<Rec> recs, String tab) {
		List<Rec> l = new ArrayList<>();
		for (Rec rec : recs) {
			boolean in = "identify".equals(tab) ? rec.matches.size() == 1 && !rec.corrected
					: "correct".equals(tab) ? rec.corrected : !"other".equals(tab) || rec.matches.isEmpty();
			if (in) l.add(rec);
		}
		return l;
	}

	/** 2125: MyNorderioBean of the user's searches on the expert-service tab queryword names, paged by range_fetch. */
	Object querywordUnread(ApiServer.Req r) {
		int[] range = r.range();
		return historyBean(r, r.userId(), tab(of(r.userId()), r.str("queryword")), range[0], range[1]);
	}

	/**
	 * The user's recognised searches (newest first) whose wine (the first match) passes the filters
	 * of a 5003/5004 request (none when r is null): country, region, wineType, grape, wordStr, and
	 * the search time from startTime up to (not including) endTime, which pages as the last row's time.
	 */
	private List<Rec> filtered(String user, ApiServer.Req r) {
		List<Rec> l = new ArrayList<>();
		for (Rec rec : of(user)) {
			if (rec.matches.isEmpty()) continue;
			JsonObject w = s.catalogue.wines.get(rec.matches.get(0)[0]);
			if (r == null || (r.str("country").isEmpty() || r.str("country").equals(Json.str(w, "country")))
					&& (r.str("region").isEmpty() || r.str("region").equals(Json.str(w, "region")))
					&& (r.str("wineType").isEmpty() || r.str("wineType").equals(Json.str(w, "wine_type")))
					&& (r.str("grape").isEmpty() || values(w, "grape_variety").contains(r.str("grape")))
					&& (r.str("startTime").isEmpty() || rec.time.compareTo(r.str("startTime")) >= 0)
					&& (r.str("endTime").isEmpty() || rec.time.compareTo(r.str("endTime")) < 0)
					&& matchesText(w, r.str("wordStr"))) l.add(rec);
		}
		return l;
	}

	/** Counts of searches by their wine's country, region, wine type or grapes, or by year or month searched. */
	private Map<String, Integer> stats(List<Rec> recs, String group) {
		Map<String, Integer> m = new LinkedHashMap<>();
		for (Rec rec : recs) {
			JsonObject w = s.catalogue.wines.get(rec.matches.get(0)[0]);
			List<String> keys = "grape".equals(group) ? values(w, "grape_variety") : Collections.singletonList("month".equals(group)
					? rec.time.substring(0, 7) : "year".equals(group) ? rec.time.substring(0, 4) : "wineType".equals(group)
					? Json.str(w, "wine_type") : "region".equals(group) ? Json.str(w, "region") : Json.str(w, "country"));
			for (String key : keys) m.merge(key, 1, Integer::sum);
		}
		return m;
	}

	private JsonObject statsBean(ApiServer.Req r, Map<String, Integer> m, int all, int number) {
		List<Map.Entry<String, Integer>> l = new ArrayList<>(m.entrySet());
		l.sort((a, b) -> b.getValue() - a.getValue());
		JsonArray data = new JsonArray();
		for (Map.Entry<String, Integer> e : l) {
			if (number <= 0 || data.size() < number) data.add(Json.obj(r.str("group").isEmpty() ? "country" : r.str("group"), e.getKey(), "acount", String.valueOf(e.getValue())));
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", data);
		o.addProperty("allcount", String.valueOf(all));
		return o;
	}

	/**
	 * UserNorderioSearchBean of searches, the first number of them: each row the wine of its 记录 row
	 * (searchBean), or for several wines that row's title and names, with the time, photo and wine ids.
	 */
	private JsonObject recordsBean(ApiServer.Req r, List<Rec> recs) {
		JsonArray data = new JsonArray();
		int number = Json.num(r.json, "number", 0);
		for (Rec rec : recs) {
			if (number > 0 && data.size() >= number) break;
			JsonObject b = searchBean(rec, recs);
			JsonArray ids = new JsonArray();
			for (String id : Json.str(b, "match_wineId").split(";")) ids.add(Json.obj("wine_id", id));
			boolean several = ids.size() > 1;
			JsonObject row = several ? Json.obj("name_ch", Json.str(b, "title"), "name_en", Json.str(b, "notes"))
					: b.getAsJsonArray("match").get(0).getAsJsonObject();
			Json.put(row, "sub_region_ch", Json.str(row, "sub_region"));
			Json.put(row, "searchTime", Json.str(b, "stime"));
			Json.put(row, "img_thumb", Json.str(b, "imgurl_thumb"));
			Json.put(row, "img_source", Json.str(b, "imgurl_thumb"));
			Json.put(row, "match_flag", several ? 1 : 0);
			Json.put(row, "match_desc", several ? Json.str(b, "title") : "");
			Json.put(row, "buyable", row.has("LowPriceBuy") ? 1 : 0);
			row.add("match_wineId", ids);
			data.add(row);
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", data);
		o.addProperty("allcount", String.valueOf(recs.size()));
		return o;
	}

	/**
	 * 5003: UserNorderioSearchBean of uid's searches that pass the filters: counted by group
	 * (country, region, wineType, grape, year, month), or without a group listed one by one.
	 */
	Object screening(ApiServer.Req r) {
		String uid = r.str("uid").isEmpty() ? r.userId() : r.str("uid");
		List<Rec> recs = filtered(uid, r);
		return r.str("group").isEmpty() ? recordsBean(r, recs) : statsBean(r, stats(recs, r.str("group")), recs.size(), Json.num(r.json, "number", 0));
	}

	/** 5004: UserNorderioSearchBean: uid's searches of wines matching wordStr, listed one by one. */
	Object userSearch(ApiServer.Req r) {
		String uid = r.str("uid").isEmpty() ? r.userId() : r.str("uid");
		return recordsBean(r, filtered(uid, r));
	}

	/** 55002001: UserSearchHistoryStatisticsBean: {jsonData:[{attrType, str, url}]}: the user's favourite countries and types. */
	Object historyStatistics(ApiServer.Req r) {
		JsonArray data = new JsonArray();
		for (String group : new String[]{"country", "wineType"}) {
			for (Map.Entry<String, Integer> e : stats(filtered(r.userId(), null), group).entrySet()) {
				data.add(Json.obj("attrType", group, "str", e.getKey(), "url", s.baseUrl() + "page/" + group + "/" + e.getKey()));
			}
		}
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("status", 0);
		o.add("jsonData", data);
		return o;
	}

	/** 55002004: HotSearchWineListBean: the most searched wines. */
	Object hotSearchWines(ApiServer.Req r) {
		List<JsonObject> l = new ArrayList<>(s.catalogue.wines.values());
		l.sort((a, b) -> searchCount(Json.str(b, "wine_id")) - searchCount(Json.str(a, "wine_id")));
		JsonArray data = new JsonArray();
		for (JsonObject w : l) {
			if (data.size() < 10) data.add(s.catalogue.item(Json.str(w, "wine_id"), ""));
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", data);
		return o;
	}
}
