// Stand-in for the app's own API server (see ApiServer): accounts and sessions. Guest, phone/e-mail
// and social sign-in, sign-up with a verification code (the SMS sender is a stand-in that writes the
// code to the server's log), passwords (the MD5 the app sends), profile, bindings, UA and push token.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Accounts {

	static class User {
		String id, login = "", pwd = "", session = "", device = "";
		String nickname = "", gender = "0", signature = "", birth = "", occupation = "";
		String country = "", province = "", city = "", telephone = "", email = "", avatar = "";
		String created, ua = "", pushToken = "";
		boolean guest;
		/** Bound third parties: type -> {openid, token, refresh}. */
		final Map<String, String[]> third = new LinkedHashMap<>();
	}

	private final ApiServer s;
	final Map<String, User> users = new ConcurrentHashMap<>();
	/** A sent verification code per phone/e-mail: {code, expiry millis}. */
	private final Map<String, String[]> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int seq = 10000;

	Accounts(ApiServer s) {
		this.s = s;
		s.on("1001", this::signUp);
		s.on("1002", this::signIn);
		s.on("1003", this::socialLogin);
		s.on("1004", this::guestLogin);
		s.on("1005", this::forgetPassword);
		s.on("1006", this::changePassword);
		s.on("1007", this::saveUserInfo);
		s.on("1008", this::uploadAvatar);
		s.on("1009", this::bindEmail);
		s.on("1010", this::getUserInfo);
		s.on("1011", this::phoneUa);
		s.on("1065", this::pushToken);
		s.on("1112", this::sendCode);
		s.on("1114", this::bindPhone);
		s.on("1115", this::bindThird);
		s.on("1116", this::removeBound);
	}

	// ---- sessions ----

	private synchronized User create(boolean guest) {
		User u = new User();
		u.id = String.valueOf(++seq);
		u.guest = guest;
		u.nickname = guest ? "游客" + u.id : "用户" + u.id;
		u.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		users.put(u.id, u);
		return u;
	}

	private static String newSession(User u) {
		u.session = UUID.randomUUID().toString().replace("-", "");
		return u.session;
	}

	/** The request's user if its session is live, else null (see sessionError). */
	User current(ApiServer.Req r) {
		User u = users.get(r.userId());
		return u != null && !u.session.isEmpty() && u.session.equals(r.sessionId()) ? u : null;
	}

	/**
	 * The code for a request whose session is not live: an unknown user must sign in again
	 * (APP_1_20006: the app re-runs its stored login); a known user whose session was replaced by a
	 * later sign-in is logged out (APP_1_20013).
	 */
	String sessionError(ApiServer.Req r) {
		return users.containsKey(r.userId()) ? "APP_1_20013" : "APP_1_20006";
	}

	private User byLogin(String login) {
		if (login.isEmpty()) return null;
		for (User u : users.values()) {
			if (!u.guest && (login.equals(u.login) || login.equals(u.telephone) || login.equalsIgnoreCase(u.email))) return u;
		}
		return null;
	}

	private User byThird(String type, String openid) {
		for (User u : users.values()) {
			String[] t = u.third.get(type);
			if (t != null && t[0].equals(openid)) return u;
		}
		return null;
	}

	String sentCode(String login) {
		String[] c = codes.get(login);
		return c == null ? null : c[0];
	}

	private boolean codeOk(String login, String code) {
		String[] c = codes.get(login);
		return c != null && c[0].equals(code) && Long.parseLong(c[1]) > System.currentTimeMillis();
	}

	private static JsonObject loginUser(User u) {
		return Json.obj("user_id", u.id, "session_id", u.session, "username", u.guest ? "" : u.login,
				"flag", u.guest ? "0" : "1");
	}

	/** UserBean of the profile replies. */
	JsonObject userBean(User u) {
		JsonArray third = new JsonArray();
		for (Map.Entry<String, String[]> e : u.third.entrySet()) {
			third.add(Json.obj("type", e.getKey(), "other_name", "", "openid", e.getValue()[0],
					"accesstoken", e.getValue()[1], "refreshtoken", e.getValue()[2]));
		}
		String usertype = u.guest ? "-1" : !u.telephone.isEmpty() ? "9" : !u.email.isEmpty() ? "8" : "0";
		return Json.obj("id", u.id, "user_id", u.id, "user_name", u.login, "nickname", u.nickname,
				"gender", u.gender, "telephone", u.telephone, "email", u.email, "signature", u.signature,
				"set_pwd_flag", u.pwd.isEmpty() ? "0" : "1", "third_user", third, "usertype", usertype,
				"create_time", u.created, "country", u.country, "province", u.province, "city", u.city,
				"birth_date", u.birth, "occupation", u.occupation,
				"thumburl", u.avatar.isEmpty() ? "" : s.uploadUrl(u.avatar),
				"fans_count", s.users.fansOf(u.id).size(), "follow_count", s.users.followsOf(u.id).size(),
				"pub_count", s.square.postCount(u.id), "cellar_count", s.cellar.count(u.id),
				"level", s.profile.level(u.id),
				"is_expert", s.profile.isExpert(u.id) ? "1" : "0", "certificate", s.profile.certificate(u.id));
	}

	// ---- handlers ----

	/** 1004: one guest account per device id ("AND-…"), a new session each time. */
	Object guestLogin(ApiServer.Req r) {
		String device = Json.str(r.obj("user"), "user_login");
		User u = null;
		for (User x : users.values()) {
			if (x.guest && x.device.equals(device)) u = x;
		}
		if (u == null) {
			u = create(true);
			u.device = device;
		}
		newSession(u);
		JsonObject o = ApiServer.ok(r);
		o.add("user", loginUser(u));
		o.addProperty("advert", "");
		return o;
	}

	/** 1112: sends (logs) a 6-digit code to a phone or e-mail; method "1" sign-up/bind, "2" reset. */
	Object sendCode(ApiServer.Req r) {
		JsonObject user = r.obj("user");
		String login = Json.str(user, "user_login");
		String method = Json.str(user, "method");
		if (login.isEmpty()) return ApiServer.err(r, "APP_1_20005");
		// method "1" sends to a registered phone too: sign-up then answers "already exists" (1001)
		// and binding asks to take the phone over (1114, APP_1_20029)
		if ("2".equals(method) && byLogin(login) == null) return ApiServer.err(r, "APP_1_20003");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(login, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
		ApiServer.log((login.contains("@") ? "MAIL" : "SMS") + " to " + login + ": code " + code);
		return ApiServer.ok(r);
	}

	/** 1001: sign-up with the code of 1112 and the MD5 password. */
	Object signUp(ApiServer.Req r) {
		JsonObject user = r.obj("user");
		String login = Json.str(user, "user_login");
		String pwd = Json.str(user, "user_pwd");
		if (login.isEmpty() || pwd.isEmpty()) return ApiServer.err(r, "APP_1_20005");
		User u = byLogin(login);
		JsonObject o = ApiServer.ok(r);
		if (u != null) {
			// an existing account: signed in when the password matches
			if (!u.pwd.equals(pwd)) return ApiServer.err(r, "APP_1_20001");
			o.addProperty("alreadyExistsFlag", 1);
		} else {
			if (!codeOk(login, Json.str(user, "verifi_code"))) return ApiServer.err(r, "APP_1_20004");
			codes.remove(login);
			u = create(false);
			u.login = login;
			u.pwd = pwd;
			if (login.contains("@")) u.email = login;
			else u.telephone = login;
			if (!Json.str(user, "nickname").isEmpty()) u.nickname = Json.str(user, "nickname");
			if (!Json.str(user, "user_gender").isEmpty()) u.gender = Json.str(user, "user_gender");
			// the guest's cellar and likes go with the new account
			User guest = users.get(Json.str(user, "exp_user_id"));
			if (guest != null && guest.guest) s.cellar.moveUser(guest.id, u.id);
			o.addProperty("alreadyExistsFlag", 0);
		}
		newSession(u);
		o.add("user", loginUser(u));
		o.addProperty("advert", "");
		return o;
	}

	/** 1002: phone/e-mail and the MD5 password. */
	Object signIn(ApiServer.Req r) {
		JsonObject user = r.obj("user");
		User u = byLogin(Json.str(user, "user_login"));
		if (u == null) return ApiServer.err(r, "APP_1_20003");
		if (!u.pwd.equalsIgnoreCase(Json.str(user, "user_pwd"))) return ApiServer.err(r, "APP_1_20002");
		newSession(u);
		JsonObject o = ApiServer.ok(r);
		o.add("user", loginUser(u));
		o.addProperty("alreadyExistsFlag", 0);
		o.addProperty("advert", "");
		return o;
	}

	/** 1003: QQ/Weibo/WeChat/Baidu/CM sign-in by type and openid; a new openid makes a new user. */
	Object socialLogin(ApiServer.Req r) {
		JsonObject user = r.obj("user");
		String type = Json.str(user, "type");
		String openid = Json.str(user, "openid");
		if (openid.isEmpty()) return ApiServer.err(r, "APP_1_20005");
		User u = byThird(type, openid);
		boolean isNew = u == null;
		if (isNew) {
			u = create(false);
			u.login = type + ":" + openid;
			User guest = users.get(Json.str(user, "exp_user_id"));
			if (guest != null && guest.guest) s.cellar.moveUser(guest.id, u.id);
		}
		u.third.put(type, new String[]{openid, Json.str(user, "token"), Json.str(user, "refresh_token")});
		newSession(u);
		JsonObject o = ApiServer.ok(r);
		JsonObject lu = loginUser(u);
		lu.addProperty("openid", openid);
		o.add("user", lu);
		o.addProperty("is_newUser", isNew ? 1 : 0);
		o.addProperty("loginType", Json.num(user, "type", 0));
		o.addProperty("advert", "");
		return o;
	}

	/** 1005: a new password with the code of 1112 (method "2"). The mail form (no code) only logs. */
	Object forgetPassword(ApiServer.Req r) {
		JsonObject user = r.obj("user");
		String login = Json.str(user, "user_login");
		User u = byLogin(login);
		if (u == null) return ApiServer.err(r, "APP_1_20003");
		JsonObject o;
		if (!user.has("verifi_code")) {
			ApiServer.log("MAIL to " + login + ": password reset requested");
			o = ApiServer.ok(r);
		} else if (!codeOk(login, Json.str(user, "verifi_code"))) {
			o = ApiServer.err(r, "APP_1_20004");
		} else {
			u.pwd = Json.str(user, "user_pwd");
			o = ApiServer.ok(r);
		}
		o.add("resultBean", o.get("result"));
		return o;
	}

	/** 1006 (NorderioHttpApi, BaseBean: "resultBean"): old and new MD5 password. */
	Object changePassword(ApiServer.Req r) {
		User u = current(r);
		JsonObject o;
		if (u == null) {
			o = ApiServer.err(r, sessionError(r));
		} else if (!u.pwd.isEmpty() && !u.pwd.equalsIgnoreCase(Json.str(r.obj("user"), "user_pwd"))) {
			o = ApiServer.err(r, "APP_1_20002");
		} else {
			u.pwd = Json.str(r.obj("user"), "user_newpwd");
			o = ApiServer.ok(r);
		}
		o.add("resultBean", o.get("result"));
		return o;
	}

	/** 1007: saves the profile fields the app sends. */
	Object saveUserInfo(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		JsonObject in = r.obj("user");
		if (in.has("nickname")) u.nickname = Json.str(in, "nickname");
		if (in.has("gender")) u.gender = Json.str(in, "gender");
		if (in.has("signature")) u.signature = Json.str(in, "signature");
		if (in.has("birth_date")) u.birth = Json.str(in, "birth_date");
		if (in.has("occupation")) u.occupation = Json.str(in, "occupation");
		if (in.has("country")) u.country = Json.str(in, "country");
		if (in.has("province")) u.province = Json.str(in, "province");
		if (in.has("city")) u.city = Json.str(in, "city");
		return ApiServer.ok(r);
	}

	/** 1008: the avatar file (img_binary), served back as thumburl. */
	Object uploadAvatar(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		if (r.file == null) return ApiServer.err(r, "APP_1_10003");
		u.avatar = s.saveUpload(r.file);
		JsonObject o = ApiServer.ok(r);
		o.addProperty("img_url", s.uploadUrl(u.avatar));
		return o;
	}

	/** 1009: binds an e-mail (user_name). */
	Object bindEmail(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		String mail = Json.str(r.obj("user"), "user_name");
		if (!mail.contains("@")) return ApiServer.err(r, "APP_1_20005");
		User other = byLogin(mail);
		if (other != null && other != u) return ApiServer.err(r, "APP_1_20001");
		u.email = mail;
		if (u.login.isEmpty()) u.login = mail;
		return ApiServer.ok(r);
	}

	/** 1010: UserInfoBean of the signed-in user, or of suser_id. */
	Object getUserInfo(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		String other = r.str("suser_id");
		User shown = other.isEmpty() ? u : users.get(other);
		if (shown == null) return ApiServer.err(r, "APP_1_20003");
		JsonObject o = ApiServer.ok(r);
		o.add("user", userBean(shown));
		return o;
	}

	/** 1114: binds a phone with its code; a phone of another account needs force_flag "1". */
	Object bindPhone(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		JsonObject in = r.obj("user");
		String phone = Json.str(in, "telephone");
		if (!codeOk(phone, Json.str(in, "verifi_code"))) return ApiServer.err(r, "APP_1_20004");
		User other = byLogin(phone);
		if (other != null && other != u) {
			if (!"1".equals(r.str("force_flag"))) return ApiServer.err(r, "APP_1_20029");
			other.telephone = "";
			if (phone.equals(other.login)) other.login = "";
		}
		codes.remove(phone);
		u.telephone = phone;
		if (u.login.isEmpty() || u.login.contains(":")) u.login = phone;
		if (!Json.str(in, "user_pwd").isEmpty()) u.pwd = Json.str(in, "user_pwd");
		u.guest = false;
		return ApiServer.ok(r);
	}

	/** 1115: binds a third-party account (type, openid, tokens). */
	Object bindThird(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		JsonObject in = r.obj("user");
		String type = Json.str(in, "type");
		String openid = Json.str(in, "openid");
		User other = byThird(type, openid);
		if (other != null && other != u) return ApiServer.err(r, "APP_1_20001");
		u.third.put(type, new String[]{openid, Json.str(in, "token"), Json.str(in, "refreshtoken")});
		return ApiServer.ok(r);
	}

	/** 1116: unbinds a third party (or phone "9" / e-mail "8"); one way to sign in must stay. */
	Object removeBound(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		String type = Json.str(r.obj("user"), "type");
		int ways = u.third.size() + (u.telephone.isEmpty() ? 0 : 1) + (u.email.isEmpty() ? 0 : 1);
		boolean has = "9".equals(type) ? !u.telephone.isEmpty() : "8".equals(type) ? !u.email.isEmpty() : u.third.containsKey(type);
		if (!has) return ApiServer.err(r, "APP_1_20005");
		if (ways <= 1) return ApiServer.err(r, "APP_1_20030");
		if ("9".equals(type)) u.telephone = "";
		else if ("8".equals(type)) u.email = "";
		else u.third.remove(type);
		return ApiServer.ok(r);
	}

	/** 1011: the phone's UA, kept with the user. */
	Object phoneUa(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		u.ua = r.obj("ua").toString();
		return ApiServer.ok(r);
	}

	/** 1065: the push registration id (ptoken). */
	Object pushToken(ApiServer.Req r) {
		User u = current(r);
		if (u == null) return ApiServer.err(r, sessionError(r));
		u.pushToken = r.str("ptoken");
		return ApiServer.ok(r);
	}
}
