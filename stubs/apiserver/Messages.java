// Stand-in for the app's own API server (see ApiServer): messages between users (text, or a picture
// uploaded first), the conversation list and one conversation's history, read and remove, unread
// counts, feedback and its list, shake, and the app's event log (5009) and error reports (1071).
package apiserver;

import com.google.gson.JsonArray;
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
import java.util.concurrent.CopyOnWriteArrayList;

class Messages {

	static class Msg {
		String id, from, to, type, text = "", image = "", mediaId = "", time;
		boolean read;
		final Set<String> removedFor = ConcurrentHashMap.newKeySet();
	}

	/** The answer every feedback gets at once. */
	static final String FEEDBACK_REPLY = "感谢您的反馈，我们会尽快处理。";

	private final ApiServer s;
	private final List<Msg> msgs = new CopyOnWriteArrayList<>();
	/** Feedback: {user, content, time, email, phone}, oldest first. */
	final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
	/** The app's event log (5009) and error reports (1071, 1085), as sent. */
	final List<JsonObject> logs = new CopyOnWriteArrayList<>();
	private int seq = 0;

	Messages(ApiServer s) {
		this.s = s;
		s.on("2115", this::send);
		s.on("2121", this::conversations);
		s.on("2116", this::history);
		s.on("2122", this::readAll);
		s.on("2123", this::removeConversation);
		s.on("2124", this::removeMessage);
		s.on("8027", this::unreadCounts);
		s.on("2112", this::cellarUnread);
		s.on("1062", this::sendFeedback);
		s.on("1066", this::feedbackList);
		s.on("1096", this::shake);
		s.on("5009", this::log);
		s.on("1071", this::log);
		s.on("1085", this::log);
		s.on("1091", this::icon);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String other(Msg m, String me) {
		return m.from.equals(me) ? m.to : m.from;
	}

	/** The messages of the conversation of me with uid (all of me's when uid is null), oldest first. */
	private List<Msg> of(String me, String uid) {
		List<Msg> l = new ArrayList<>();
		for (Msg m : msgs) {
			if ((m.from.equals(me) || m.to.equals(me)) && !m.removedFor.contains(me) && (uid == null || other(m, me).equals(uid))) l.add(m);
		}
		return l;
	}

	int unread(String me) {
		int n = 0;
		for (Msg m : of(me, null)) {
			if (m.to.equals(me) && !m.read) n++;
		}
		return n;
	}

	/** GainMsgsBean / AllListNewsMsgBean of a message. */
	private static JsonObject bean(Msg m) {
		JsonObject o = Json.obj("msg_id", m.id, "user_id", m.from, "msg_type", m.type, "text", m.text, "createtime", m.time,
				"msg_status", m.read ? "1" : "0");
		if ("image".equals(m.type)) {
			o.addProperty("image", m.image);
			o.addProperty("media_id", m.mediaId);
		}
		return o;
	}

	private String head(String user) {
		Accounts.User u = s.accounts.users.get(user);
		return u == null || u.avatar.isEmpty() ? "" : s.uploadUrl(u.avatar);
	}

	private String nick(String user) {
		Accounts.User u = s.accounts.users.get(user);
		return u == null ? "" : u.nickname;
	}

	// ---- handlers ----

	/** 2115: a message to ruser_id: msg_type "text" (data.content) or "image" (data.image, data.media_id of a 5005 upload). */
	Object send(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		JsonObject data = r.obj("data");
		Msg m = new Msg();
		m.from = u.id;
		m.to = r.str("ruser_id");
		m.type = r.str("msg_type").isEmpty() ? "text" : r.str("msg_type");
		m.text = "image".equals(m.type) ? "[图片]" : Json.str(data, "content");
		m.image = Json.str(data, "image");
		m.mediaId = Json.str(data, "media_id");
		if (!s.accounts.users.containsKey(m.to) || m.to.equals(u.id) || "text".equals(m.type) && m.text.trim().isEmpty()
				|| "image".equals(m.type) && m.image.isEmpty()) {
			return ApiServer.err2(r, "APP_1_20005");
		}
		synchronized (this) {
			m.id = String.valueOf(++seq);
		}
		m.time = now();
		msgs.add(m);
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("msg_id", m.id);
		return o;
	}

	/** 2121: UserAllListNews{msgList}: one row per conversation, newest first, each with its last 20 messages (newest first). */
	Object conversations(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		Map<String, List<Msg>> byUser = new LinkedHashMap<>();
		List<Msg> all = of(u.id, null);
		Collections.reverse(all);
		for (Msg m : all) byUser.computeIfAbsent(other(m, u.id), k -> new ArrayList<>()).add(m);
		JsonArray list = new JsonArray();
		for (Map.Entry<String, List<Msg>> e : byUser.entrySet()) {
			JsonArray ms = new JsonArray();
			int unread = 0;
			for (Msg m : e.getValue()) {
				if (ms.size() < 20) ms.add(bean(m));
				if (m.to.equals(u.id) && !m.read) unread++;
			}
			Msg last = e.getValue().get(0);
			list.add(Json.obj("user_id", e.getKey(), "nick_name", nick(e.getKey()), "identity_auth", "0",
					"headimgurl", head(e.getKey()), "lastMsg", last.text, "lastTime", last.time,
					"unreadCount", String.valueOf(unread), "message", ms));
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("msgList", list);
		return o;
	}

	/**
	 * 2116: GainMsgBean{nick_name, message:[{user_id: uid, message:[…]}]}: the conversation with uid,
	 * newest first, range_fetch "first,last" (1-based, as Req.range; the app's end_time, the oldest
	 * shown, then adds nothing).
	 */
	Object history(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		String uid = r.str("uid");
		List<Msg> l = of(u.id, uid);
		Collections.reverse(l);
		int[] range = r.range();
		JsonArray ms = new JsonArray();
		for (int i = range[0]; i < l.size() && ms.size() < range[1]; i++) ms.add(bean(l.get(i)));
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("nick_name", nick(uid));
		JsonArray message = new JsonArray();
		if (ms.size() > 0) message.add(Json.obj("user_id", uid, "message", ms));
		o.add("message", message);
		return o;
	}

	/** 2122: BaseStatusApiBean: marks the messages from uid as read. */
	Object readAll(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		for (Msg m : of(u.id, r.str("uid"))) {
			if (m.to.equals(u.id)) m.read = true;
		}
		return ApiServer.ok2(r);
	}

	/** 2123: BaseStatusApiBean: removes the conversation with uid (for this user only). */
	Object removeConversation(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		for (Msg m : of(u.id, r.str("uid"))) m.removedFor.add(u.id);
		return ApiServer.ok2(r);
	}

	/** 2124: BaseStatusApiBean: removes one message (msg_id) of the conversation with uid. */
	Object removeMessage(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		for (Msg m : of(u.id, r.str("uid"))) {
			if (m.id.equals(r.str("msg_id"))) m.removedFor.add(u.id);
		}
		return ApiServer.ok2(r);
	}

	/** 8027: UnReadMsgCountBean{unread_msglist:{search, mine}}: unread searches; unread messages and square notices. */
	Object unreadCounts(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		JsonObject o = ApiServer.ok2(r);
		o.add("unread_msglist", Json.obj("search", s.search.unread(u.id), "mine", unread(u.id) + s.square.unreadNotices(u.id)));
		return o;
	}

	/** 2112: MyCellarUnReadBean: the cellar's size; the stand-in marks no cellar entry as unread. */
	Object cellarUnread(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		JsonObject o = ApiServer.ok(r);
		o.addProperty("unReadCount", "0");
		o.addProperty("range_return", "0");
		o.addProperty("all_counts", String.valueOf(s.cellar.count(u.id)));
		o.add("cellar", new JsonArray());
		return o;
	}

	/** 1062: a feedback text (description), kept; the description of the reply is the answer shown. */
	Object sendFeedback(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		if (r.str("description").trim().isEmpty()) return ApiServer.err(r, "APP_1_20005");
		feedback.add(Json.obj("user", u.id, "content", r.str("description"), "time", now(), "email", r.str("email"), "phone", r.str("phone")));
		ApiServer.log("feedback from " + u.id + ": " + r.str("description"));
		JsonObject o = ApiServer.ok(r);
		o.getAsJsonObject("result").addProperty("description", FEEDBACK_REPLY);
		return o;
	}

	/** 1066: FeedBackBean{msg_list}: the user's feedback with its answers, newest first, page/size. */
	Object feedbackList(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err(r, s.accounts.sessionError(r));
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject f : feedback) {
			if (Json.str(f, "user").equals(u.id)) mine.add(0, f);
		}
		int page = Math.max(1, Json.num(r.json, "page", 1)), size = Math.max(1, Json.num(r.json, "size", 20));
		JsonArray a = new JsonArray();
		for (int i = (page - 1) * size; i < mine.size() && a.size() < size; i++) {
			JsonObject f = mine.get(i);
			a.add(Json.obj("content", Json.str(f, "content"), "createTime", Json.str(f, "time"),
					"reply_list", Json.obj("replyContent", FEEDBACK_REPLY)));
		}
		JsonObject o = ApiServer.ok(r);
		o.addProperty("range_return", String.valueOf(a.size()));
		o.addProperty("total_count", String.valueOf(mine.size()));
		o.add("msg_list", a);
		return o;
	}

	/** 1096: ShakeBean{ad_list}: shaking opens a wine (showType 2), one of the most popular. */
	Object shake(ApiServer.Req r) {
		List<JsonObject> pop = s.catalogue.popular();
		JsonObject w = pop.get((int) (Math.random() * Math.min(5, pop.size())));
		JsonObject y = Catalogue.year(w, "");
		JsonObject o = ApiServer.ok(r);
		o.add("ad_list", Json.obj("showType", 2, "adImg", s.catalogue.labelUrl(w), "adUrl", "",
				"match", Json.obj("wine_id", Json.str(w, "wine_id"), "sign", Json.str(y, "year"), "year", Json.str(y, "year"))));
		return o;
	}

	/** 5009 (event log), 1071 (error report), 1085 (a shop link of a wine): kept as sent. */
	Object log(ApiServer.Req r) {
		logs.add(r.json);
		return ApiServer.ok(r);
	}

	/** 1091: IconLinkBean{icon_list} of QueryName: the stand-in has no icons to offer. */
	Object icon(ApiServer.Req r) {
		JsonObject o = ApiServer.ok(r);
		o.add("icon_list", Json.obj("iconImg", "", "iconContent", r.str("QueryName"), "iconCount", "0"));
		return o;
	}
}
