// Stand-in for the app's own API server (see ApiServer): profile extras. Privacy of one's cellar and
// searches, certification (reviewed at once: a complete application with a real name, a contact and
// a picture passes), the experience log with the level it gives, and the picture question asked
// before a verification code is sent.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

class Profile {

	/** Levels by experience: {name, lowest experience}. */
	static final Object[][] LEVELS = {{"V1", 0}, {"V2", 100}, {"V3", 500}, {"V4", 2000}};

	private final ApiServer s;
	/** user -> secret_type ("1" cellar, "2" searches) -> "0" everyone, "1" friends, "2" only oneself. */
	private final Map<String, Map<String, String>> privacy = new ConcurrentHashMap<>();
	/** user -> CertificateBean {id, flag, status, content, old_cert_content, reason_content} plus the application. */
	private final Map<String, JsonObject> certificates = new ConcurrentHashMap<>();
	/** Experience entries {user, activity_name, score, ctime}, oldest first. */
	private final List<JsonObject> experience = new CopyOnWriteArrayList<>();
	/** Picture question key -> answer. */
	final Map<String, String> questions = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	Profile(ApiServer s) {
		this.s = s;
		s.on("55001114", this::getPrivacy);
		s.on("55001115", this::setPrivacy);
		s.on("55001111", this::certify);
		s.on("55001112", this::certificateRead);
		s.on("550051001", this::experienceLog);
		s.on("55028001", this::question);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- state read by the other parts ----

	String privacy(String user, String type) {
		return privacy.getOrDefault(user, Collections.emptyMap()).getOrDefault(type, "0");
	}

	/** The user's CertificateBean, null if they never applied. */
	JsonObject certificate(String user) {
		JsonObject c = certificates.get(user);
		return c == null ? null : Json.pick(c, new JsonObject(), "id", "flag", "status", "content", "old_cert_content", "reason_content");
	}

	boolean isExpert(String user) {
		JsonObject c = certificates.get(user);
		return c != null && "2".equals(Json.str(c, "flag"));
	}

	void experience(String user, String activity, int score) {
		experience.add(Json.obj("user", user, "activity_name", activity, "score", String.valueOf(score), "ctime", now()));
	}

	int experienceOf(String user) {
		int n = 0;
		for (JsonObject e : experience) {
			if (Json.str(e, "user").equals(user)) n += Json.num(e, "score", 0);
		}
		return n;
	}

	String levelName(String user) {
		int exp = experienceOf(user);
		String name = "";
		for (Object[] l : LEVELS) {
			if (exp >= (Integer) l[1]) name = (String) l[0];
		}
		return name;
	}

	/** LevelBean of a user: level name, experience and the level table. */
	JsonObject level(String user) {
		JsonArray info = new JsonArray();
		for (int i = 0; i < LEVELS.length; i++) {
			info.add(Json.obj("level_name", LEVELS[i][0], "level_ex_min", String.valueOf(LEVELS[i][1]),
					"level_ex_max", i + 1 < LEVELS.length ? String.valueOf((Integer) LEVELS[i + 1][1] - 1) : "", "ctime", "", "del_flag", "0"));
		}
		return Json.obj("level_name", levelName(user), "experience", String.valueOf(experienceOf(user)), "level_info", info);
	}

	// ---- handlers ----

	/** 55001114: PrivacySettingBean{data:[{secret_type, status}]} of suser_id (one secret_type, or both). */
	Object getPrivacy(ApiServer.Req r) {
		String who = r.str("suser_id").isEmpty() ? r.userId() : r.str("suser_id");
		if (!s.accounts.users.containsKey(who)) return ApiServer.err2(r, s.accounts.sessionError(r));
		JsonArray data = new JsonArray();
		for (String type : new String[]{"1", "2"}) {
			if (r.str("secret_type").isEmpty() || r.str("secret_type").equals(type)) {
				data.add(Json.obj("secret_type", type, "status", privacy(who, type)));
			}
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("data", data);
		return o;
	}

	/** 55001115: sets one's secret_type ("1" cellar, "2" searches) to status "0", "1" or "2". */
	Object setPrivacy(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		if (!r.str("secret_type").matches("[12]") || !r.str("status").matches("[012]")) return ApiServer.err2(r, "APP_1_20005");
		privacy.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>()).put(r.str("secret_type"), r.str("status"));
		return ApiServer.ok2(r);
	}

	/**
	 * 55001111: a certification application (real_name, contacts, content, description, pic_url
	 * array). Reviewed at once: certified (flag "2") when complete, else refused (flag "-1") with the
	 * reason; status "1" until the user has read the outcome (55001112).
	 */
	Object certify(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		JsonElement pics = r.json.get("pic_url");
		boolean hasPic = pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0;
		List<String> missing = new ArrayList<>();
		if (r.str("real_name").trim().isEmpty()) missing.add("真实姓名");
		if (r.str("contacts").trim().isEmpty()) missing.add("联系方式");
		if (r.str("content").trim().isEmpty()) missing.add("认证内容");
		if (!hasPic) missing.add("证明图片");
		JsonObject old = certificates.get(u.id);
		JsonObject c = Json.obj("id", UUID.randomUUID().toString().substring(0, 8), "flag", missing.isEmpty() ? "2" : "-1", "status", "1",
				"content", missing.isEmpty() ? r.str("content") : "", "old_cert_content", old == null ? "" : Json.str(old, "content"),
				"reason_content", missing.isEmpty() ? "" : "缺少" + String.join("、", missing));
		Json.pick(r.json, c, "real_name", "contacts", "description", "pic_url");
		certificates.put(u.id, c);
		return ApiServer.ok2(r);
	}

	/** 55001112: the status of certificate cert_id after the user saw it ("0" edit again, "2" read). */
	Object certificateRead(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		JsonObject c = certificates.get(u.id);
		if (c == null || !Json.str(c, "id").equals(r.str("cert_id"))) return ApiServer.err2(r, "APP_1_20005");
		c.addProperty("status", r.str("cert_status"));
		return ApiServer.ok2(r);
	}

	/** 550051001: ExpLogBean{data:[{mouth, total, result:[{activity_name, score, ctime}]}]}: entries "from,to" (0-based), newest first, by month. */
	Object experienceLog(ApiServer.Req r) {
		Accounts.User u = s.accounts.current(r);
		if (u == null) return ApiServer.err2(r, s.accounts.sessionError(r));
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject e : experience) {
			if (Json.str(e, "user").equals(u.id)) mine.add(0, e);
		}
		int from = 0, to = 20;
		String[] p = r.str("range_fetch").split(",");
		try {
			if (p.length > 1) {
				from = Math.max(0, Integer.parseInt(p[0].trim()));
				to = Integer.parseInt(p[1].trim());
			}
		} catch (NumberFormatException ignored) {
		}
		Map<String, JsonObject> months = new LinkedHashMap<>();
		for (int i = from; i < mine.size() && i < to; i++) {
			JsonObject e = mine.get(i);
			String month = Json.str(e, "ctime").substring(0, 7);
			JsonObject m = months.computeIfAbsent(month, k -> Json.obj("mouth", k, "total", 0, "result", new JsonArray()));
			m.addProperty("total", Json.num(m, "total", 0) + Json.num(e, "score", 0));
			m.getAsJsonArray("result").add(Json.pick(e, new JsonObject(), "activity_name", "score", "ctime"));
		}
		JsonObject o = ApiServer.ok2(r);
		o.add("data", Json.arr(months.values()));
		return o;
	}

	/** 55028001: QuestionImgBean{flag "1", vcode:{key, image}}: a sum to solve, as a base64 PNG of width x height. */
	Object question(ApiServer.Req r) {
		int w = Math.max(60, Json.num(Json.obj("v", r.query.get("width")), "v", 200));
		int h = Math.max(20, Json.num(Json.obj("v", r.query.get("height")), "v", 32));
		int a = 1 + random.nextInt(9), b = 1 + random.nextInt(9);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h * 3 / 4));
		g.drawString(a + " + " + b + " = ?", 8, h * 4 / 5);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (java.io.IOException e) {
			return ApiServer.err2(r, "APP_1_20005");
		}
		String key = UUID.randomUUID().toString().replace("-", "");
		questions.put(key, String.valueOf(a + b));
		JsonObject o = ApiServer.ok2(r);
		o.addProperty("flag", "1");
		o.addProperty("desc", "请输入图中算式的结果");
		o.add("vcode", Json.obj("key", key, "image", Base64.getEncoder().encodeToString(out.toByteArray())));
		return o;
	}
}
