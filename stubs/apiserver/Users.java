// Stand-in for the app's own API server (see ApiServer): users as others see them. Follows and fans,
// user search by name, active users, batch info by id or phone, who searched or collected a wine
// (within their privacy settings), an expert's recommended wines and the names list of 1012.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Users {

	private final ApiServer s;
	/** Who each user follows, in the order they followed. */
	private final Map<String, Set<String>> following = new ConcurrentHashMap<>();

	Users(ApiServer s) {
		this.s = s;
		s.on("55001", this::follow);
		s.on("55002", this::followList);
		s.on("55003", this::fansList);
		s.on("55004", this::searchByName);
		s.on("55005", this::activeUsers);
		s.on("55006", this::batchById);
		s.on("55007", this::batchByPhone);
		s.on("55003003", this::searchersOfWine);
		s.on("55001008", this::collectorsOfWine);
		s.on("55029001", this::expertRecommend);
		s.on("1012", this::namesList);
	}

	// ---- state read by the other parts ----

	boolean follows(String who, String whom) {
		return following.getOrDefault(who, Collections.emptySet()).contains(whom);
	}

	List<String> followsOf(String user) {
		synchronized (following) {
			return new ArrayList<>(following.getOrDefault(user, Collections.emptySet()));
		}
	}

	List<String> fansOf(String user) {
		List<String> l = new ArrayList<>();
		for (Map.Entry<String, Set<String>> e : following.entrySet()) {
			if (e.getValue().contains(user)) l.add(e.getKey());
		}
		return l;
	}

	/** attention_flag of user as viewer sees them: -1 self, 0 none, 1 followed, 2 a fan, 3 both. */
	int attention(String viewer, String user) {
		if (viewer.equals(user)) return -1;
		return (follows(viewer, user) ? 1 : 0) + (follows(user, viewer) ? 2 : 0);
	}

	/** Whether viewer may see what a privacy setting ("0" all, "1" friends, "2" self) hides. */
	boolean visible(String viewer, String user, String setting) {
		return viewer.equals(user) || "0".equals(setting) || "1".equals(setting) && attention(viewer, user) == 3;
	}

	/** SquareListBean.UserInfoBean of a user as viewer sees them. */
	JsonObject info(String userId, String viewer) {
		Accounts.User u = s.accounts.users.get(userId);
		String head = u == null || u.avatar.isEmpty() ? "" : s.uploadUrl(u.avatar);
		JsonObject o = Json.obj("user_id", userId, "original_head", head, "thumb_head", head,
				"nickname", u == null ? "" : u.nickname, "signature", u == null ? "" : u.signature,
				"fans_count", fansOf(userId).size(), "user_type", u != null && u.guest ? 2 : 0, "identify_auth", 0,
				"attention_flag", attention(viewer, userId), "sex", u != null && isFemale(u.gender) ? "F" : "M",
				"phoneNum", u == null ? "" : u.telephone, "level_info", s.profile.levelName(userId));
		JsonObject cert = s.profile.certificate(userId);
		if (cert != null) o.add("certificate", cert);
		return o;
	}

	private static boolean isFemale(String gender) {
		return "F".equalsIgnoreCase(gender) || "2".equals(gender) || "女".equals(gender);
	}

	private String viewer(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		return u == null ? "" : u.id;
	}

	/** SearchUserByNameBean: one page (1-based page, count per page) of users under key, with total_count. */
	private JsonObject userPage(ApiServer.Req r, List<String> ids, String key, String viewer) {
		int page = Math.max(1, Json.num(r.json, "page", 1));
		int size = r.json.has("count") ? Json.num(r.json, "count", 20) : Json.num(r.json, "size", 20);
		JsonArray a = new JsonArray();
		for (int i = (page - 1) * size; i < ids.size() && a.size() < size; i++) a.add(info(ids.get(i), viewer));
		JsonObject o = ApiServer.ok2(r);
		o.add(key, a);
		o.addProperty("range_return", String.valueOf(a.size()));
		o.addProperty("total_count", String.valueOf(ids.size()));
		return o;
	}

	// ---- handlers ----

	/** 55001: FollowOrUnBean{attention_flag}: attention_flag 1 follows suser_id, 0 unfollows. */
	Object follow(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		String other = r.str("suser_id");
		if (!s.accounts.users.containsKey(other) || other.equals(u.id)) return ApiServer.err2(r, "APP_1_20005");
		synchronized (following) {
			Set<String> f = following.computeIfAbsent(u.id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
			if (Json.num(r.json, "attention_flag", 1) == 1) f.add(other);
			else f.remove(other);
		}
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("attention_flag", attention(u.id, other));
		return o;
	}

	/** 55002: SearchUserByNameBean of the users suser_id follows, newest first. */
	Object followList(ApiServer.Req r) {
		List<String> l = followsOf(r.str("suser_id"));
		Collections.reverse(l);
		return userPage(r, l, "user", viewer(r));
	}

	/** 55003: SearchUserByNameBean of suser_id's fans. */
	Object fansList(ApiServer.Req r) {
		return userPage(r, fansOf(r.str("suser_id")), "user", viewer(r));
	}

	/** 55004: SearchUserByNameBean{nickname}: signed-up users whose nickname holds keystr; follow_flag "1" only among those the user follows. */
	Object searchByName(ApiServer.Req r) {
		String viewer = viewer(r);
		String key = r.str("keystr").trim().toLowerCase();
		List<String> l = new ArrayList<>();
		for (Accounts.User u : s.accounts.users.values()) {
			if (u.guest || key.isEmpty() || !u.nickname.toLowerCase().contains(key)) continue;
			if ("1".equals(r.str("follow_flag")) && !follows(viewer, u.id)) continue;
			l.add(u.id);
		}
		Collections.sort(l);
		return userPage(r, l, "nickname", viewer);
	}

	/** 55005: SearchUserBean{jsonData:[{rtype, user}]}: signed-up users, most posts and comments first. */
	Object activeUsers(ApiServer.Req r) {
		String viewer = viewer(r);
		List<Accounts.User> l = new ArrayList<>();
		for (Accounts.User u : s.accounts.users.values()) {
			if (!u.guest && !u.id.equals(viewer)) l.add(u);
		}
		l.sort((a, b) -> s.square.activity(b.id) != s.square.activity(a.id) ? s.square.activity(b.id) - s.square.activity(a.id)
				: b.created.compareTo(a.created));
		JsonArray users = new JsonArray();
		for (Accounts.User u : l) {
			if (users.size() < 12) users.add(info(u.id, viewer));
		}
		JsonArray data = new JsonArray();
		data.add(Json.obj("rtype", "活跃用户", "user", users));
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", data);
		return o;
	}

	private JsonObject batch(ApiServer.Req r, List<String> ids) {
		String viewer = viewer(r);
		JsonArray a = new JsonArray();
		for (String id : ids) {
			if (s.accounts.users.containsKey(id)) a.add(info(id, viewer));
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("jsonData", a);
		return o;
	}

	private static List<String> strings(JsonElement e) {
		List<String> l = new ArrayList<>();
		if (e != null && e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
		}
		return l;
	}

	/** 55006: BatchUserBean{jsonData} of the userIds. */
	Object batchById(ApiServer.Req r) {
		return batch(r, strings(r.json.get("userIds")));
	}

	/** 55007: BatchUserBean{jsonData} of the users bound to the phoneNum numbers. */
	Object batchByPhone(ApiServer.Req r) {
		List<String> ids = new ArrayList<>();
		for (String phone : strings(r.json.get("phoneNum"))) {
			for (Accounts.User u : s.accounts.users.values()) {
				if (!u.telephone.isEmpty() && u.telephone.equals(phone)) ids.add(u.id);
			}
		}
		return batch(r, ids);
	}

	private List<String> visibleOnly(List<String> users, String viewer, String secretType) {
		List<String> l = new ArrayList<>();
		for (String u : users) {
			if (!l.contains(u) && s.accounts.users.containsKey(u) && visible(viewer, u, s.profile.privacy(u, secretType))) l.add(u);
		}
		return l;
	}

	/** 55003003: SearchUserByNameBean of who searched wine_id (secret_type "2" may hide them). */
	Object searchersOfWine(ApiServer.Req r) {
		String viewer = viewer(r);
		return userPage(r, visibleOnly(s.search.searchersOf(r.str("wine_id")), viewer, "2"), "user", viewer);
	}

	/** 55001008: SearchUserByNameBean of who collected wine_id (secret_type "1" may hide them). */
	Object collectorsOfWine(ApiServer.Req r) {
		String viewer = viewer(r);
		return userPage(r, visibleOnly(s.cellar.collectorsOf(r.str("wine_id")), viewer, "1"), "user", viewer);
	}

	/** 55029001: ExpertRecommendBean{total, jsonData}: a certified user's posts rating a wine 4 stars or more. */
	Object expertRecommend(ApiServer.Req r) {
		String who = r.str("suser_id");
		List<JsonObject> l = s.profile.isExpert(who) ? s.square.recommendations(who) : Collections.emptyList();
		int page = Math.max(1, Json.num(r.json, "page", 1)), size = Json.num(r.json, "size", 10);
		JsonArray a = new JsonArray();
		for (int i = (page - 1) * size; i < l.size() && a.size() < size; i++) a.add(l.get(i));
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("total", String.valueOf(l.size()));
		o.add("jsonData", a);
		return o;
	}

	/** 1012: ReceviceBean{userlist}: names and heads of the userlist ids (joined by ";"). */
	Object namesList(ApiServer.Req r) {
		JsonArray a = new JsonArray();
		for (String id : r.str("userlist").split("[;,]")) {
			Accounts.User u = s.accounts.users.get(id.trim());
			if (u == null) continue;
			a.add(Json.obj("user_id", u.id, "nickname", u.nickname, "thumburl", u.avatar.isEmpty() ? "" : s.uploadUrl(u.avatar),
					"identity_auth", "0"));
		}
		JsonObject o = ApiServer.ok(r);
		o.add("userlist", a);
		return o;
	}
}
