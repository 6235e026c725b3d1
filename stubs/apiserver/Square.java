// Stand-in for the app's own API server (see ApiServer): the square ("淘醉"). Posts with stars, text,
// photos (the URLs of earlier uploads), topics and place; the feed tabs with the max_time cursor, a
// post's detail, comments and replies, likes of posts and comments, deletes, a user's, a topic's and
// a wine's posts, the comment and like notices of each user, reports, and comments on a wine's page.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

class Square {

	static class Post {
		String id, user, wineId = "", sign = "", wineInfo = "", starrate = "", content = "", mediaUrl = "", goUrl = "";
		String msgtype = "", appraise = "", thirdPlatform = "", thirdProduct = "", ctime, price = "", capacity = "";
		String country = "", province = "", city = "", area = "", place = "";
		long ts;
		final List<String> topics = new ArrayList<>();
		/** Likers with the time they liked, in order. */
		final Map<String, Long> likes = Collections.synchronizedMap(new LinkedHashMap<>());
	}

	static class Comment {
		String id, pubId, user, ruser = "", ropinion = "", content, ctime;
		long ts;
		final Map<String, Long> likes = Collections.synchronizedMap(new LinkedHashMap<>());
	}

	/** The topics one can pick when publishing: {topic_id, name, description}. */
	static final String[][] TOPICS = {{"1", "周末品酒会", "和朋友一起喝了什么"}, {"2", "百元好酒", "一百元上下的惊喜"},
			{"3", "配餐心得", "这支酒配什么菜"}, {"4", "旅行中的酒", "在路上喝到的酒"}};

	private static final int FEED_PAGE = 10;

	private final ApiServer s;
	private final List<Post> posts = new CopyOnWriteArrayList<>(); // newest first
	private final List<Comment> comments = new CopyOnWriteArrayList<>();
	/** Reports: {user, suser_id, comment_id, comment_type, report_type, content}. */
	final List<JsonObject> reports = new CopyOnWriteArrayList<>();
	/** When each user last fetched their comment (8016) and like (8017) notices. */
	private final Map<String, Long> seenComments = new ConcurrentHashMap<>(), seenLikes = new ConcurrentHashMap<>();
	private long lastTs = 0;
	private int seq = 0;

	Square(ApiServer s) {
		this.s = s;
		s.on("8001", this::publish);
		s.on("8002", this::feed);
		s.on("8021", this::detail);
		s.on("8003", this::comment);
		s.on("8004", this::commentList);
		s.on("8005", this::likePost);
		s.on("8006", this::likerList);
		s.on("8009", this::likeComment);
		s.on("8014", this::deletePost);
		s.on("8015", this::deleteComment);
		s.on("8010", this::userPosts);
		s.on("8023", this::topics);
		s.on("8024", this::topicPosts);
		s.on("8025", this::winePosts);
		s.on("8016", this::commentNotices);
		s.on("8017", this::likeNotices);
		s.on("8018", this::newCommentCount);
		s.on("8019", this::newLikeCount);
		s.on("8030", this::report);
		s.on("8031", this::reported);
		s.on("1020", this::wineComment);
	}

	private synchronized long stamp() {
		lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
		return lastTs;
	}

