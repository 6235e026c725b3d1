// Stand-in for the app's own API server (see ApiServer): likes, the cellar (collected wines, hand-made
// entries, marks/tags, notes), the wish list ("想喝"), all kept per user in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Cellar {

	/** One wine in a user's cellar: a catalogue wine, or a hand-made entry (1021) with its own fields. */
	static class Entry {
		// find_flag as the app reads it: "0" a hand-made entry, "1" a catalogue wine
		String id, user, wineId = "", year = "", created, findFlag = "0";
		JsonObject manual; // 1021/1036 fields, null for a catalogue wine
		JsonObject retailer = new JsonObject();
		final List<String> tags = new ArrayList<>();
		final List<JsonObject> notes = new ArrayList<>(); // {content, grade, time}
	}

	/** Common marks every user can pick (WineMarkBean.commTag). */
	static final String[] COMMON_TAGS = {"划算", "口感好", "送礼", "多人聚餐", "香气很足"};

	private final ApiServer s;
	private final List<Entry> entries = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
	private final Map<String, Map<String, String[]>> wishes = new ConcurrentHashMap<>(); // user -> wine -> {year, time}
	private final Map<String, Map<String, String>> userTags = new ConcurrentHashMap<>(); // user -> tag id -> text
	final List<JsonObject> labelShares = Collections.synchronizedList(new ArrayList<>());
	private int seq = 0;

	Cellar(ApiServer s) {
		this.s = s;
		s.on("2100", this::setLike);
		s.on("2101", this::getLike);
		s.on("1049", this::collectedIds);
		s.on("55001101", this::collect);
		s.on("55001102", this::attachMarks);
		s.on("55001103", this::remove);
		s.on("55001105", this::remark);
		s.on("55001106", this::collectInfo);
		s.on("55001107", this::customMarks);
		s.on("55001108", this::list2);
		s.on("1021", this::addManual);
		s.on("1036", this::editManual);
		s.on("1029", this::editRetailer);
		s.on("1031", this::list);
		s.on("2103", this::manualSearch);
		s.on("2104", this::findFlag);
		s.on("1025", this::allMarks);
		s.on("1026", this::addMark);
		s.on("1027", this::saveMarks);
		s.on("1046", this::deleteMark);
		s.on("1084", this::takeLabel);
		s.on("1093", this::praiseCount);
		s.on("1094", this::commentDetails);
		s.on("1095", this::praiseDetails);
		s.on("55008", this::addWish);
		s.on("55009", this::deleteWish);
		s.on("55010", this::wishList);
		s.on("55011", this::checkWish);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- state read by the other parts ----

	int count(String user) {
		return of(user).size();
	}

	boolean collected(String user, String wineId) {
		return find(user, wineId) != null;
	}

	int collectCount(String wineId) {
		int n = 0;
		synchronized (entries) {
			for (Entry e : entries) {
				if (e.wineId.equals(wineId)) n++;
			}
		}
		return n;
	}

	int wishCount(String wineId) {
		int n = 0;
		for (Map<String, String[]> w : wishes.values()) {
			if (w.containsKey(wineId)) n++;
		}
		return n;
	}

	private int likeCount(String wineId) {
		int n = 0;
		for (Set<String> l : likes.values()) {
			if (l.contains(wineId)) n++;
		}
		return n;
	}

	int popularity(String wineId) {
		return likeCount(wineId) + collectCount(wineId) + wishCount(wineId);
	}

	/** The users who have the wine in their cellar, in the order they collected it. */
	List<String> collectorsOf(String wineId) {
		List<String> l = new ArrayList<>();
		synchronized (entries) {
			for (Entry e : entries) {
				if (e.wineId.equals(wineId) && !l.contains(e.user)) l.add(e.user);
			}
		}
		return l;
	}

	/** A note on a catalogue wine, collecting it first if needed (1020, 55001105). */
	void note(String user, String wineId, String year, String content, String grade) {
		Entry e = find(user, wineId);
		if (e == null) e = add(user, wineId, year);
		e.notes.add(Json.obj("content", content, "grade", grade, "time", now()));
	}

	/** Every user's notes on a wine, newest first, as WineDetailCommentBean. */
	List<JsonObject> notesOf(String wineId) {
		List<JsonObject> l = new ArrayList<>();
		synchronized (entries) {
			for (Entry e : entries) {
				if (!e.wineId.equals(wineId)) continue;
				Accounts.User u = s.accounts.users.get(e.user);
				for (JsonObject n : e.notes) {
					String head = u == null || u.avatar.isEmpty() ? "" : s.uploadUrl(u.avatar);
					l.add(Json.obj("evaluate", Json.str(n, "content"), "grade", Json.str(n, "grade"), "time", Json.str(n, "time"),
							"nick", u == null ? "" : u.nickname, "headpath", head, "thumburl", head, "user_id", e.user));
				}
			}
		}
		l.sort((a, b) -> Json.str(b, "time").compareTo(Json.str(a, "time")));
		return l;
	}

	/** The guest's cellar, likes, wishes, marks and searches go to the account it signed up as. */
	void moveUser(String from, String to) {
		synchronized (entries) {
			for (Entry e : entries) {
				if (e.user.equals(from)) e.user = to;
			}
		}
		if (likes.containsKey(from)) likes.computeIfAbsent(to, k -> ConcurrentHashMap.newKeySet()).addAll(likes.remove(from));
		if (wishes.containsKey(from)) wishes.computeIfAbsent(to, k -> new ConcurrentHashMap<>()).putAll(wishes.remove(from));
		if (userTags.containsKey(from)) userTags.computeIfAbsent(to, k -> new LinkedHashMap<>()).putAll(userTags.remove(from));
		s.search.moveUser(from, to);
	}

	private List<Entry> of(String user) {
		List<Entry> l = new ArrayList<>();
		synchronized (entries) {
			for (Entry e : entries) {
				if (e.user.equals(user)) l.add(e);
			}
		}
		Collections.reverse(l); // newest first
		return l;
	}

	private Entry find(String user, String wineId) {
		for (Entry e : of(user)) {
			if (!wineId.isEmpty() && e.wineId.equals(wineId)) return e;
		}
		return null;
	}

	private Entry byId(String user, String cellarId) {
		for (Entry e : of(user)) {
			if (e.id.equals(cellarId)) return e;
		}
		return null;
	}

	private synchronized Entry add(String user, String wineId, String year) {
		Entry e = new Entry();
		e.id = "c" + (++seq);
		e.user = user;
		e.wineId = wineId;
		e.findFlag = wineId.isEmpty() ? "0" : "1";
		e.year = year;
		e.created = now();
		entries.add(e);
		return e;
	}

	/** A CellarBean row (1031, 1021, 2103) of an entry. */
	private JsonObject row(Entry e, String viewer) {
		JsonObject o;
		if (e.manual == null) {
			o = s.catalogue.item(e.wineId, e.year);
		} else {
			o = Json.pick(e.manual, new JsonObject(), "name", "name_en", "country", "region", "sub_region",
					"village_region", "winery", "year", "price", "currency", "user_grade");
			o.addProperty("wine_name", Json.str(e.manual, "name"));
			o.addProperty("wine_name_en", Json.str(e.manual, "name_en"));
			o.addProperty("wine_id", "");
			o.addProperty("sign", "");
		}
		o.addProperty("cellar_wineid", e.id);
		o.addProperty("cellar_sign", e.year);
		o.addProperty("create_time", e.created);
		o.addProperty("showTime", e.created);
		o.addProperty("curtimeCount", String.valueOf(of(e.user).stream().filter(x -> x.created.equals(e.created)).count()));
		o.addProperty("find_flag", e.findFlag);
		o.addProperty("remarkCount", String.valueOf(e.notes.size()));
		o.addProperty("zan_count", String.valueOf(likeCount(e.wineId)));
		o.addProperty("zan_state", e.manual == null && likes.getOrDefault(viewer, Collections.emptySet()).contains(e.wineId) ? "1" : "0");
		o.addProperty("userId", e.user);
		o.addProperty("added_flag", "1");
		for (Map.Entry<String, JsonElement> r : e.retailer.entrySet()) o.add(r.getKey(), r.getValue());
		return o;
	}

	/** A CellarBean2 row (55001106, 55001108) of an entry. */
	private JsonObject row2(Entry e, String viewer) {
		JsonObject o = row(e, viewer);
		o.addProperty("remarkCount", e.notes.size());
		o.remove("grape_variety");
		List<String> tags = new ArrayList<>();
		for (String t : e.tags) tags.add(tagText(e.user, t));
		o.add("tag_name", Json.arr(tags));
		JsonObject last = e.notes.isEmpty() ? null : e.notes.get(e.notes.size() - 1);
		o.addProperty("pub_id", e.id);
		o.addProperty("user_id", e.user);
		o.addProperty("content", last == null ? "" : Json.str(last, "content"));
		// the note's rating tags as saved (a JSON array text), which the note editor reads back
		String appraise = last == null ? "" : Json.str(last, "appraise");
		o.addProperty("appraise", appraise.isEmpty() ? "[]" : appraise);
		// the app parses starrate as a float: no grade is "0"
		String grade = last == null ? "" : Json.str(last, "grade");
		o.addProperty("starrate", grade.isEmpty() ? "0" : grade);
		o.addProperty("ctime", e.created);
		o.addProperty("client", "android");
		return o;
	}

	private String tagText(String user, String tag) {
		Map<String, String> own = userTags.get(user);
		if (own != null && own.containsKey(tag)) return own.get(tag);
		if (tag.startsWith("s")) {
			try {
				return COMMON_TAGS[Integer.parseInt(tag.substring(1)) - 1];
			} catch (RuntimeException ignored) {
			}
		}
		return tag;
	}

	private static String wineOf(ApiServer.Req r) {
		String id = r.str("wine_id");
		return id.isEmpty() ? Json.str(r.obj("detail"), "wine_id") : id;
	}

	// ---- likes ----

	/** 2100: detail{wine_id, type "1" like / "0" unlike}. */
	Object setLike(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		String wine = wineOf(r);
		if (!s.catalogue.wines.containsKey(wine)) return ApiServer.err(r, "APP_1_10001");
		Set<String> l = likes.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet());
		if ("1".equals(Json.str(r.obj("detail"), "type"))) l.add(wine);
		else l.remove(wine);
		return ApiServer.ok(r);
	}

	/** 2101: WineLikeBean{info:{count, state}}. */
	Object getLike(ApiServer.Req r) {
		String wine = wineOf(r);
		if (!s.catalogue.wines.containsKey(wine)) return ApiServer.err(r, "APP_1_10001");
		Accounts.User u = s.accounts.current(r);
		boolean mine = u != null && likes.getOrDefault(u.id, Collections.emptySet()).contains(wine);
		JsonObject o = ApiServer.ok(r);
		o.add("info", Json.obj("count", likeCount(wine), "state", mine ? "1" : "0"));
		return o;
	}

	// ---- collection ----

	/** 1049: WineDetailCollectBean{cellar}: the wine ids in the user's cellar. */
	Object collectedIds(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		List<String> ids = new ArrayList<>();
		for (Entry e : of(u.id)) {
			if (!e.wineId.isEmpty()) ids.add(e.wineId);
		}
		JsonObject o = ApiServer.ok(r);
		o.add("cellar", Json.arr(ids));
		return o;
	}

	/** 55001101: collects a catalogue wine (and keeps the note of publishToNote, if any). */
	Object collect(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		String wine = r.str("wine_id");
		if (!s.catalogue.wines.containsKey(wine)) return ApiServer.err2(r, "APP_1_10001");
		Entry e = find(u.id, wine);
		if (e == null) e = add(u.id, wine, r.str("year").isEmpty() ? r.str("sign") : r.str("year"));
		if (!r.str("content").isEmpty() || !r.str("starrate").isEmpty()) {
			e.notes.add(Json.obj("content", r.str("content"), "grade", r.str("starrate"), "appraise", r.str("appraise"), "time", now()));
		}
		JsonElement tags = r.json.get("tag_name");
		if (tags != null && tags.isJsonArray()) {
			for (JsonElement t : tags.getAsJsonArray()) {
				if (!e.tags.contains(t.getAsString())) e.tags.add(t.getAsString());
			}
		}
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("cellar_wineid", e.id);
		return o;
	}

	/** 55001102: adds marks (tag_name texts) to a collected wine; merge_flag 1 keeps the old ones. */
	Object attachMarks(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		Entry e = find(u.id, r.str("wine_id"));
		if (e == null) return ApiServer.err2(r, "APP_1_10001");
		if (Json.num(r.json, "merge_flag", 1) != 1) e.tags.clear();
		JsonElement tags = r.json.get("tag_name");
		if (tags != null && tags.isJsonArray()) {
			for (JsonElement t : tags.getAsJsonArray()) {
				if (!e.tags.contains(t.getAsString())) e.tags.add(t.getAsString());
			}
		}
		return ApiServer.ok2(r);
	}

	/** 55001103: removes a wine from the cellar, a hand-made one by its cellar_wineid (callers read it as BaseApiBean too, so "result" is set). */
	Object remove(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) {
			JsonObject o = ApiServer.err2(r, s.accounts.sessionError(r));
			o.add("result", ApiServer.err(r, s.accounts.sessionError(r)).get("result"));
			return o;
		}
		Entry e = find(u.id, r.str("wine_id"));
		if (e == null) e = byId(u.id, r.str("wine_id"));
		if (e != null) entries.remove(e);
		JsonObject o = e != null ? ApiServer.ok2(r) : ApiServer.err2(r, "APP_1_10001");
		o.add("result", (e != null ? ApiServer.ok(r) : ApiServer.err(r, "APP_1_10001")).get("result"));
		return o;
	}

	/** 55001105: a text note on a collected wine (collecting it first if needed). */
	Object remark(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		String wine = r.str("wine_id");
		if (!s.catalogue.wines.containsKey(wine)) return ApiServer.err2(r, "APP_1_10001");
		note(u.id, wine, r.str("year"), r.str("content"), "");
		return ApiServer.ok2(r);
	}

	/** 55001106: CellarCollectBean2 of this wine in the user's cellar (empty res if not collected). */
	Object collectInfo(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		Entry e = find(u.id, r.str("wine_id"));
		JsonArray res = new JsonArray();
		if (e != null) res.add(row2(e, u.id));
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("cellar_total", String.valueOf(count(u.id)));
		o.add("res", res);
		return o;
	}

	/** 55001107: CustomMarkBean{data:{content, tag}}: the user's marks and last note on a wine. */
	Object customMarks(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		Entry e = find(u.id, r.str("wine_id"));
		JsonArray tags = new JsonArray();
		String content = "";
		if (e != null) {
			for (String t : e.tags) tags.add(Json.obj("tag_id", t, "tag_content", tagText(u.id, t)));
			if (!e.notes.isEmpty()) content = Json.str(e.notes.get(e.notes.size() - 1), "content");
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("data", Json.obj("content", content, "tag", tags));
		return o;
	}

	/** 55001108: CellarCollectBean2 of suser_id's (or the user's) cellar, paged by range_fetch; status 21005 if its privacy hides it. */
	Object list2(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		String who = r.str("suser_id").isEmpty() ? (u == null ? "" : u.id) : r.str("suser_id");
		if (who.isEmpty()) return ApiServer.err2(r, s.accounts.sessionError(r));
		if (!s.users.visible(u == null ? "" : u.id, who, s.profile.privacy(who, "1"))) return ApiServer.err2(r, "APP_1_21005");
		List<Entry> l = of(who);
		int[] range = r.range();
		JsonArray res = new JsonArray();
		for (int i = range[0]; i < l.size() && res.size() < range[1]; i++) res.add(row2(l.get(i), u == null ? "" : u.id));
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("cellar_total", String.valueOf(l.size()));
		o.add("res", res);
		return o;
	}

	private JsonObject cellarList(ApiServer.Req r, List<Entry> l, String viewer) {
		int[] range = r.range();
		JsonArray rows = new JsonArray();
		for (int i = range[0]; i < l.size() && rows.size() < range[1]; i++) rows.add(row(l.get(i), viewer));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("total_count", l.size());
		o.addProperty("all_counts", l.size());
		o.addProperty("range_return", rows.size());
		o.add("cellar", rows);
		return o;
	}

	/** The winedata.json of a hand-made entry: its 1021/1036 fields, price and retailer; null if none. */
	JsonObject manualData(String user, String cellarId) {
		Entry e = byId(user, cellarId);
		if (e == null || e.manual == null) return null;
		JsonObject o = e.manual.deepCopy();
		for (Map.Entry<String, JsonElement> r : e.retailer.entrySet()) o.add(r.getKey(), r.getValue());
		o.addProperty("cellar_wineid", e.id);
		return o;
	}

	/** 1031: CellarCollectBean of the user's (or queryUserId's) cellar. */
	Object list(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		String who = r.str("queryUserId").isEmpty() ? u.id : r.str("queryUserId");
		return cellarList(r, of(who), u.id);
	}

	/** 2103: the user's cellar rows whose name, winery, region or country holds the text. */
	Object manualSearch(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		String q = Json.str(r.obj("cellar"), "total_count").trim().toLowerCase();
		List<Entry> l = new ArrayList<>();
		for (Entry e : of(u.id)) {
			JsonObject row = row(e, u.id);
			String hay = (Json.str(row, "name") + " " + Json.str(row, "name_en") + " " + Json.str(row, "winery") + " "
					+ Json.str(row, "region") + " " + Json.str(row, "country")).toLowerCase();
			if (hay.contains(q)) l.add(e);
		}
		return cellarList(r, l, u.id);
	}

	/** 2104: marks a cellar entry as seen ("find_flag"). */
	Object findFlag(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Entry e = byId(u.id, r.str("cellar_wineid"));
		if (e == null) return ApiServer.err(r, "APP_1_20005");
		if (e.manual == null) e.findFlag = "1";
		return ApiServer.ok(r);
	}

	private static final String[] MANUAL_FIELDS = {"name", "name_en", "type", "grape_variety", "country", "region",
			"sub_region", "village_region", "wine_series", "winery", "year", "price", "currency", "level", "alcohol",
			"sugar", "packaging", "capacity", "taste", "aroma", "color", "wine_desc", "user_grade", "geo_location"};

	/** 1021: AddCellarCollectBean{cellar}: a hand-made cellar entry. */
	Object addManual(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject c = r.obj("cellar");
		if (Json.str(c, "name").isEmpty() && Json.str(c, "name_en").isEmpty()) return ApiServer.err(r, "APP_1_20005");
		Entry e = add(u.id, "", Json.str(c, "year"));
		e.manual = Json.pick(c, new JsonObject(), MANUAL_FIELDS);
		JsonObject o = ApiServer.ok(r);
		o.add("cellar", row(e, u.id));
		return o;
	}

	/** 1036: edits a hand-made entry (cellar_wineid). */
	Object editManual(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Entry e = byId(u.id, r.str("cellar_wineid"));
		if (e == null || e.manual == null) return ApiServer.err(r, "APP_1_20005");
		Json.pick(r.obj("cellar"), e.manual, MANUAL_FIELDS);
		e.year = Json.str(e.manual, "year");
		return ApiServer.ok(r);
	}

	/** 1029: retailer, price and capacity of a cellar entry. */
	Object editRetailer(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject c = r.obj("cellar");
		Entry e = byId(u.id, Json.str(c, "cellar_wineid"));
		if (e == null) return ApiServer.err(r, "APP_1_20005");
		Json.pick(c, e.retailer, "price", "currency", "capacity", "retailer_name", "retailer_catagory", "retailer_location");
		return ApiServer.ok(r);
	}

	// ---- marks ----

	/** 1025: WineMarkBean{commTag, tag}: the common marks and the user's own. */
	Object allMarks(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonArray comm = new JsonArray(), own = new JsonArray();
		for (int i = 0; i < COMMON_TAGS.length; i++) comm.add(Json.obj("tag_id", "s" + (i + 1), "tag_content", COMMON_TAGS[i]));
		for (Map.Entry<String, String> t : userTags.getOrDefault(u.id, Collections.emptyMap()).entrySet()) {
			own.add(Json.obj("tag_id", t.getKey(), "tag_content", t.getValue()));
		}
		JsonObject o = ApiServer.ok(r);
		o.add("commTag", comm);
		o.add("tag", own);
		return o;
	}

	/** 1026: AddWineMarkBean{tag}: a new mark of the user's own (tag.comment). */
	Object addMark(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		String text = Json.str(r.obj("tag"), "comment").trim();
		if (text.isEmpty()) return ApiServer.err(r, "APP_1_20005");
		Map<String, String> own = userTags.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
		String id = null;
		for (Map.Entry<String, String> t : own.entrySet()) {
			if (t.getValue().equals(text)) id = t.getKey();
		}
		if (id == null) {
			synchronized (this) {
				id = "u" + (++seq);
			}
			own.put(id, text);
		}
		JsonObject o = ApiServer.ok(r);
		o.add("tag", Json.obj("tag_id", id, "tag_content", text));
		return o;
	}

	/** 1027: the marks (tag ids) of a cellar entry. */
	Object saveMarks(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject c = r.obj("cellar");
		Entry e = byId(u.id, Json.str(c, "cellar_wineid"));
		if (e == null) return ApiServer.err(r, "APP_1_20005");
		e.tags.clear();
		JsonElement tags = c.get("tags");
		if (tags != null && tags.isJsonArray()) {
			for (JsonElement t : tags.getAsJsonArray()) e.tags.add(t.getAsString());
		}
		return ApiServer.ok(r);
	}

	/** 1046: deletes one of the user's own marks. */
	Object deleteMark(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Map<String, String> own = userTags.get(u.id);
		String id = r.str("tag_id");
		if (own == null || own.remove(id) == null) return ApiServer.err(r, "APP_1_20005");
		for (Entry e : of(u.id)) e.tags.remove(id);
		return ApiServer.ok(r);
	}

	/** 1084: a shared label picture's marks (shareWineID, shareContent, platform), kept. */
	Object takeLabel(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		labelShares.add(Json.obj("user", u.id, "wine_id", r.str("shareWineID"), "content", r.str("shareContent"),
				"platform", r.str("platform"), "time", now()));
		return ApiServer.ok(r);
	}

	// ---- likes and notes on the user's cellar ----

	/** 1093: MyHeartCountBean: likes of the wines in the user's cellar and notes written. */
	Object praiseCount(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		int praise = 0, eval = 0;
		for (Entry e : of(u.id)) {
			praise += likeCount(e.wineId);
			eval += e.notes.size();
		}
		JsonObject o = ApiServer.ok(r);
		o.add("numList", Json.obj("praiseCount", String.valueOf(praise), "evalCount", String.valueOf(eval)));
		o.addProperty("praiseCount", String.valueOf(praise));
		o.addProperty("evalCount", String.valueOf(eval));
		return o;
	}

	/** 1094: CellarCollectBean of the user's cellar entries that carry notes. */
	Object commentDetails(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		List<Entry> l = new ArrayList<>();
		for (Entry e : of(u.id)) {
			if (!e.notes.isEmpty()) l.add(e);
		}
		return asWineList(cellarList(r, l, u.id));
	}

	/** 1095: CellarCollectBean of the user's cellar entries that someone likes. */
	Object praiseDetails(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		List<Entry> l = new ArrayList<>();
		for (Entry e : of(u.id)) {
			if (likeCount(e.wineId) > 0) l.add(e);
		}
		return asWineList(cellarList(r, l, u.id));
	}

	/** 1094/1095 are read as CellarCollectBean.wineList (WineDetailNorderioActivity). */
	private static JsonObject asWineList(JsonObject o) {
		o.add("wineList", o.remove("cellar"));
		return o;
	}

	// ---- wish list ----

	/** 55008: adds a wine to the wish list; CheckWantToDrinkBean. */
	Object addWish(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		String wine = r.str("wine_id");
		if (!s.catalogue.wines.containsKey(wine)) return ApiServer.err2(r, "APP_1_10001");
		wishes.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>()).put(wine, new String[]{r.str("year"), now()});
		return wishState(r, u, Collections.singletonList(wine));
	}

	/** 55009: removes a wine from the wish list. */
	Object deleteWish(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		Map<String, String[]> w = wishes.get(u.id);
		if (w != null) w.remove(r.str("wine_id"));
		return wishState(r, u, Collections.singletonList(r.str("wine_id")));
	}

	/** 55011: which of the wine_id list are on the user's wish list. */
	Object checkWish(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		List<String> ids = new ArrayList<>();
		JsonElement e = r.json.get("wine_id");
		if (e != null && e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
		} else if (e != null) {
			ids.add(e.getAsString());
		}
		return wishState(r, u, ids);
	}

	/** CheckWantToDrinkBean: jsonData lists the asked wines that are wished; flag for the first. */
	private JsonObject wishState(ApiServer.Req r, Accounts.User u, List<String> ids) {
		Map<String, String[]> w = wishes.getOrDefault(u.id, Collections.emptyMap());
		List<String> on = new ArrayList<>();
		for (String id : ids) {
			if (w.containsKey(id)) on.add(id);
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", Json.arr(on));
		o.addProperty("flag", !ids.isEmpty() && w.containsKey(ids.get(0)) ? 1 : 0);
		return o;
	}

	/** 55010: WishListBean{status, total_count, winelist}: suser_id's wishes before create_time, count per page. */
	Object wishList(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		String who = r.str("suser_id").isEmpty() ? (u == null ? "" : u.id) : r.str("suser_id");
		if (who.isEmpty()) return ApiServer.err2(r, s.accounts.sessionError(r));
		List<Map.Entry<String, String[]>> l = new ArrayList<>(wishes.getOrDefault(who, Collections.emptyMap()).entrySet());
		l.sort((a, b) -> b.getValue()[1].compareTo(a.getValue()[1]));
		String before = r.str("create_time");
		int count = Json.num(r.json, "count", 20);
		JsonArray list = new JsonArray();
		for (Map.Entry<String, String[]> e : l) {
			if (list.size() >= count) break;
			if (!before.isEmpty() && e.getValue()[1].compareTo(before) >= 0) continue;
			JsonObject it = s.catalogue.item(e.getKey(), e.getValue()[0]);
			it.addProperty("create_time", e.getValue()[1]);
			it.remove("grape_variety");
			list.add(it);
		}
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("status", 0);
		o.addProperty("total_count", String.valueOf(l.size()));
		o.add("winelist", list);
		return o;
	}
}
