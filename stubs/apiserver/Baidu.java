// Stand-in for Baidu's web sign-in (OAuth authorize page) and the app's own callback page behind it,
// which cannot be had (sign-in services are not rebuilt). GET baidu/authorize?redirect_uri=R shows a
// form for a Baidu account name; sent with account=NAME it redirects to R?code=CODE. GET
// baidu/callback?code=CODE answers the JSON LoginActivity reads: openid (one per account name),
// access_token, uname, headimgurl (a plain picture served under baidu/portrait/).
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Baidu {

	private final ApiServer s;
	private final Map<String, String> openids = new ConcurrentHashMap<>(); // account name -> openid
	private final Map<String, String> codes = new ConcurrentHashMap<>(); // code -> account name

	Baidu(ApiServer s) {
		this.s = s;
	}

	void handle(HttpExchange ex, String path) throws IOException {
		Map<String, String> q = new HashMap<>();
		ApiServer.parseQuery(ex.getRequestURI().getRawQuery(), q);
		String account = q.getOrDefault("account", "").trim();
		if (path.equals("/baidu/authorize") && account.isEmpty()) {
			StringBuilder hidden = new StringBuilder();
			for (Map.Entry<String, String> e : q.entrySet()) {
				hidden.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\">");
			}
			send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>百度帐号登录</title></head><body>"
					+ "<form action=\"authorize\" method=\"get\">" + hidden + "<p>百度帐号 <input name=\"account\"></p>"
					+ "<p><button type=\"submit\">授权并登录</button></p></form></body></html>").getBytes(StandardCharsets.UTF_8), null);
		} else if (path.equals("/baidu/authorize")) {
			String code = UUID.randomUUID().toString().replace("-", "");
			openids.computeIfAbsent(account, k -> "bd" + (100000 + openids.size()));
			codes.put(code, account);
			String to = q.getOrDefault("redirect_uri", "");
			send(ex, 302, "text/plain", new byte[0], to + (to.contains("?") ? "&" : "?") + "code=" + code);
		} else if (path.equals("/baidu/callback") && codes.containsKey(q.getOrDefault("code", ""))) {
			String name = codes.remove(q.get("code"));
			String openid = openids.get(name);
			String json = ApiServer.GSON.toJson(Json.obj("openid", openid, "access_token", UUID.randomUUID().toString(),
					"uname", name, "headimgurl", s.baseUrl() + "baidu/portrait/" + URLEncoder.encode(openid, "UTF-8") + ".png"));
			send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), null);
		} else if (path.startsWith("/baidu/portrait/") && path.endsWith(".png")) {
			send(ex, 200, "image/png", Catalogue.flag(path.substring(16, path.length() - 4)), null);
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data, String location) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if (location != null) ex.getResponseHeaders().set("Location", location);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}
}