	private static String time(long ts) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ts));
	}

	// ---- state read by the other parts ----

	int postCount(String user) {
		return select(p -> p.user.equals(user)).size();
	}

	/** Posts and comments a user wrote (55005 ranks active users by it). */
	int activity(String user) {
		int n = postCount(user);
		for (Comment c : comments) {
			if (c.user.equals(user)) n++;
		}
		return n;
	}

	/** Unread comment and like notices of a user (8027's "mine"). */
	int unreadNotices(String user) {
		return unread(commentNoticesOf(user), seenComments.getOrDefault(user, 0L))
				+ unread(likeNoticesOf(user), seenLikes.getOrDefault(user, 0L));
	}

	/** ExpertRecommendBean.RecommendDetailBean rows: the user's posts rating a catalogue wine 4 stars or more. */
	List<JsonObject> recommendations(String user) {
		List<JsonObject> l = new ArrayList<>();
		for (Post p : select(x -> x.user.equals(user) && s.catalogue.wines.containsKey(x.wineId) && stars(x) >= 4)) {
			JsonObject w = s.catalogue.wines.get(p.wineId), y = Catalogue.year(w, p.sign);
			JsonObject rt = y.getAsJsonArray("retailers").size() > 0 ? y.getAsJsonArray("retailers").get(0).getAsJsonObject() : new JsonObject();
			l.add(Json.obj("picUrl", s.catalogue.labelUrl(w), "nameCh", Json.str(w, "name_ch"), "label", p.content,
					"currentPrice", Json.str(y, "price"), "website", Json.str(rt, "name"), "timeDesc", p.ctime,
					"detailLink", Json.str(rt, "url").isEmpty() ? s.baseUrl() + "page/12/" + p.wineId + "/" + Json.str(y, "year") : Json.str(rt, "url")));
		}
		return l;
	}

	private static float stars(Post p) {
		try {
			return Float.parseFloat(p.starrate);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private List<Post> select(Predicate<Post> keep) {
		List<Post> l = new ArrayList<>();
		for (Post p : posts) {
			if (keep.test(p)) l.add(p);
		}
		return l;
	}

	private Post post(String id) {
		for (Post p : posts) {
			if (p.id.equals(id)) return p;
		}
		return null;
	}

	private Comment comment(String id) {
		for (Comment c : comments) {
			if (c.id.equals(id)) return c;
		}
		return null;
	}

	private List<Comment> commentsOf(String pubId) {
		List<Comment> l = new ArrayList<>();
		for (Comment c : comments) {
			if (c.pubId.equals(pubId)) l.add(c);
		}
		return l;
	}

	// ---- beans ----

	private static JsonObject topic(String id) {
		for (String[] t : TOPICS) {
			if (t[0].equals(id)) return Json.obj("topic_id", t[0], "name", t[1], "image_url", "", "description", t[2]);
		}
		return null;
	}

	/** SquareListBean of a post as viewer sees it. */
	private JsonObject bean(Post p, String viewer) {
		JsonArray topics = new JsonArray();
		for (String t : p.topics) {
			if (topic(t) != null) topics.add(topic(t));
		}
		JsonObject o = Json.obj("pub_id", p.id, "user_id", p.user, "wine_id", p.wineId, "sign", p.sign, "wine_info", p.wineInfo,
				"starrate", p.starrate, "content", p.content, "media_url", p.mediaUrl, "country", p.country,
				"province", p.province, "city", p.city, "area", p.area, "place", p.place, "phoneMode", "",
				"ctime", p.ctime, "timestamp", String.valueOf(p.ts), "goalUrl", p.goUrl, "go_url", p.goUrl,
				"opinionCount", String.valueOf(commentsOf(p.id).size()),
				"praiseInfo", Json.obj("praiseCount", String.valueOf(p.likes.size()), "praiseStatus", p.likes.containsKey(viewer) ? "1" : "0"),
				"topics", topics, "moduletype", "pub", "stick_flag", "0", "userInfo", s.users.info(p.user, viewer),
				"third_platformId", p.thirdPlatform, "third_productId", p.thirdProduct, "appraise", p.appraise,
				"buyStatus", "0", "yellowStatus", "0", "price", p.price, "capacity", p.capacity, "recommdUrl", "");
		if (!p.msgtype.isEmpty()) {
			o.addProperty("msgtype", p.msgtype);
			o.addProperty("color", "aa1e38");
		}
		return o;
	}

	/** SquareCommentListBean.OpinionListBean of a comment. */
	private JsonObject commentBean(Comment c, String viewer) {
		JsonObject o = Json.obj("opinion_id", c.id, "pub_id", c.pubId, "user_id", c.user, "ruser_id", c.ruser,
				"content", c.content, "media_url", "", "ctime", c.ctime, "timestamp", String.valueOf(c.ts),
				"praiseInfo", Json.obj("praiseCount", String.valueOf(c.likes.size()), "praiseStatus", c.likes.containsKey(viewer) ? "1" : "0"),
				"userInfo", s.users.info(c.user, viewer));
		if (!c.ruser.isEmpty()) o.add("retuserInfo", s.users.info(c.ruser, viewer));
		return o;
	}

	/** SquareMsgListBean of a list of posts. */
	private JsonObject list(ApiServer.Req r, List<Post> l, String viewer) {
		JsonArray a = new JsonArray();
		float sum = 0;
		int rated = 0;
		for (Post p : l) {
			a.add(bean(p, viewer));
			if (stars(p) > 0) {
				sum += stars(p);
				rated++;
			}
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("range_return", a.size());
		o.addProperty("avg_score", rated == 0 ? 0 : Math.round(sum * 10 / rated) / 10f);
		o.add("square_list", a);
		return o;
	}

	/** The posts before the max_time cursor (all when empty), at most size of them. */
	private static List<Post> before(List<Post> l, String maxTime, int size) {
		long max = Long.MAX_VALUE;
		try {
			if (!maxTime.isEmpty()) max = Long.parseLong(maxTime);
		} catch (NumberFormatException ignored) {
		}
		List<Post> out = new ArrayList<>();
		for (Post p : l) {
			if (p.ts < max && out.size() < size) out.add(p);
		}
		return out;
	}

	/** One 1-based page of a list. */
	private static <T> List<T> page(List<T> l, ApiServer.Req r, int defSize) {
		int page = Math.max(1, Json.num(r.json, "page", 1)), size = Json.num(r.json, "size", defSize);
		List<T> out = new ArrayList<>();
		for (int i = (page - 1) * size; i >= 0 && i < l.size() && out.size() < size; i++) out.add(l.get(i));
		return out;
	}

	private String viewer(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		return u == null ? "" : u.id;
	}

	// ---- posts ----

	/**
	 * 8001 (the reply is read as WxAccessTokenBean{result, square_list}): a post with stars, text,
	 * wine, photos (media_url {"img_url":[{source, thumb}]} of uploaded URLs), appraise tags, topic
	 * ids and place; msgtype "分享" for a shared page (go_url).
	 */
	Object publish(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		if (r.str("content").trim().isEmpty() && r.str("media_url").isEmpty() && r.str("go_url").isEmpty() && r.str("wine_id").isEmpty()) {
			return ApiServer.err(r, "APP_1_20005");
		}
		Post p = new Post();
		synchronized (this) {
			p.id = String.valueOf(++seq);
		}
		p.user = u.id;
		p.ts = stamp();
		p.ctime = time(p.ts);
		p.wineId = r.str("wine_id");
		p.wineInfo = r.str("wine_info");
		if (s.catalogue.wines.containsKey(p.wineId)) {
			JsonObject w = s.catalogue.wines.get(p.wineId);
			p.sign = Json.str(Catalogue.year(w, ""), "year");
			if (p.wineInfo.isEmpty() || "null".equals(p.wineInfo)) {
				p.wineInfo = ApiServer.GSON.toJson(Json.obj("name_ch", Json.str(w, "name_ch"), "name_en", Json.str(w, "name_en"),
						"country", Json.str(w, "country"), "region", Json.str(w, "region"), "winery", Json.str(w, "winery"),
						"wineYear", p.sign, "imgurl_source", s.catalogue.labelUrl(w), "imgurl_thumb", s.catalogue.labelUrl(w)));
			}
		}
		if ("null".equals(p.wineInfo)) p.wineInfo = "";
		p.starrate = r.str("starrate");
		p.content = r.str("content");
		p.mediaUrl = media(r.str("media_url"));
		p.goUrl = r.str("go_url");
		p.msgtype = r.str("msgtype");
		p.appraise = r.str("appraise");
		p.thirdPlatform = r.str("third_platformId");
		p.thirdProduct = r.str("third_productId");
		p.country = r.str("country");
		p.province = r.str("province");
		p.city = r.str("city");
		p.area = r.str("area");
		p.place = r.str("place");
		JsonElement t = r.json.get("topics");
		if (t != null && t.isJsonArray()) {
			for (JsonElement e : t.getAsJsonArray()) p.topics.add(e.getAsString());
		}
		posts.add(0, p);
		s.profile.experience(u.id, "发布淘醉", 10);
		JsonObject o = ApiServer.ok(r);
		JsonArray a = new JsonArray();
		a.add(bean(p, u.id));
		o.add("square_list", a);
		return o;
	}

	/** The photos' JSON text as kept: this server's uploads are their own thumbnails (the app's "…/sthumb" names none of them). */
	private String media(String text) {
		if (text.isEmpty()) return "";
		try {
			JsonObject m = JsonParser.parseString(text).getAsJsonObject();
			JsonElement imgs = m.get("img_url");
			if (imgs != null && imgs.isJsonArray()) {
				for (JsonElement e : imgs.getAsJsonArray()) {
					JsonObject img = e.getAsJsonObject();
					if (Json.str(img, "source").startsWith(s.baseUrl() + "files/")) img.addProperty("thumb", Json.str(img, "source"));
				}
			}
			return ApiServer.GSON.toJson(m);
		} catch (RuntimeException e) {
			return text;
		}
	}

	private static boolean hasPhotos(Post p) {
		try {
			JsonElement imgs = JsonParser.parseString(p.mediaUrl).getAsJsonObject().get("img_url");
			return imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * 8002: SquareMsgListBean of a tab, ten posts before max_time: follow_flag "2" every post, "1"
	 * the posts of the users one follows, "0" (精选) posts with photos or that others liked or
	 * commented on.
	 */
	Object feed(ApiServer.Req r) {
		String viewer = viewer(r);
		String flag = r.str("follow_flag");
		List<Post> l = select(p -> "1".equals(flag) ? s.users.follows(viewer, p.user)
				: !"0".equals(flag) || hasPhotos(p) || !p.likes.isEmpty() || !commentsOf(p.id).isEmpty());
		return list(r, before(l, r.str("max_time"), Json.num(r.json, "size", FEED_PAGE)), viewer);
	}

	/** 8021: SquareMsgListBean{square_info} of pub_id; a deleted post is refused (APP_1_80021). */
	Object detail(ApiServer.Req r) {
		Post p = post(r.str("pub_id"));
		if (p == null) return ApiServer.err(r, "APP_1_80021");
		JsonObject o = ApiServer.ok(r);
		o.add("square_info", bean(p, viewer(r)));
		return o;
	}

	/** 8010: SquareMsgListBean of queryuserId's posts before max_time (size per page). */
	Object userPosts(ApiServer.Req r) {
		String who = r.str("queryuserId");
		List<Post> l = select(p -> p.user.equals(who));
		JsonObject o = list(r, before(l, r.str("max_time"), Json.num(r.json, "size", FEED_PAGE)), viewer(r));
		o.addProperty("total_count", String.valueOf(l.size()));
		return o;
	}

	/** 8023: GetTopicListBean{topic_list}. */
	Object topics(ApiServer.Req r) {
		JsonArray a = new JsonArray();
		for (String[] t : TOPICS) a.add(topic(t[0]));
		JsonObject o = ApiServer.ok(r);
		o.add("topic_list", a);
		return o;
	}

	/** 8024: SquareMsgListBean of the posts under topic_name (page, size). */
	Object topicPosts(ApiServer.Req r) {
		String id = "";
		for (String[] t : TOPICS) {
			if (t[1].equals(r.str("topic_name")) || t[0].equals(r.str("topic_id"))) id = t[0];
		}
		final String topicId = id;
		List<Post> l = select(p -> p.topics.contains(topicId));
		JsonObject o = list(r, page(l, r, FEED_PAGE), viewer(r));
		o.addProperty("total_count", String.valueOf(l.size()));
		return o;
	}

	/** 8025: SquareMsgListBean of the posts on wine_id (follow_user_flag "1": only of users one follows), with avg_score. */
	Object winePosts(ApiServer.Req r) {
		String viewer = viewer(r);
		String wine = r.str("wine_id");
		boolean friends = "1".equals(r.str("follow_user_flag"));
		List<Post> l = select(p -> p.wineId.equals(wine) && (!friends || s.users.follows(viewer, p.user)));
		JsonObject o = list(r, page(l, r, FEED_PAGE), viewer);
		JsonObject all = list(r, l, viewer);
		o.add("avg_score", all.get("avg_score"));
		o.addProperty("total_count", String.valueOf(l.size()));
		return o;
	}

	/** 8014: deletes one's own post with its comments. */
	Object deletePost(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Post p = post(r.str("pub_id"));
		if (p == null || !p.user.equals(u.id)) return ApiServer.err(r, "APP_1_20005");
		posts.remove(p);
		comments.removeAll(commentsOf(p.id));
		return ApiServer.ok(r);
	}

	// ---- comments and likes ----

	/** 8003: a comment on pub_id, or a reply to ropinion_id by ruser_id. */
	Object comment(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		if (post(r.str("pub_id")) == null || r.str("content").trim().isEmpty()) return ApiServer.err(r, "APP_1_20005");
		Comment c = new Comment();
		synchronized (this) {
			c.id = "o" + (++seq);
		}
		c.pubId = r.str("pub_id");
		c.user = u.id;
		Comment target = comment(r.str("ropinion_id"));
		if (target != null) {
			c.ropinion = target.id;
			c.ruser = target.user;
		} else if (s.accounts.users.containsKey(r.str("ruser_id"))) {
			c.ruser = r.str("ruser_id");
		}
		c.content = r.str("content");
		c.ts = stamp();
		c.ctime = time(c.ts);
		comments.add(c);
		s.profile.experience(u.id, "发表评论", 2);
		JsonObject o = ApiServer.ok(r);
		o.getAsJsonObject("result").addProperty("description", "评论成功");
		return o;
	}

	/** 8004: SquareCommentListBean of pub_id's comments, newest first (the app shows them oldest on top), page/size. */
	Object commentList(ApiServer.Req r) {
		String viewer = viewer(r);
		List<Comment> l = commentsOf(r.str("pub_id"));
		Collections.reverse(l);
		JsonArray a = new JsonArray();
		for (Comment c : page(l, r, 20)) a.add(commentBean(c, viewer));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("range_return", a.size());
		o.add("opinion_list", a);
		return o;
	}

	/** 8005: likes ("1") or unlikes ("0") pub_id (praiseStatus is the state before the tap: "0" likes). */
	Object likePost(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Post p = post(r.str("pub_id"));
		if (p == null) return ApiServer.err(r, "APP_1_20005");
		if ("1".equals(r.str("praiseStatus"))) p.likes.remove(u.id);
		else p.likes.put(u.id, stamp());
		return ApiServer.ok(r);
	}

	/** 8009: likes or unlikes the comment opinion_id, as 8005. */
	Object likeComment(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Comment c = comment(r.str("opinion_id"));
		if (c == null) return ApiServer.err(r, "APP_1_20005");
		if ("1".equals(r.str("praiseStatus"))) c.likes.remove(u.id);
		else c.likes.put(u.id, stamp());
		return ApiServer.ok(r);
	}

	/** 8006: SquareMsgPraiseBean{praise_list:[{user_id, ctime, userInfo}]}: who liked pub_id, newest first. */
	Object likerList(ApiServer.Req r) {
		Post p = post(r.str("pub_id"));
		if (p == null) return ApiServer.err(r, "APP_1_20005");
		String viewer = viewer(r);
		List<Map.Entry<String, Long>> l;
		synchronized (p.likes) {
			l = new ArrayList<>(p.likes.entrySet());
		}
		Collections.reverse(l);
		JsonArray a = new JsonArray();
		for (Map.Entry<String, Long> e : page(l, r, 20)) {
			a.add(Json.obj("user_id", e.getKey(), "ctime", time(e.getValue()), "userInfo", s.users.info(e.getKey(), viewer)));
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("range_return", a.size());
		o.addProperty("total_count", String.valueOf(l.size()));
		o.add("praise_list", a);
		return o;
	}

	/** 8015: deletes a comment of one's own, or any comment on one's own post (with the replies to it). */
	Object deleteComment(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		Comment c = comment(r.str("opinion_id"));
		Post p = c == null ? null : post(c.pubId);
		if (c == null || !c.user.equals(u.id) && (p == null || !p.user.equals(u.id))) return ApiServer.err(r, "APP_1_20005");
		comments.remove(c);
		for (Comment x : comments) {
			if (x.ropinion.equals(c.id)) comments.remove(x);
		}
		return ApiServer.ok(r);
	}

	/** 1020: a comment on a wine's page (comment{wine_id, sign, grade, description}), kept as a note in the user's cellar, where 1019 shows it. */
	Object wineComment(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject c = r.obj("comment");
		if (!s.catalogue.wines.containsKey(Json.str(c, "wine_id"))) return ApiServer.err(r, "APP_1_10001");
		if (Json.str(c, "description").trim().isEmpty()) return ApiServer.err(r, "APP_1_20005");
		s.cellar.note(u.id, Json.str(c, "wine_id"), Json.str(c, "sign"), Json.str(c, "description"), Json.str(c, "grade"));
		return ApiServer.ok(r);
	}

	// ---- notices ----

	/** {time, bean} rows, newest first: others' comments on the user's posts and replies to the user. */
	private List<Object[]> commentNoticesOf(String user) {
		List<Object[]> l = new ArrayList<>();
		for (Comment c : comments) {
			Post p = post(c.pubId);
			if (p == null || c.user.equals(user) || !p.user.equals(user) && !c.ruser.equals(user)) continue;
			l.add(new Object[]{c.ts, Json.obj("opinion_id", c.id, "pub_id", c.pubId, "user_id", c.user, "content", c.content,
					"ctime", c.ctime, "timestamp", String.valueOf(c.ts), "media_url", p.mediaUrl,
					"userInfo", s.users.info(c.user, user), "square_info", bean(p, user))});
		}
		l.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
		return l;
	}

	/** {time, bean} rows, newest first: others' likes of the user's posts and comments (opinionsource: the liked comment). */
	private List<Object[]> likeNoticesOf(String user) {
		List<Object[]> l = new ArrayList<>();
		for (Post p : posts) {
			if (!p.user.equals(user)) continue;
			synchronized (p.likes) {
				for (Map.Entry<String, Long> e : p.likes.entrySet()) {
					if (e.getKey().equals(user)) continue;
					l.add(new Object[]{e.getValue(), Json.obj("pub_id", p.id, "user_id", e.getKey(), "content", p.content,
							"ctime", time(e.getValue()), "media_url", p.mediaUrl, "userInfo", s.users.info(e.getKey(), user),
							"square_info", bean(p, user))});
				}
			}
		}
		for (Comment c : comments) {
			Post p = post(c.pubId);
			if (!c.user.equals(user) || p == null) continue;
			synchronized (c.likes) {
				for (Map.Entry<String, Long> e : c.likes.entrySet()) {
					if (e.getKey().equals(user)) continue;
					l.add(new Object[]{e.getValue(), Json.obj("pub_id", p.id, "opinion_id", c.id, "user_id", e.getKey(),
							"content", c.content, "opinionsource", c.content, "ctime", time(e.getValue()), "media_url", p.mediaUrl,
							"userInfo", s.users.info(e.getKey(), user), "square_info", bean(p, user))});
				}
			}
		}
		l.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
		return l;
	}

	private static int unread(List<Object[]> l, long seen) {
		int n = 0;
		for (Object[] x : l) {
			if ((Long) x[0] > seen) n++;
		}
		return n;
	}

	private JsonObject notices(ApiServer.Req r, List<Object[]> l, String key) {
		JsonArray a = new JsonArray();
		for (Object[] x : page(l, r, 20)) a.add((JsonObject) x[1]);
		JsonObject o = ApiServer.ok(r);
		o.addProperty("range_return", a.size());
		o.add(key, a);
		return o;
	}

	/** 8016: SquareCommentNewsBean{opinion_noticelist}; fetching marks them read. */
	Object commentNotices(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		seenComments.put(u.id, stamp());
		return notices(r, commentNoticesOf(u.id), "opinion_noticelist");
	}

	/** 8017: SquareNewsPraiseBean{praise_noticelist}; fetching marks them read. */
	Object likeNotices(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		seenLikes.put(u.id, stamp());
		return notices(r, likeNoticesOf(u.id), "praise_noticelist");
	}

	/** 8018: NewsCommentCountBean{opinion_noticeCount}: comment notices not yet fetched. */
	Object newCommentCount(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("opinion_noticeCount", String.valueOf(unread(commentNoticesOf(u.id), seenComments.getOrDefault(u.id, 0L))));
		return o;
	}

	/** 8019: NewsPraiseCountBean{praise_noticeCount}: like notices not yet fetched. */
	Object newLikeCount(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("praise_noticeCount", String.valueOf(unread(likeNoticesOf(u.id), seenLikes.getOrDefault(u.id, 0L))));
		return o;
	}

	// ---- reports ----

	private JsonObject findReport(String user, ApiServer.Req r) {
		for (JsonObject x : reports) {
			if (Json.str(x, "user").equals(user) && Json.str(x, "suser_id").equals(r.str("suser_id"))
					&& Json.str(x, "comment_id").equals(r.str("comment_id")) && Json.str(x, "comment_type").equals(r.str("comment_type"))) {
				return x;
			}
		}
		return null;
	}

	/** 8030: InformBean: a report of a post (comment_type 1), comment (2) or user (3), kept once per reporter. */
	Object report(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		if (r.str("report_type").isEmpty()) return ApiServer.err(r, "APP_1_20005");
		if (findReport(u.id, r) == null) {
			reports.add(Json.obj("user", u.id, "suser_id", r.str("suser_id"), "comment_id", r.str("comment_id"),
					"comment_type", r.str("comment_type"), "report_type", r.str("report_type"), "content", r.str("content"), "time", time(stamp())));
			ApiServer.log("report by " + u.id + " of " + r.str("comment_type") + "/" + r.str("comment_id") + ": " + r.str("report_type"));
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("haveInform", true);
		return o;
	}

	/** 8031: InformBean{haveInform}: whether the user already reported it. */
	Object reported(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("haveInform", findReport(u.id, r) != null);
		return o;
	}
}
