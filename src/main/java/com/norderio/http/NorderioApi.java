/*
 * Builds and sends the app's backend requests as static calls. Most methods resolve an endpoint
 * with ApiInt.getUrl(command), assemble a JSON body, log it with AppLogger, and POST it as the
 * single form field jparams through getHttp().send. The caller's Callback is wrapped in a
 * StringCallback that carries the command code, an optional tag, the URL and the request text.
 * Bodies take four shapes: getJSONObject() plus "command" and a nested "user"; the flat
 * getBaseRequestParams() or getJSONObjectWithBaseParams(); getUserJSONObject() as the whole body;
 * or a new object holding "authparams". Results arrive only through the callback. If building the
 * body throws, the trace is printed and the request still goes out.
 */
package com.norderio.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.LocationInfoBean;
import com.norderio.bean.MyCellarBean;
import com.norderio.bean.ShareUrlToSquareBean;
import com.norderio.bean.json.AddWineDetailDataBean;
import com.norderio.bean.json.UserBean;
import com.norderio.bean.json.WineMarkTagsBean;
import com.norderio.config.SysConfig;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppLogger;
import com.norderio.utils.BuildConfig;
import com.norderio.utils.Constants;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.MD5;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static and the only fields are constants, so the class keeps no state between
 * calls and methods may be called in any order. Account data such as user and session IDs is read
 * at the moment each request is built, either directly from NordeRioApplication or through the
 * BaseApi helpers. Changing the account between two calls therefore changes what the second call
 * sends.
 */
public class NorderioApi extends BaseApi {
    /**
     * Values for the msg_type field of command 2115. sendChatTextMsgList sends the text value and
     * sendChatImageMsgList sends the image value, and the server tells the two payload layouts
     * apart by this field: a text message carries data.content, while an image message carries
     * data.image and data.media_id.
     */
    public static final String MSG_TYPE_ARTICLES = "articles";
    public static final String MSG_TYPE_IMAGE = "image";
    public static final String MSG_TYPE_TEXT = "text";

    public static void getConfigInfoBean(Callback callback, String version) {
        // The URL comes from Constants.CONFIG_URL rather than ApiInt.getUrl. The body's command is
        // the literal string "0001", but the callback is tagged with code 1, so a handler that
        // switches on the code must look for 1 here, not 1.
        String url = Constants.CONFIG_URL;
        AppLogger.e("服务器地址:" + url);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject configJSON = new JSONObject();
            json.put("command", "0001");
            // The version travels inside a nested "init" object together with the fixed action
            // "check"; nothing about the user is added to this request.
            configJSON.put("config_file_version", version);
            configJSON.put("action", "check");
            json.put("init", configJSON);
            AppLogger.e("config update json :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request text goes to the callback next to the URL, so the response handler can see
        // exactly what was sent. If the try block failed before the assignment, the handler
        // receives an empty string instead.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1, url, requestJson));
    }

    public static void getShortUrlBean(Callback callback, String longUrl, Object tag) {
        // The single-argument URLEncoder.encode uses the platform default charset. It escapes
        // characters such as &, ? and = inside the long URL so they cannot be read as parts of the
        // outer query string. Because the whole address is built by concatenation, this request
        // sends no RequestParams.
        String url = "http://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=" + URLEncoder.encode(longUrl);
        // A GET with no params object. The callback code is 4, the caller's tag comes next, and
        // empty strings fill the two slots where other calls pass the URL and the request JSON.
        getHttp().send(HttpRequest.HttpMethod.GET, url, new StringCallback(callback, 4, tag, "", ""));
    }

    public static void getVersionBean(Callback callback, String version) {
        // The version sits in a nested "general" object beside the fixed PLATFORM "2" and type
        // "0". The command is the code turned into text, so 1061 goes out as the string "1061",
        // not as a JSON number. Most commands in this class are sent that way.
        String url = ApiInt.getUrl(1061);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject versionJSON = new JSONObject();
            json.put("command", String.valueOf(1061));
            versionJSON.put("PLATFORM", "2");
            versionJSON.put("version", version);
            versionJSON.put("type", "0");
            json.put("general", versionJSON);
            AppLogger.e("version update :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the only call that passes an argument to getHttp, namely 1000 * 10 = 10000.
        // Every other request uses either the no-argument getHttp() or getnotCacheHttp().
        getHttp(1000 * 10).send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1061, url, requestJson));
    }

    // 获取启动图
    public static void getSplashPicBean(Callback callback, String version) {
        // The body is only the command and the fixed language "ch". Unlike the recommendation
        // calls below, this method attaches no nested user object.
        String url = ApiInt.getUrl(1052);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1052));
            json.put("language", "ch");
            AppLogger.e("getSplashPicBean :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1052, url, requestJson));
    }

    // 社交帐号登录
    public static void socialLogin(Callback callback, String openId,
                                   String openToken, String openKey, int flag,String refresh_token,Object tag) {
        // The short form always sends autoLogin "1" and forwards every other argument unchanged to
        // the full overload.
        socialLogin(callback,openId,openToken,openKey,flag,refresh_token,tag,"1");
    }
    // 社交帐号登录
    public static void socialLogin(Callback callback, String openId,
                                   String openToken, String openKey, int flag,String refresh_token,Object tag,String autoLogin) {
        // The flag becomes the string value of "type" inside the "user" object. The token, openid,
        // openkey and refresh_token values are put exactly as received, and a null one drops its
        // key.
        String url = ApiInt.getUrl(1003);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject socialJSON = new JSONObject();
            json.put("command", String.valueOf(1003));
            json.put("autoLogin",autoLogin);
            socialJSON.put("token", openToken);
            socialJSON.put("openid", openId);
            socialJSON.put("openkey", openKey);
            socialJSON.put("refresh_token",refresh_token);
            // Whenever an account object is already held, its user ID and session ID ride along as
            // exp_user_id and exp_session_id. Unlike signUp, this does not depend on the login
            // type. With no account object, both keys are absent.
            AccountBean userBean = NordeRioApplication.getInstance().getAccountBean();
            if (userBean != null){
                socialJSON.put("exp_user_id",userBean.getUserId());
                socialJSON.put("exp_session_id",userBean.getSessionId());
            }
            socialJSON.put("type", String.valueOf(flag));
            json.put("user", socialJSON);
            // Only the numeric login type is written to the log. The token values that go into the
            // body are left out of the log line.
            AppLogger.e("socialLogin: type=" + flag);
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's tag sits between the code and the URL, so the handler gets back whatever
        // object the caller chose to identify this login.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1003,tag, url, requestJson));
    }
    // 游客登录接口
    public static void guestLogin(Callback callback, String phoneImi,
                                  String moileModel) {
        // phoneImi becomes user.user_login. moileModel is sent under the top-level key
        // geolocaltion, not inside "user". No account data is read here, so the body is the same
        // whatever session may already exist.
        String url = ApiInt.getUrl(1004);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = new JSONObject();
            json.put("command", String.valueOf(1004));
            userJSON.put("user_login", phoneImi);
            json.put("user", userJSON);
            json.put("geolocaltion", moileModel);
            AppLogger.e("guestLogin :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1004, url, requestJson));
    }

    // 注册接口
    public static void signUp(Callback callback, String userName,
                              String passWord, String nickName, String gender,
                              String geoLocation, String verifiCode,String method) {
        String url = ApiInt.getUrl(1001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = new JSONObject();
            // There are three cases for the exp_ keys. With no account object, both keys are left
            // out. With login type -1, the held user and session IDs are sent. With any other
            // login type, both keys go out as empty strings, so the server still sees them.
            AccountBean userBean = NordeRioApplication.getInstance().getAccountBean();
            if (userBean != null){
                if (userBean.getLoginType() == -1 ){//体验用户传ID和session,否则传空
                    userJSON.put("exp_user_id",userBean.getUserId());
                    userJSON.put("exp_session_id",userBean.getSessionId());
                } else {
                    userJSON.put("exp_user_id","");
                    userJSON.put("exp_session_id","");
                }
            }
            json.put("command", String.valueOf(1001));
            userJSON.put("user_login", userName);
            userJSON.put("user_pwd", passWord);
            userJSON.put("nickname", nickName);
            userJSON.put("user_gender", gender);
            userJSON.put("verifi_code", verifiCode);
            // "method" is passed through as given. getVerficationCode fills the same user.method
            // field from its isPhone argument, so the two requests should carry the same kind of
            // value.
            userJSON.put("method",method);
            json.put("user", userJSON);
            json.put("geolocaltion", geoLocation);
            // Only the user name is logged. The password and verification code placed in the body
            // do not appear in this log line.
            AppLogger.e("signUp :" + userName);
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1001, url, requestJson));
    }

    // 登录接口
    public static void signIn(Callback callback, String userName,
                              String passWord, String geoLocation) {
        // The short form always sends autoLogin "1" through the full overload.
        signIn(callback,userName,passWord,geoLocation,"1");
    }
    // 登录接口
    public static void signIn(Callback callback, String userName,
                              String passWord, String geoLocation,String autoLogin) {
        // The password is placed in user.user_pwd exactly as received, and geolocaltion and
        // autoLogin sit at the top level beside "user". Nothing here depends on a current account.
        String url = ApiInt.getUrl(1002);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = new JSONObject();
            json.put("command", String.valueOf(1002));
            userJSON.put("user_login", userName);
            userJSON.put("user_pwd", passWord);
            json.put("user", userJSON);
            json.put("geolocaltion", geoLocation);
            json.put("autoLogin",autoLogin);
            // The two log lines record the user name and the resolved URL, but not the body, so
            // the password stays out of the log.
            AppLogger.e("signIn :" + userName);
            AppLogger.e("signInURL :" + url);
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1002, url, requestJson));
    }

    // 提交条形码酒信息

    /**
     * @param callback
     * @param rss14Code    rss14码
     * @param wineName     酒名称
     * @param wineCompany  酒厂
     * @param contactName  联系人名字
     * @param phoneNum     电话号码
     * @param frontPicStr  正面图片
     * @param backPicStr   反面图片
     */
    public static void commitBarCodeWineInfo(Callback callback, String rss14Code, String wineName, String wineCompany, String contactName, String phoneNum, String frontPicStr, String backPicStr) {
        // getJSONObjectWithBaseParams(1081) supplies a flat body, so the barcode, name, company,
        // contact and both picture strings sit at the top level rather than under a nested object.
        // Any argument that is null simply drops its key.
        String url = ApiInt.getUrl(1081);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObjectWithBaseParams(1081);
            json.put("codeval", rss14Code);
            json.put("wname", wineName);
            json.put("company", wineCompany);
            json.put("contact_name", contactName);
            json.put("contact_phone", phoneNum);
            json.put("front_pic", frontPicStr);
            json.put("opposite_pic", backPicStr);
            AppLogger.e("commitBarCodeWineInfo :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1081, url, requestJson));
    }

    // 通过rss14码查找酒信息
    public static void queryWineWithRss14(Callback callback, String rss14Code) {
        String url = ApiInt.getUrl(1082);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            // The scanned code is the only field added to the flat base body.
            JSONObject json = getJSONObjectWithBaseParams(1082);
            json.put("codeval", rss14Code);
            AppLogger.e("queryWineWithRss14 :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scanned code also goes as the callback tag, so the handler receives the code that
        // was queried together with the response.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1082, rss14Code, url, requestJson));
    }

    // 获取首页广告位数据
    public static void getRecommendAdWine(Callback callback) {
        // The body carries the nested user and language "ch" but no range_fetch. This call asks
        // for the ad slot as a single block, unlike the paged getRecommendWine.
        String url = ApiInt.getUrl(1053);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1053));
            json.put("language", "ch");
            json.put("user", userJSON);
            AppLogger.e("getRecommendAdWine :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1053, url, requestJson));
    }

    public static void getRecommendWine(Callback callback, int from, int num) {
        // The request has the same shape as getRecommendAdWine, plus paging.
        String url = ApiInt.getUrl(1054);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1054));
            json.put("language", "ch");
            // range_fetch is the two ints joined by a comma: from = 0 and num = 20 become the
            // string "0,20". Negative or zero values are not checked and pass through as text, so
            // "-1,0" would be sent as it is.
            json.put("range_fetch", from + "," + num);
            json.put("user", userJSON);
            AppLogger.e("getRecommendWine :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1054, url, requestJson));
    }

    public static void getExpLog(Callback callback, int from, int num) {
        // Here the user object itself is the body. score_type "0" and range_fetch are added
        // straight onto it and no command key is put, which is the third body shape described for
        // this class.
        String url = ApiInt.getUrl(550051001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("score_type","0");
            userJSON.put("range_fetch", from + "," + num);
            AppLogger.e("getExpLog :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 550051001, url, requestJson));
    }

    public static void getPrivacySetting(Callback callback, String secretType, String personalId) {
        String url = ApiInt.getUrl(55001114);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            // secret_type is added only for a non-empty secretType; null or "" leaves the key out.
            // suser_id is always put, but a null personalId drops it too, because org.json's put
            // removes a mapping whose value is null.
            if (!TextUtils.isEmpty(secretType)){
                userJSON.put("secret_type",secretType);
            }
            userJSON.put("suser_id", personalId);
            AppLogger.e("getPrivacySetting :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001114, url, requestJson));
    }
    public static void setPrivacySetting(Callback callback, String secretType,String status ) {
        // The body has the same user-object shape as getPrivacySetting, but secret_type and status
        // are always put. Its log line reuses the getPrivacySetting prefix, so logs for both calls
        // read alike.
        String url = ApiInt.getUrl(55001115);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("secret_type",secretType);
            userJSON.put("status", status);
            AppLogger.e("getPrivacySetting :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001115, url, requestJson));
    }
    public static void getRecommendAdActivity(Callback callback) {
        // The body is built exactly like getRecommendAdWine's; only the command, 1056, differs.
        String url = ApiInt.getUrl(1056);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1056));
            json.put("language", "ch");
            json.put("user", userJSON);
            AppLogger.e("getRecommendAdActivity :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1056, url, requestJson));
    }

    public static void getRecommendActivity(Callback callback, int from, int num) {
        // Paging works as in getRecommendWine: from = 10, num = 10 gives range_fetch "10,10". The
        // log line reuses the getRecommendWine prefix.
        String url = ApiInt.getUrl(1055);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1055));
            json.put("language", "ch");
            json.put("range_fetch", from + "," + num);
            json.put("user", userJSON);
            AppLogger.e("getRecommendWine :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1055, url, requestJson));
    }

    // 用户酒拾信息获取接口
    public static void getCellarCollect(Callback callback, int from, int num) {
        // This form sends no queryUserId, so the server receives only the caller's own user block
        // and the range. The overload below adds a top-level queryUserId.
        String url = ApiInt.getUrl(1031);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1031));
            json.put("range_fetch", from + "," + num);
            json.put("user", userJSON);
            AppLogger.e("getCellarCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1031, url, requestJson));
    }

    public static void getCellarCollect(Callback callback, String queryUserId, int from, int num) {
        String url = ApiInt.getUrl(1031);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1031));
            json.put("range_fetch", from + "," + num);
            json.put("user", userJSON);
            // queryUserId sits at the top level next to "user", not inside it. A null id drops the
            // key, which makes this body identical to the shorter overload's.
            json.put("queryUserId", queryUserId);
            AppLogger.e("getCellarCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1031, url, requestJson));
    }

    public static RequestCall getCellarCollect2(Callback callback, String personalId, int from, int num) {
        String url = ApiInt.getUrl(55001108);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            // getBaseRequestParams() gives the flat shape, and the command is put on explicitly.
            // personalId goes in as suser_id.
            JSONObject json = getBaseRequestParams();
            json.put("command", String.valueOf(55001108));
            json.put("suser_id", personalId);
            json.put("range_fetch", from + "," + num);
            AppLogger.e("getCellarCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the only method here that returns what send() gives back. The caller can keep
        // the RequestCall for this paged fetch, while every other method discards it.
        return getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001108, url, requestJson));
    }

    public static void getWineCollectInfo(Callback callback, String wineId, String signIs, String yearIs) {
        // all_remark_flag is sent as the JSON number 1, whereas the command next to it is a
        // string. The server receives both types in one body.
        String url = ApiInt.getUrl(55001106);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("command", String.valueOf(55001106));
            json.put("wine_id", wineId);
            json.put("sign", signIs);
            json.put("year", yearIs);
            json.put("all_remark_flag", 1);
            AppLogger.e("getCellarCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001106, url, requestJson));
    }

    // 手动回车查找
    public static void getCellarCollectManualSearch(Callback callback, String searchContent) {
        // The typed search text is placed under cellar.total_count, inside a nested "cellar"
        // object next to the user block.
        String url = ApiInt.getUrl(2103);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject cellarJSON = new JSONObject();
            json.put("command", String.valueOf(2103));
            json.put("user", userJSON);
            cellarJSON.put("total_count", searchContent);
            json.put("cellar", cellarJSON);
            AppLogger.e("getCellarCollectManualSearch :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2103, url, requestJson));
    }

    //点击标记查询
    public static void sendFindFlagNew(Callback callback,String cellarid,MyCellarBean mBean) {
        // cellarid is sent at the top level as cellar_wineid. mBean never enters the body; it
        // reaches the handler only as the callback tag.
        String url = ApiInt.getUrl(2104);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command",String.valueOf(2104));
            json.put("cellar_wineid",cellarid);
            json.put("user", userJSON);
            AppLogger.e("sendFindFlagNew :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2104,mBean, url, requestJson));
    }

    // 收藏酒
    public static void addCellarCollect(Callback callback, String wineId, String signIs, String yearIs) {
        // This builds a flat body with wine_id, sign and year. publishToNote also posts command
        // 55001101, with many more fields on a differently built base object.
        String url = ApiInt.getUrl(55001101);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("command", String.valueOf(55001101));
            json.put("wine_id", wineId);
            json.put("sign", signIs);
            json.put("year", yearIs);
            AppLogger.e("addCellarCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001101, url, requestJson));
    }

    // 手动添加酒到酒签
    public static void addCellarCollectManual(Callback callback, AddWineDetailDataBean data) {
        // cellar_wineid goes at the top level while the wine fields sit under "cellar".
        String url = ApiInt.getUrl(1021);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject cellarJSON = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            json.put("command", String.valueOf(1021));
            json.put("cellar_wineid", data.getCellarWineId());
            json.put("user", userJSON);
            cellarJSON.put("name", data.getWineName());
            cellarJSON.put("name_en", data.getNameEn());
            cellarJSON.put("type", data.getWineType());
            // The grape list is copied one element at a time into a JSON array. An empty list
            // sends [], while a null list throws inside the try, so the request then goes out
            // without jparams.
            for (int i = 0; i < data.getGrapeVarietyList().size(); i++) {
                jsonArray.put(data.getGrapeVarietyList().get(i));
            }

            cellarJSON.put("grape_variety", jsonArray);
            cellarJSON.put("country", data.getCountry());
            cellarJSON.put("region", data.getRegion());
            cellarJSON.put("sub_region", data.getSubRegion());
            cellarJSON.put("village_region", data.getVillageRegion());
            cellarJSON.put("wine_series", data.getWineSeries());
            cellarJSON.put("winery", data.getWinery());
            cellarJSON.put("year", data.getYear());
            cellarJSON.put("price", data.getPrice());
            cellarJSON.put("currency", data.getCurrency());
            cellarJSON.put("level", data.getLevel());
            cellarJSON.put("alcohol", data.getAlcohol());
            cellarJSON.put("sugar", data.getSugar());
            cellarJSON.put("packaging", data.getPackaging());
            cellarJSON.put("capacity", data.getCapacity());
            cellarJSON.put("taste", data.getTaste());
            cellarJSON.put("aroma", data.getAroma());
            cellarJSON.put("color", data.getColor());
            cellarJSON.put("wine_desc", data.getWineDesc());
            cellarJSON.put("user_grade", data.getUserGrade());
            cellarJSON.put("geo_location", data.getGeoLocation());
            json.put("cellar", cellarJSON);
            AppLogger.e("addCellarCollectManual :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1021, url, requestJson));
    }

    // 手动编辑酒基本信息
    public static void editCellarCollectManual(Callback callback, AddWineDetailDataBean data) {
        // The body matches addCellarCollectManual field for field and differs only in the command,
        // 1036. A field added to one method is not picked up by the other.
        String url = ApiInt.getUrl(1036);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject cellarJSON = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            json.put("command", String.valueOf(1036));
            json.put("cellar_wineid", data.getCellarWineId());
            json.put("user", userJSON);
            cellarJSON.put("name", data.getWineName());
            cellarJSON.put("name_en", data.getNameEn());
            cellarJSON.put("type", data.getWineType());
            // This uses the same element-by-element copy as in the add method, so an empty grape
            // list sends [] here as well.
            for (int i = 0; i < data.getGrapeVarietyList().size(); i++) {
                jsonArray.put(data.getGrapeVarietyList().get(i));
            }

            cellarJSON.put("grape_variety", jsonArray);
            cellarJSON.put("country", data.getCountry());
            cellarJSON.put("region", data.getRegion());
            cellarJSON.put("sub_region", data.getSubRegion());
            cellarJSON.put("village_region", data.getVillageRegion());
            cellarJSON.put("wine_series", data.getWineSeries());
            cellarJSON.put("winery", data.getWinery());
            cellarJSON.put("year", data.getYear());
            cellarJSON.put("price", data.getPrice());
            cellarJSON.put("currency", data.getCurrency());
            cellarJSON.put("level", data.getLevel());
            cellarJSON.put("alcohol", data.getAlcohol());
            cellarJSON.put("sugar", data.getSugar());
            cellarJSON.put("packaging", data.getPackaging());
            cellarJSON.put("capacity", data.getCapacity());
            cellarJSON.put("taste", data.getTaste());
            cellarJSON.put("aroma", data.getAroma());
            cellarJSON.put("color", data.getColor());
            cellarJSON.put("wine_desc", data.getWineDesc());
            cellarJSON.put("user_grade", data.getUserGrade());
            cellarJSON.put("geo_location", data.getGeoLocation());

            json.put("cellar", cellarJSON);
            AppLogger.e("editCellarCollectManual :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1036, url, requestJson));
    }

    // 手动编辑酒基零售商信息
    public static void editCellarCollectManualRetailerInfo(Callback callback, AddWineDetailDataBean data) {
        // Unlike the add and edit methods, cellar_wineid is placed inside "cellar" here, together
        // with price, currency, capacity and the three retailer fields.
        String url = ApiInt.getUrl(1029);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject cellarJSON = new JSONObject();
            json.put("command", String.valueOf(1029));
            json.put("user", userJSON);
            cellarJSON.put("cellar_wineid", data.getCellarWineId());
            cellarJSON.put("price", data.getPrice());
            cellarJSON.put("currency", data.getCurrency());
            cellarJSON.put("capacity", data.getCapacity());
            cellarJSON.put("retailer_name", data.getRetailerName());
            cellarJSON.put("retailer_catagory", data.getRetailer_catagory());
            cellarJSON.put("retailer_location", data.getRetailerLocation());
            json.put("cellar", cellarJSON);
            AppLogger.e("editCellarCollectManualRetailerInfo :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1029, url, requestJson));
    }


    // 获取酒详情信息
    public static void getWineDetailData(Callback callback, String year, String wineId, String tag) {
        // The URL is a static path: domain + year + separator + wineId + "/winedata.json". On
        // Android File.separator is "/", so year "2015" and wineId "88" give domain +
        // "2015/88/winedata.json". If the domain lacks a trailing slash, the year is glued
        // straight onto it.
        String url = SysConfig.getDomainUrl() + year + File.separator + wineId + "/winedata.json";
        // A POST with no params object. The callback code is 3, the caller's tag comes next, and
        // the request text is empty because no JSON body exists.
        getHttp().send(HttpRequest.HttpMethod.POST, url, new StringCallback(callback, 3, tag, url, ""));
    }

    // 获取酒详情信息
    public static void getWineDetailDataApi(Callback callback, String wine_id, String sign, String year) {
        // The wine is identified inside a nested "detail" object with category "wine", next to the
        // user block and language "ch". The log line carries the removeWineCollect prefix.
        String url = ApiInt.getUrl(1017);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1017));
            json.put("language", "ch");
            json.put("user", userJSON);
            JSONObject detailJSON = new JSONObject();
            detailJSON.put("category", "wine");
            detailJSON.put("wine_id", wine_id);
            detailJSON.put("sign", sign);
            detailJSON.put("year", year);
            json.put("detail", detailJSON);
            AppLogger.e("removeWineCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1017, url, requestJson));
    }

    // 获取详情页面的价格
    public static void getWineDetailPrices(Callback callback, String wineId, String year) {
        // The year argument is sent under the top-level key "sign", and no "year" key is set at
        // all.
        String url = ApiInt.getUrl(1041);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1041));
            json.put("user", userJSON);
            json.put("wine_id", wineId);
            json.put("sign", year);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1041, url, requestJson));
    }
    // 酒详情页面评分
    public static void getWineDetailGeade(Callback callback, String wineId, String sign) {
        // This request goes through getnotCacheHttp() rather than getHttp(), as
        // sendMyNorderioTimer does. Apart from the command, its body is the same as
        // getWineDetailPrices'.
        String url = ApiInt.getUrl(1088);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1088));
            json.put("user", userJSON);
            json.put("wine_id", wineId);
            json.put("sign", sign);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getnotCacheHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1088, url, requestJson));
    }

    // 移除收藏的酒
    public static void removeWineCollect(Callback callback, String wineId, String sign, String year) {
        // This builds the same flat wine_id, sign and year body as addCellarCollect, sent with
        // command 55001103.
        String url = ApiInt.getUrl(55001103);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("command", String.valueOf(55001103));
            json.put("wine_id", wineId);
            json.put("sign", sign);
            json.put("year", year);
            AppLogger.e("removeWineCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001103, url, requestJson));
    }

    // 获取点赞状态和数量
    public static void getWineLike(Callback callback, String wine_id, String year) {
        // The year argument lands in detail.sign, inside a nested detail block with category
        // "wine".
        String url = ApiInt.getUrl(2101);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject detailJSON = new JSONObject();
            json.put("command", String.valueOf(2101));
            detailJSON.put("category", "wine");
            detailJSON.put("wine_id", wine_id);
            detailJSON.put("sign", year);
            json.put("detail", detailJSON);
            json.put("user", userJSON);
            AppLogger.e("getWineLike :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2101, url, requestJson));
    }

    // 点赞状态改变
    public static void setWineLikeStatus(Callback callback, String wine_id, String year, String like) {
        // The like value is used twice: as detail.type in the body and as the callback tag, so the
        // handler knows which state was requested without parsing the reply.
        String url = ApiInt.getUrl(2100);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject detailJSON = new JSONObject();
            json.put("command", String.valueOf(2100));
            detailJSON.put("category", "wine");
            detailJSON.put("wine_id", wine_id);
            detailJSON.put("sign", year);
            detailJSON.put("type", like);
            json.put("detail", detailJSON);
            json.put("user", userJSON);
            AppLogger.e("setWineLikeStatus :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2100, like, url, requestJson));
    }

    // 获取酒的更多评论

    /**
     * @param callback
     * @param wineId   酒ID
     * @param year     年份
     * @param start    开始行数
     * @param row      获取行数
     */
    public static void getWineDetailMore(Callback callback, String wineId, String year, int start, int row) {
        // The short form passes false as the tag through the full overload.
        getWineDetailMore(callback, wineId, year, start, row, false);
    }

    public static void getWineDetailMore(Callback callback, String wineId, String year, int start, int row, Boolean type) {
        // type is never sent; it only travels as the callback tag. range_fetch is start + "," +
        // row, so start 10 and row 10 give "10,10". The wine is identified inside a nested
        // "comment" object.
        String url = ApiInt.getUrl(1019);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject commentJSON = new JSONObject();
            json.put("command", String.valueOf(1019));
            json.put("range_fetch", start + "," + row);
            json.put("user", userJSON);
            commentJSON.put("category", "wine");
            commentJSON.put("wine_id", wineId);
            commentJSON.put("sign", year);
            json.put("comment", commentJSON);
            AppLogger.e("getWineDetailMore :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1019, type, url, requestJson));
    }

    // 获取详情页面的收藏信息
    public static void getWineDetailCollect(Callback callback, int position) {
        // position never enters the body. The body holds only the user block and language "ch",
        // and position reaches the handler only as the callback tag.
        String url = ApiInt.getUrl(1049);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            json.put("command", String.valueOf(1049));
            json.put("language", "ch");
            json.put("user", userJSON);
            AppLogger.e("getWineDetailCollect :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1049, position, url, requestJson));
    }

    // 提交用户的评轮评论
    public static void addWineDetailComment(Callback callback, String wineId, String year, String content, String address, String yearLimit, String... tag) {
        // Several comment fields are fixed here: grade 5 and wishes 1 go as numbers, and
        // geo_location is an empty string. The year argument goes to comment.sign, while yearLimit
        // fills comment.year.
        String url = ApiInt.getUrl(1020);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject commentJSON = new JSONObject();
            json.put("command", String.valueOf(1020));
            json.put("user", userJSON);
            commentJSON.put("category", "wine");
            commentJSON.put("wine_id", wineId);
            commentJSON.put("sign", year);
            commentJSON.put("grade", 5);
            commentJSON.put("description", content);
            commentJSON.put("wishes", 1);
            commentJSON.put("place", address);
            commentJSON.put("geo_location", "");
            commentJSON.put("year", yearLimit);
            json.put("comment", commentJSON);
            AppLogger.e("addWineDetailComment :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first extra tag argument is used. With none, the tag is an empty string, so the
        // handler never receives a null tag from this call.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1020, tag.length > 0 ? tag[0] : "", url, requestJson));
    }

    // 文字搜索、图片搜索、语音搜索三种方式
    public static void searchWineResult(Callback callback, String searchContent, String searchType, String classify, String language, String group_id, String imgUrl, String searchCategory) {
        // The search content becomes option.search_id, and searchType becomes option.category.
        String url = ApiInt.getUrl(1016);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject userJSON = getUserJSONObject();
            JSONObject optionJSON = new JSONObject();
            optionJSON.put("category", searchType);
            optionJSON.put("geo_location", "");
            optionJSON.put("search_id", searchContent);
            json.put("command", String.valueOf(1016));
            json.put("user", userJSON);
            json.put("option", optionJSON);
            // range_fetch is fixed at "1,5" and classify at "0" whatever is passed in. language
            // and img_url come from the arguments.
            json.put("range_fetch", "1,5");
            json.put("language", language);
            json.put("img_url", imgUrl);
            json.put("classify", "0");
            // group_id is added only when non-null. Since org.json already drops null values, a
            // null group_id gives the same body either way.
            if (group_id != null) {
                json.put("group_id", group_id);
            }
            AppLogger.e("searchWineResult :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // searchCategory is never sent; it only travels as the callback tag.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1016, searchCategory, url, requestJson));
    }

    // 用户意见反馈
    public static void feedback(Callback callback, String email, String address, String age, String sex, String phone, String content) {
        // The feedback fields sit flat at the top level beside the nested user. The age, gender
        // and phone strings are put exactly as received.
        String url = ApiInt.getUrl(1062);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1062));
            json.put("email", email);
            json.put("module", email);
            json.put("age", age);
            json.put("gender", sex);
            json.put("phone", phone);
            json.put("description", content);
            json.put("user", userJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1062, url, requestJson));
    }

    /**
     * rangerFetch is passed through as the caller formatted it, unlike the methods that join two
     * ints.
     */
    public static void sendMyNorderioList(Callback callback, String rangerFetch, Object tag, String... MyNorderioIdIs) {
        String url = ApiInt.getUrl(2107);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2107));
            json.put("range_fetch", rangerFetch);
            json.put("user", userJSON);
            // Only the first extra argument is read, as suser_id. With none, the key is absent.
            if (MyNorderioIdIs != null && MyNorderioIdIs.length > 0)
                json.put("suser_id", MyNorderioIdIs[0]);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2107,tag, url, requestJson));
    }

    /**
     * totalCount goes under search.total_count. flag is not sent; it only rides along as the
     * callback tag.
     */
    public static void sendMyNorderioUpdate(Callback callback, String totalCount, String flag) {
        String url = ApiInt.getUrl(2108);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2108));
            json.put("user", userJSON);
            JSONObject searchJSON = new JSONObject();
            searchJSON.put("total_count", totalCount);
            json.put("search", searchJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2108, flag, url, requestJson));
    }

    /**
     * The whole code string is sent once as wineid_str. Any list format inside it is up to the
     * caller.
     */
    public static void sendWineidStr(Callback callback, String rssCodeStr) {
        String url = ApiInt.getUrl(2113);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2113));
            json.put("user", userJSON);
            json.put("wineid_str", rssCodeStr);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2113, url, requestJson));
    }

    /**
     * Both ID strings are nested under "deleteval" rather than placed at the top level.
     */
    public static void sendMyNorderioDelete(Callback callback, String groupIDStr, String searchIdStr, Object tag) {
        String url = ApiInt.getUrl(2109);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2109));
            json.put("user", userJSON);
            JSONObject valueJSON = new JSONObject();
            valueJSON.put("groupid_str", groupIDStr);
            valueJSON.put("searchid_str", searchIdStr);
            json.put("deleteval", valueJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2109,tag, url, requestJson));
    }

    /**
     * This request goes through getnotCacheHttp(). istTime is not sent; it is boxed and passed as
     * the callback tag.
     */
    public static void sendMyNorderioTimer(Callback callback, String NorderioId, boolean istTime) {
        String url = ApiInt.getUrl(2111);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2111));
            json.put("user", userJSON);
            json.put("searchid_str", NorderioId);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getnotCacheHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2111, istTime, url, requestJson));
    }

    /**
     * The timer string becomes cellar.lateTime.
     */
    public static void sendMyCellarUnRead(Callback callback, String timer) {
        String url = ApiInt.getUrl(2112);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2112));
            json.put("user", userJSON);
            JSONObject cellarJSON = new JSONObject();
            cellarJSON.put("lateTime", timer);
            json.put("cellar", cellarJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2112, url, requestJson));
    }


    public static void sendXgToken(Callback callback, String token) {
        // An empty or null token returns before any request is built. The callback is then never
        // invoked, so a caller waiting for it gets no reply of any kind.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String url = ApiInt.getUrl(1065);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1065));
            json.put("user", userJSON);
            json.put("ptoken", token);
            // type is fixed at "1" for every token this method registers.
            json.put("type", "1");
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1065, url, requestJson));
    }

    // 获取当前酒的标记
    public static void getWineAttachedMarks(Callback callback, String wine_id, String sign_is, String year) {
        // This delegates with history flag 0, so the three wine keys are included whenever wine_id
        // is non-empty.
        getUserCustomMark(callback, wine_id, sign_is, year, 0);
    }

    //获取历史标记
    public static void getHistoryMarks(Callback callback) {
        // Empty strings are passed for the wine fields, so getUserCustomMark leaves all three wine
        // keys out and sends history_flag 1.
        getUserCustomMark(callback, "", "", "", 1);
    }

    // 获取用户自定义标记，wine_id为空时不限定酒
    public static void getUserCustomMark(Callback callback, String wine_id, String sign_is, String year, int historyFlag) {
        String url = ApiInt.getUrl(55001107);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("command", String.valueOf(55001107));
            // wine_id, sign and year are added together or not at all. A null or empty wine_id
            // leaves the request unrestricted to any wine, whatever sign_is and year hold.
            if (!TextUtils.isEmpty(wine_id)) {
                json.put("wine_id", wine_id);
                json.put("sign", sign_is);
                json.put("year", year);
            }
            // history_flag goes as a JSON number, while the command beside it is a string.
            json.put("history_flag", historyFlag);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001107, url, requestJson));
    }

    //获取用户所有标记
    public static void getAllMark(Callback callback, String suserId,String type) {
        String url = ApiInt.getUrl(1025);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1025));
            json.put("user", userJSON);
            // The suserId argument is sent under the key range_fetch. type goes at the top level
            // beside it.
            json.put("range_fetch", suserId);
            json.put("type",type);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1025, url, requestJson));
    }
    // 添加自定义标记
    public static void sendAddWineMark(Callback callback, String obj, String type) {
        String url = ApiInt.getUrl(1026);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1026));
            json.put("user", userJSON);
            JSONObject tagJSON = new JSONObject();
            // The mark text obj is nested as tag.comment, while type stays at the top level.
            tagJSON.put("comment", obj);
            json.put("tag", tagJSON);
            json.put("type", type);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1026, url, requestJson));
    }

    // 新自定义标签
    public static void attachMarkToWine(Callback callback, String wine_id, String sign_id, String year_is, List<String> tagSet) {
        // The list is wrapped in a JSONArray and handed to the array overload, so both forms build
        // the same body.
        attachMarkToWine(callback, wine_id, sign_id, year_is, new JSONArray(tagSet));
    }

    public static void attachMarkToWine(Callback callback, String wine_id, String sign_id, String year_is, JSONArray tagSet) {
        String url = ApiInt.getUrl(55001102);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            // merge_flag is the JSON number 1, and the tag array goes under tag_name unchanged.
            json.put("wine_id", wine_id);
            json.put("sign", sign_id);
            json.put("year", year_is);
            json.put("merge_flag", 1);
            json.put("tag_name", tagSet);
            AppLogger.e("sendAddWineMark :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001102, url, requestJson));
    }

    // 备注评论
    public static void remarkWineWithText(Callback callback, String wine_id, String sign, String year, String content) {
        // The flat body carries the wine triple plus the remark content.
        String url = ApiInt.getUrl(55001105);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("wine_id", wine_id);
            json.put("sign", sign);
            json.put("year", year);
            json.put("content", content);
            AppLogger.e("remarkWineWithText :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001105, url, requestJson));
    }

    // 发送选择的酒到酒签
    public static void sendSaveWineMark(Callback callback, String cellar_wineid, List<WineMarkTagsBean> tagsIs) {
        String url = ApiInt.getUrl(1027);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            JSONObject cellarJSON = new JSONObject();
            json.put("command", String.valueOf(1027));
            json.put("user", userJSON);
            cellarJSON.put("cellar_wineid", cellar_wineid);
            JSONArray tagArray = new JSONArray();
            // Only each bean's tag ID is collected. An empty list sends "tags": [], and the
            // description is always an empty string.
            for (WineMarkTagsBean tagBen : tagsIs) {
                tagArray.put(tagBen.getTag_id());
            }
            cellarJSON.put("tags", tagArray);
            cellarJSON.put("description", "");
            json.put("cellar", cellarJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1027, url, requestJson));
    }

    // 删除标签
    public static void sendDeleteWindMark(Callback callback, String sysTag, String type) {
        // sysTag is sent as tag_id at the top level, with type beside it.
        String url = ApiInt.getUrl(1046);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1046));
            json.put("user", userJSON);
            json.put("tag_id", sysTag);
            json.put("type", type);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1046, url, requestJson));
    }

    // 用户上报标签

    /**
     * @param callback
     * @param wineID     酒ID
     * @param tagContent 标签内容
     * @param type       平台类型
     */
    public static void TakeUserLabel(Callback callback, String wineID, String tagContent, String type) {
        // wineID, tagContent and type are renamed on the wire to shareWineID, shareContent and
        // platform.
        String url = ApiInt.getUrl(1084);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1084));
            json.put("user", userJSON);
            json.put("shareWineID", wineID);
            json.put("shareContent", tagContent);
            json.put("platform", type);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1084, url, requestJson));
    }

    // 上报商品链接

    /**
     * @param callback
     * @param wineID  酒ID
     * @param linkUrl 链接URL
     */
    public static void takeCommodityUrl(Callback callback, String wineID, String linkUrl) {
        // The link is put under goalUrl as given, with no encoding.
        String url = ApiInt.getUrl(1085);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1085));
            json.put("user", userJSON);
            json.put("wine_id", wineID);
            json.put("goalUrl", linkUrl);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1085, url, requestJson));
    }

    public static void searchResultFeedback(Callback callback, String searchId) {
        // The short form sends an empty content string through the full overload.
        searchResultFeedback(callback, searchId, "");
    }

    /****
     * 搜索结果纠错
     *
     * @param callback
     * @param searchId 搜索结果ID
     * @param content  报错内容
     */
    public static void searchResultFeedback(Callback callback, String searchId, String content) {
        // This shares command 2126 with wineDetailFeedback. Here type is "1", wine_id is empty and
        // search_id is filled; wineDetailFeedback sends type "2" with the opposite pair. time is
        // the current epoch milliseconds as a string.
        String url = ApiInt.getUrl(2126);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2126));
            json.put("appid", BuildConfig.APPID);
            json.put("time", String.valueOf(System.currentTimeMillis()));
            json.put("user", userJSON);
            json.put("type", "1");
            json.put("search_id", searchId);
            json.put("wine_id", "");
            json.put("content", content);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2126, url, requestJson));
    }

    /****
     * 调整搜索结果排序
     *
     * @param callback
     * @param searchId      搜索结果ID
     * @param matchWineId   用户选择的酒ID作为第一酒
     * @param selectVintage 用户选择的年份
     */
    public static void searchResultSort(Callback callback, String searchId, String matchWineId, String selectVintage) {
        // The short form fixes type "1" through the full overload.
        searchResultSort(callback, searchId, matchWineId, selectVintage, "1");
    }

    /****
     * @param callback
     * @param searchId
     * @param matchWineId
     * @param selectVintage 用户选择的年份
     * @param type          类型
     */
    public static void searchResultSort(Callback callback, String searchId, String matchWineId, String selectVintage, String type) {
        String url = ApiInt.getUrl(2127);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2127));
            json.put("appid", BuildConfig.APPID);
            json.put("time", String.valueOf(System.currentTimeMillis()));
            json.put("user", userJSON);
            json.put("type", type);
            json.put("search_id", searchId);
            json.put("match_wineId", matchWineId);
            // year is added only for a non-empty vintage. match_wineId and search_id are always
            // put, though a null one still drops its key.
            if (!TextUtils.isEmpty(selectVintage)) {
                json.put("year", selectVintage);
            }
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2127, url, requestJson));
    }

    /****
     * 酒详情页面纠错
     *
     * @param callback
     * @param wineID    酒Id
     * @param reportTxt 上报内容
     */
    public static void wineDetailFeedback(Callback callback, String wineID, String reportTxt) {
        // This uses command 2126 like searchResultFeedback, but with type "2": search_id is empty
        // and wine_id carries the wine.
        String url = ApiInt.getUrl(2126);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2126));
            json.put("user", userJSON);
            json.put("appid", BuildConfig.APPID);
            json.put("time", String.valueOf(System.currentTimeMillis()));
            json.put("type", "2");
            json.put("search_id", "");
            json.put("wine_id", wineID);
            json.put("content", reportTxt);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2126, url, requestJson));
    }

    /****
     * 向后台发送验证码
     *
     * @param callback
     * @param Phone    手机号或者邮箱
     * @param isPhone  是否手机号
     */
    public static void getVerficationCode(Callback callback, String Phone, String isPhone) {
        // The short form passes null for both hci fields. Because org.json drops null values, that
        // body has no hci_key or hci_result at all.
        getVerficationCode(callback, Phone, isPhone, null, null);
    }

    /**
     * Phone goes to user.user_login and isPhone to user.method. The hci pair sits at the top level
     * and is omitted when null, so one overload serves both the plain request and the one with an
     * answer.
     */
    public static void getVerficationCode(Callback callback, String Phone, String isPhone, String hci_key, String hci_result) {
        String url = ApiInt.getUrl(1112);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1112));
            JSONObject userJSON = new JSONObject();
            userJSON.put("user_login", Phone);
            userJSON.put("method", isPhone);
            json.put("user", userJSON);
            json.put("hci_key", hci_key);
            json.put("hci_result", hci_result);
            json.put("geolocaltion", "");
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1112, url, requestJson));
    }

    /****
     * 忘记密码验证
     *
     * @param callback
     * @param Phone   手机号
     * @param newPwd  新密码
     * @param verfica 验证码
     */
    public static void sendForgetPhone(Callback callback, String Phone, String newPwd, String verfica) {
        // The new password is placed in user.user_pwd as given, beside the verification code.
        // geolocaltion is always an empty string.
        String url = ApiInt.getUrl(1005);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1005));
            JSONObject userJSON = new JSONObject();
            userJSON.put("user_login", Phone);
            userJSON.put("user_pwd", newPwd);
            userJSON.put("verifi_code", verfica);
            json.put("user", userJSON);
            json.put("geolocaltion", "");
            // Only the phone or mail value is logged, not the password or code in the body.
            AppLogger.e("sendForgetPhone :" + Phone);
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1005, url, requestJson));
    }

    /*****
     * 保存用户信息
     *
     * @param callback
     * @param nickName  用户昵称
     * @param sex       用户性别
     * @param avtualUrl 回调附带的标记
     * @param userJsIs  用户签名
     */
    public static void sendSaveUserInfo(Callback callback, String nickName, String sex, String avtualUrl, String... userJsIs) {
        // avtualUrl is never sent and only comes back as the callback tag. signature is added only
        // when at least one extra argument is passed, and only the first one is read.
        String url = ApiInt.getUrl(1007);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1007));
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("nickname", nickName);
            userJSON.put("gender", sex);
            if (userJsIs != null && userJsIs.length > 0)
                userJSON.put("signature", userJsIs[0]);
            json.put("user", userJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1007,avtualUrl, url, requestJson));
    }

    /*****
     * 保存用户信息
     *
     * @param callback
     * @param userBean  用户信息
     * @param avtualUrl 回调附带的标记
     */
    public static void sendSaveUserInfo(Callback callback, UserBean userBean, Object avtualUrl) {
        // All eight fields are copied from the bean. A null bean throws inside the try, so the
        // request then goes out without jparams.
        String url = ApiInt.getUrl(1007);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1007));
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("nickname", userBean.getNickname());
            userJSON.put("gender", userBean.getGender());
            userJSON.put("signature", userBean.getSignature());
            userJSON.put("birth_date", userBean.getBirth_date());
            userJSON.put("occupation", userBean.getOccupation());
            userJSON.put("country", userBean.getCountry());
            userJSON.put("province", userBean.getProvince());
            userJSON.put("city", userBean.getCity());
            json.put("user", userJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1007,avtualUrl, url, requestJson));
    }

    /*****
     * 保存用户信息
     *
     * @param callback
     * @param nickName  用户昵称
     * @param sex       用户性别
     */
    public static void sendSaveUserInfo(Callback callback, String nickName, String sex,String birthDate,String occupation,Object tag) {
        // This sends nickname, gender, birth_date and occupation. Fields not listed, such as
        // signature, are left out of this update.
        String url = ApiInt.getUrl(1007);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1007));
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("nickname", nickName);
            userJSON.put("gender", sex);
            userJSON.put("birth_date", birthDate);
            userJSON.put("occupation", occupation);
            json.put("user", userJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1007,tag, url, requestJson));
    }

    /****
     * 获取用户信息
     *
     * @param callback
     */
    public static void getUserInfo(Callback callback,boolean isSync) {
        // Without a personal ID the request describes the caller's own account, because suser_id
        // is then left out.
        getUserInfo(callback,isSync,null);
    }

    public static void getUserInfo(Callback callback,String personalId){
        // Looking up another user passes false as the sync flag.
        getUserInfo(callback,false,personalId);
    }

    /**
     * isSync is not sent; it only reaches the handler as the callback tag. suser_id is added only
     * for a non-empty personalId.
     */
    public static void getUserInfo(Callback callback,boolean isSync,String personalId) {
        String url = ApiInt.getUrl(1010);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1010));
            JSONObject userJSON = getUserJSONObject();
            json.put("user", userJSON);
            if (!TextUtils.isEmpty(personalId)){
                json.put("suser_id",personalId);
            }
            AppLogger.e("getUserInfo :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1010,isSync, url, requestJson));
    }
    /**
     * The user object is the body, with the command added and the single user_id wrapped in a
     * one-element userIds array.
     */
    public static void getUserInfoByUserid(Callback callback, String user_id){
        String url = ApiInt.getUrl(55006);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getUserJSONObject();
            json.put("command", String.valueOf(55006));
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(user_id);
            json.put("userIds",jsonArray );
            AppLogger.e("getUserInfoByUserid :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55006, url, requestJson));
    }
    /**
     * The phone list is copied into a JSONArray under phoneNum. The log line reuses the
     * getUserInfoByUserid prefix.
     */
    public static void getUserInfoByPhone(Callback callback, List<String> phoneNumbers){
        String url = ApiInt.getUrl(55007);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getUserJSONObject();
            json.put("command", String.valueOf(55007));
            JSONArray jsonArray = new JSONArray(phoneNumbers);

            json.put("phoneNum",jsonArray );
            AppLogger.e("getUserInfoByUserid :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55007, url, requestJson));
    }
    // 标记某一条消息为已读
    public static void sendNorderioRead(Callback callback, final String norderioId) {
        // The message ID is sent as searchid_str next to a nested user block.
        String url = ApiInt.getUrl(2114);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2114));
            json.put("searchid_str", norderioId);
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2114, url, requestJson));
    }

    /**
     * "all" is passed as the ID, so the server clears every service message instead of one.
     */
    public static void markAllServiceMsgAsRead(Callback callback){
        markServiceMsgAsRead(callback,"all");
    }

    /**
     * Uses the same command 2114 as sendNorderioRead, but builds the body with
     * getJSONObjectWithBaseParams instead of a nested user object.
     */
    public static void markServiceMsgAsRead(Callback callback, String searchid_str){
        String url = ApiInt.getUrl(2114);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObjectWithBaseParams(2114);
            json.put("searchid_str", searchid_str);
            AppLogger.e("markServiceMsgAsRead :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2114, url, requestJson));
    }

    //绑定手机号
    public static void bindPhoneNumber(Callback callback, String number, String verfitCode) {
        // An empty password delegates on; it leaves user_pwd out of the body.
        bindPhoneNumber(callback, number, verfitCode, "");
    }

    public static void bindPhoneNumber(Callback callback, String number, String verfitCode, String pwd) {
        // An empty force_flag delegates on; it leaves force_flag out of the body.
        bindPhoneNumber(callback, number, verfitCode, pwd, "");
    }

    /**
     * telephone and verifi_code go inside "user", while force_flag, when given, sits at the top
     * level.
     */
    public static void bindPhoneNumber(Callback callback, String number, String verfitCode, String pwd, String force_flag) {
        String url = ApiInt.getUrl(1114);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1114));
            userJSON.put("telephone", number);
            userJSON.put("verifi_code", verfitCode);
            // The password is transformed by new MD5().getMD5ofStr before it is placed. It is
            // added only when non-empty, so the shorter overloads send no user_pwd key.
            if (!TextUtils.isEmpty(pwd))
                userJSON.put("user_pwd", new MD5().getMD5ofStr(pwd));
            if (!TextUtils.isEmpty(force_flag))
                json.put("force_flag", force_flag);
            json.put("user", userJSON);
            // Only the number is logged, not the code or the password.
            AppLogger.e("bindPhoneNumber :" + number);
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1114, url, requestJson));
    }

    // 移除绑定
    public static void sendRemoveBound(Callback callback, String openID, String type) {
        // openid and type are added to the user block, which is then nested under "user".
        String url = ApiInt.getUrl(1116);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1116));
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("openid", openID);
            userJSON.put("type", type);
            json.put("user", userJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1116, url, requestJson));
    }

    // 邮箱绑定用户名称
    public static void sendBoundEmail(Callback callback, String email, String nickName) {
        // The email goes in as user.user_name. nickName never enters the body and is returned only
        // as the callback tag.
        String url = ApiInt.getUrl(1009);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1009));
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("user_name", email);
            json.put("user", userJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1009, nickName, url, requestJson));
    }

    // 绑定第三方帐号
    public static void sendBoundThird(Callback callback, String openID, String token, String refreshToken, String type, Object tag) {
        // The refresh token is sent under the key refreshtoken, while socialLogin uses
        // refresh_token. Only type is logged.
        String url = ApiInt.getUrl(1115);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1115));
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("openid", openID);
            userJSON.put("token", token);
            userJSON.put("refreshtoken", refreshToken);
            userJSON.put("type", type);
            json.put("user", userJSON);
            AppLogger.e("sendBoundThird :" + type);
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1115,tag, url, requestJson));
    }


    public static void sendUserPhoneUa(Callback callback, Context context, String userID) {
        // A null userID returns before any request, and the callback is never invoked.
        if (userID == null) {
            return;
        }
        String ua = PreferencesUtils.getString(context, Constants.USER_ID_UA, "");
        // The stored value defaults to "", so a first run always proceeds. When the stored value
        // equals this userID, the method returns with no request and no callback, so the report
        // goes out at most once per stored ID.
        if (ua.equals(userID)) {
            return;
        }
        String url = ApiInt.getUrl(1011);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1011));
            JSONObject userJSON = getUserJSONObject();
            json.put("user", userJSON);
            JSONObject uaJSON = new JSONObject();
            // The device model and OS release come from android.os.Build, and platform is fixed at
            // "Android".
            uaJSON.put("phone_model", Build.MODEL);
            uaJSON.put("platform", "Android");
            uaJSON.put("os_version", Build.VERSION.RELEASE);

            //获取运营商和手机号
            String imsi = "";
            String carrier = "";
            // The telephony reads happen only when the phone-state permission is held. Without it,
            // carrier and imsi both stay empty strings.
            if (AndPermission.hasPermissions(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String IMSI = telephonyManager.getSubscriberId();
                // The subscriber ID only selects a carrier label by its prefix. An ID that matches
                // none of the listed prefixes, or a null ID, leaves carrier empty.
                if (IMSI != null) {
                    if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                        carrier = "中国移动";
                    } else if (IMSI.startsWith("46001")) {
                        carrier = "中国联通";
                    } else if (IMSI.startsWith("46003")) {
                        carrier = "中国电信";
                    }
                }
                // The "imsi" field is filled from getLine1Number(), not from the subscriber ID.
                // When that call returns null, org.json drops the key.
                imsi = telephonyManager.getLine1Number();
            }

            uaJSON.put("carrier", carrier);
            uaJSON.put("imsi", imsi);
            json.put("ua", uaJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // userID returns to the handler as the callback tag.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1011,userID, url, requestJson));
    }

    // 获取用户列表信息
    public static void getUserInfoList(Callback callback, StringBuffer userListIs) {
        // The StringBuffer is stored as a plain object. org.json writes it out as its text when
        // the body is serialized.
        String url = ApiInt.getUrl(1012);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1012));
            json.put("userlist", userListIs);
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1012, url, requestJson));
    }

    // 获取活动用户
    public static void getActiveUser(Callback callback){
        // The short form sends an empty type through the full overload.
        getActiveUser(callback,"");
    }

    /**
     * @param callback
     * @param type 活动类型
     */
    public static void getActiveUser(Callback callback,String type){
        // The account is read directly here. With no account, user_id and session_id go as empty
        // strings, while page is fixed at the number 1.
        String url = ApiInt.getUrl(55005);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            String userId = "";
            String sessionId = "";
            AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
            if (accountBean != null){
                userId = accountBean.getUserId();
                sessionId = accountBean.getSessionId();
            }
            json.put("command", String.valueOf(55005));
            json.put("user_id",userId);
            json.put("rtype",type);
            json.put("page",1);
            json.put("session_id",sessionId);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55005, url, requestJson));
    }

    // 获取相似酒庄接口
    public static void sendWinerySimilar(Callback callback, String wineID, String year, String limitNum, String tag){
        // limitNum becomes range_fetch, and the year argument goes in as option.wine_type. tag is
        // returned only with the callback.
        String url = ApiInt.getUrl(2106);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2106));
            json.put("range_fetch",limitNum);
            json.put("language","ch");
            json.put("geolocaltion","");
            JSONObject optionJson = new JSONObject();
            optionJson.put("category","wine");
            optionJson.put("wine_id",wineID);
            optionJson.put("wine_type",year);
            json.put("option",optionJson);
            json.put("user",getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2106,tag, url, requestJson));
    }

    public static void sendWineDetailAd(Callback callback, String wineId, String year) {
        // year is sent under "sign" beside wine_id and the user block.
        String url = ApiInt.getUrl(1089);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1089));
            json.put("wine_id", wineId);
            json.put("sign", year);
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1089, url, requestJson));
    }

    public static void getAdRecommendWine(Callback callback) {
        // No jparams is added, so only what getRequestParams() supplies is posted, and the
        // callback gets an empty request text.
        String url = ApiInt.getUrl(11110001);
        RequestParams params = getRequestParams();
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 11110001, url, ""));
    }

    public static void getWineRecommendInfo(Callback callback, String cellarWineId) {
        // A non-empty ID is appended as a query parameter, which Uri.Builder encodes. An endpoint
        // with no query gains ?wine_id=<id>, and one that already has a query gains &wine_id=<id>.
        // An empty ID leaves the URL untouched.
        String url = ApiInt.getUrl(11110002);
        if (!TextUtils.isEmpty(cellarWineId)) {
            Uri uri = Uri.parse(url);
            uri = uri.buildUpon()
                    .appendQueryParameter("wine_id", cellarWineId)
                    .build();
            url = uri.toString();
        }
        // The params argument is null, so the ID travels only in the URL.
        getHttp().send(HttpRequest.HttpMethod.POST, url, null, new StringCallback(callback, 11110002, url, ""));
    }


    // 省钱一站式数据
    public static void sendObtainAll(Callback callback, JSONArray jsonArray) {
        // The caller's array goes under "match" unchanged.
        String url = ApiInt.getUrl(1090);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1090));
            json.put("match", jsonArray);
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1090, url, requestJson));
    }

    public static void sendGetIconLink(Callback callback, String name) {
        // name is sent as QueryName, with a capital Q, beside the user block.
        String url = ApiInt.getUrl(1091);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1091));
            json.put("QueryName", name);
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1091, url, requestJson));
    }

    // 获取FeedBack
    public static void getFeedBack(Callback callback, String page, String size) {
        // page and size are strings put as given.
        String url = ApiInt.getUrl(1066);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1066));
            json.put("user", getUserJSONObject());
            json.put("size", size);
            json.put("page", page);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1066, url, requestJson));
    }

    // 摇一摇
    public static void sendShake(Callback callback) {
        // The body carries only the command and the user block.
        String url = ApiInt.getUrl(1096);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1096));
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1096, url, requestJson));
    }

    // 获取热门搜索关键词
    public static void getHotTextSearch(Callback callback) {
        // The body carries only the command and the user block.
        String url = ApiInt.getUrl(1024);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1024));
            json.put("user", getUserJSONObject());
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1024, url, requestJson));
    }

    public static void sendAllMsgList(Callback callback, String timer,Object tag) {
        // range_fetch is added only when StringUtils.isBlank(timer) is false, so a blank timer
        // asks with no range. tag rides back with the callback.
        String url = ApiInt.getUrl(2121);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            if (!StringUtils.isBlank(timer)) {
                json.put("range_fetch", timer);
            }
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2121, tag, url, requestJson));
    }

    public static void getChatMsgList(Callback callback, String Id, String startTime, String endTime) {
        // range_fetch is added only for a non-empty startTime. end_time is always put, but a null
        // endTime drops the key.
        String url = ApiInt.getUrl(2116);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("uid", Id);
            if (!TextUtils.isEmpty(startTime)) {
                json.put("range_fetch", startTime);
            }
            json.put("end_time", endTime);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2116, url, requestJson));
    }

    public static void sendChatTextMsgList(Callback callback, String userId, String content) {
        // The receiver's ID goes in as ruser_id, and the text sits under data.content.
        String url = ApiInt.getUrl(2115);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("ruser_id", userId);
            json.put("msg_type", MSG_TYPE_TEXT);
            JSONObject msgJSON = new JSONObject();
            msgJSON.put("content", content);
            json.put("data", msgJSON);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2115, url, requestJson));
    }

    public static void sendChatImageMsgList(Callback callback, String userId, String media_id, String image_url) {
        // The image URL and media ID both sit under "data". The msg_type "image" tells the server
        // to read these fields instead of "content".
        String url = ApiInt.getUrl(2115);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("ruser_id", userId);
            json.put("msg_type", MSG_TYPE_IMAGE);
            JSONObject msgJSON = new JSONObject();
            msgJSON.put("image", image_url);
            msgJSON.put("media_id", media_id);
            json.put("data", msgJSON);
            AppLogger.e("sendChatImageMsgList :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2115, url, requestJson));
    }

    // 将所有新闻设置为已读状态
    public static void setNewsStatusReaded(Callback callback, String Uid,String tag) {
        // Only the uid is added to the flat base body. tag comes back with the callback.
        String url = ApiInt.getUrl(2122);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("uid", Uid);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2122, tag, url, requestJson));
    }

    public static void getShortLink(String url, RequestCallBack<String> back){
        // This builds a fresh HttpUtils with its own params. The RequestCallBack receives the raw
        // response directly, with no StringCallback, no BaseApi helpers and no logging.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("source", "YOUR_SINA_APP_KEY");
        params.addQueryStringParameter("url_long", url);
        httpUtils.get(HttpRequest.HttpMethod.GET, "http://api.t.sina.com.cn/short_url/shorten.json", params, back);
    }

    // 删除消息
    public static void sendRrmoveMsg(Callback callback, String uid, String msgId,String tag) {
        // uid and msg_id together pick the single message.
        String url = ApiInt.getUrl(2124);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("uid", uid);
            json.put("msg_id", msgId);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2124,tag, url, requestJson));
    }

    // 删除来自某一个用户的所有消息
    public static void sendRrmoveUidMsg(Callback callback, String uid,String tag) {
        // Only uid is sent, so every message tied to that uid is covered.
        String url = ApiInt.getUrl(2123);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("uid", uid);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2123,tag, url, requestJson));
    }

    // 用户卡察搜索统计
    public static void sendUserkachaSearch(Callback callback, String uid, String wordStr, String startTime, String endTime, int number) {
        // The body starts as an empty object, not from getJSONObject. The user block goes under
        // authparams with authmode "user" and aid "23". number is sent as a JSON number.
        String url = ApiInt.getUrl(5004);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("aid", "23");
            json.put("uid", uid);
            json.put("wordStr", wordStr);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("number", number);
            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 5004, url, requestJson));
    }

    // 文字搜索
    public static void textSearch(Callback callback, String wordStr, JSONObject rowSearch, boolean grapeBlend, int offset, int size) {
        // The short form delegates with onlyCount false.
        textSearch(callback, wordStr, rowSearch, grapeBlend, offset, size, false);
    }

    public static void textSearch(Callback callback, String wordStr, JSONObject rowSearch, boolean grapeBlend, int offset, int size,
                                  boolean onlyCount) {
        // The short form delegates with isCorrect true.
        textSearch(callback, wordStr, rowSearch, grapeBlend, offset, size, onlyCount, true);
    }

    public static void textSearch(Callback callback, String wordStr, JSONObject rowSearch, boolean grapeBlend, int offset, int size,
                                  boolean onlyCount, boolean isCorrect) {
        // fuzzy_flag is always 0. rowSearch is put as given, and a null one drops the key.
        String url = ApiInt.getUrl(55024002);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("wordStr", wordStr);
            json.put("size", size);
            json.put("offset", offset);
            json.put("fuzzy_flag", 0);
            json.put("rowSearch", rowSearch);
            // The three flags are added only when they differ from the defaults: onlyCount true
            // adds only_count_flag 1, isCorrect false adds is_correct 0, and grapeBlend true adds
            // grape_blend_flag 1. A call with all defaults sends none of them.
            if (onlyCount) {
                json.put("only_count_flag", 1);
            }
            if (!isCorrect) {
                json.put("is_correct", 0);
            }
            if (grapeBlend) {
                json.put("grape_blend_flag", 1);
            }
            AppLogger.e("text_search :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onlyCount also rides back as the callback tag, so the handler can tell a count-only
        // reply from a result page.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55024002, onlyCount, url, requestJson));
    }

    // 关键词联想
    public static void getAutomateKeyword(Callback callback, String keyword, int limit) {
        // The body starts from an empty object with authparams. limit is sent as a number.
        String url = ApiInt.getUrl(55027001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("keyword", keyword);
            json.put("limit", limit);
            AppLogger.e("getAutomateKeyword :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55027001, url, requestJson));
    }

    // 根据酒ID获取推荐
    public static void getRecommendByWineId(Callback callback, String wineId) {
        // queryFlag is the number 1, and appid comes from BuildConfig.APPID.
        String url = ApiInt.getUrl(55009001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("appid", BuildConfig.APPID);
            json.put("wine_id", wineId);
            json.put("queryFlag", 1);
            AppLogger.e("getRecommendByWineId :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55009001, url, requestJson));
    }

    // 获取高级搜索参数
    public static void getAdvSearchParams(Callback callback, JSONObject rowSearch) {
        // authparams is set but, unlike the neighbouring search calls, no authmode. version is
        // fixed at "2.0".
        String url = ApiInt.getUrl(55027002);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("version", "2.0");
            json.put("rowSearch", rowSearch);
            AppLogger.e("getAdvSearchParams :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55027002, url, requestJson));
    }

    // 获取验证问题图片
    public static void getQuestionImg(Callback callback) {
        // The short form passes a null tag.
        getQuestionImg(callback, null);
    }

    public static void getQuestionImg(Callback callback, Object tag) {
        // width "200" and height "32" are posted as two separate form fields. No jparams is built,
        // and the callback gets an empty request text.
        String url = ApiInt.getUrl(55028001);
        RequestParams params = getRequestParams();
        params.addBodyParameter("width", "200");
        params.addBodyParameter("height", "32");
        try {
            AppLogger.e("getQuestionImg :");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55028001, tag, url, ""));
    }

    // 获取热门关键词
    public static void getHotKeyword(Callback callback) {
        // wordStr is always empty. The log line reuses the getAutomateKeyword prefix.
        String url = ApiInt.getUrl(55024001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("wordStr", "");
            AppLogger.e("getAutomateKeyword :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55024001, url, requestJson));
    }

    // 获取专家推荐
    public static void getExpertRecommend(Callback callback, long userId, int page) {
        // The user object is the body. The long userId becomes a numeric suser_id, and size is
        // fixed at 10.
        String url = ApiInt.getUrl(55029001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("suser_id", userId);
            userJSON.put("page", page);
            userJSON.put("size", 10);
            AppLogger.e("getExpertRecommend :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55029001, url, requestJson));
    }

    // 获取热门搜索酒列表
    public static void getHotSearchWineList(Callback callback) {
        // authparams and authmode are the only fields this request sends.
        String url = ApiInt.getUrl(55002004);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            AppLogger.e("getHotSearchWineList :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55002004, url, requestJson));
    }

    // 筛选统计
    public static void sendScreeningStatstics(Callback callback, String uid, String group, String country, String region,
                                              String subRegion, String winery, String grape, String wineType, String sugar,
                                              String startTime, String endTime, int number, int tag) {
        // The filter strings go flat at the top level beside authparams, aid "23" and a numeric
        // "number". The int tag is boxed and returned with the callback.
        String url = ApiInt.getUrl(5003);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("aid", "23");
            json.put("uid", uid);
            json.put("group", group);
            json.put("country", country);
            json.put("region", region);
            json.put("sub_region", subRegion);
            json.put("region", region);
            json.put("winery", winery);
            json.put("grape", grape);
            json.put("wineType", wineType);
            json.put("sugar", sugar);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("number", number);
            AppLogger.e("sendScreeningStatstics :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 5003, tag, url, requestJson));
    }

    // 获取用户搜索历史统计
    public static void getUserSearchHistoryStatistics(Callback callback) {
        // The body is exactly the user object, with nothing added.
        String url = ApiInt.getUrl(55002001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            AppLogger.e("getUserSearchHistoryStatistics :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55002001, url, requestJson));
    }

    // 获取点赞数
    public static void getpraisecount(Callback callback) {
        // The body carries only the command and the user block.
        String url = ApiInt.getUrl(1093);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1093));
            json.put("user", userJSON);

            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1093, url, requestJson));
    }

    // 获取消息气泡数
    public static void getAllMsgCount(Callback callback) {
        // The body carries only the command and the user block.
        String url = ApiInt.getUrl(8027);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(8027));
            json.put("user", userJSON);

            AppLogger.e("getAllMsgCount :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8027, url, requestJson));
    }

    //     获取点赞列表
    public static void getpraisedetails(Callback callback, String timer) {
        // timer is passed through as range_fetch.
        String url = ApiInt.getUrl(1095);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1095));
            json.put("user", userJSON);
            json.put("range_fetch", timer);

            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1095, url, requestJson));
    }

    //  获取评论列表
    public static void getCommentdetails(Callback callback, String timer) {
        // timer is passed through as range_fetch.
        String url = ApiInt.getUrl(1094);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1094));
            json.put("user", userJSON);
            json.put("range_fetch", timer);

            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1094, url, requestJson));
    }

    //  获取对应数量的关键字（用于搜索未读记录
    public static void sendQuerywordUnread(Callback callback, String timer, String queryword) {
        // queryword is sent in the body and also returned as the callback tag, so the handler
        // knows which keyword a count belongs to.
        String url = ApiInt.getUrl(2125);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(2125));
            json.put("user", userJSON);
            json.put("range_fetch", timer);
            json.put("queryword", queryword);

            AppLogger.e("feedback :" + json.toString());
            requestJson = json.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 2125, queryword, url, requestJson));
    }

    // 上报错误信息
    public static void sendTakeErr(Callback callback, String qcmd,
                                   String errcode, String qurl, String qdata, String qret, String descriptionIs) {
        // The short form sends an empty app_module.
        sendTakeErr(callback, qcmd, errcode, qurl, qdata, qret, descriptionIs, "");
    }

    public static void sendTakeErr(Callback callback, String qcmd,
                                   String errcode, String qurl, String qdata, String qret, String descriptionIs, String app_module//com.* app页面
                                   ) {
        // No request text is kept for this call; the callback always gets an empty string in its
        // place, even when the body was built.
        String url = ApiInt.getUrl(1071);
        RequestParams params = getRequestParams();
        try {
            JSONObject userJSON = getUserJSONObject();
            JSONObject json = getJSONObject();
            json.put("command", String.valueOf(1071));
            json.put("user", userJSON);
            JSONObject debugJSON = new JSONObject();
            // The device model and OS release are read from Build, and err_type is always empty.
            // The caller's query details sit beside them under "debug".
            debugJSON.put("phone_model", Build.MODEL);
            debugJSON.put("phone_os", Build.VERSION.RELEASE);
            debugJSON.put("app_module", app_module);
            debugJSON.put("err_type", "");
            debugJSON.put("err_description", descriptionIs);
            debugJSON.put("qcmd", qcmd);
            debugJSON.put("errcode", errcode);
            debugJSON.put("qurl", qurl);
            debugJSON.put("qdata", qdata);
            debugJSON.put("qret", qret);
            json.put("debug", debugJSON);
            // Here jparams is added before the log line, so the body is attached even if logging
            // failed.
            params.addBodyParameter("jparams", json.toString());
            AppLogger.e("feedback :" + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 1071, url, ""));
    }

    /**
     * 刷新微信access_token
     *
     * @param callback
     * @param refresh_token
     */
    public static void sendWxRefreshAccessToken(Callback callback, String refresh_token) {
        // This is a GET to the public WeChat OAuth refresh endpoint. appid comes from
        // Constants.getWeixinAppId() and is concatenated with refresh_token into the query string.
        // The callback is tagged 8001, with empty strings for the URL and request slots.
        String strWxRefresh = "https://api.weixin.qq.com/sns/oauth2/refresh_token?";
        strWxRefresh += "appid=" + Constants.getWeixinAppId();
        strWxRefresh += "&grant_type=refresh_token&";
        strWxRefresh += "refresh_token=" + refresh_token;
        getHttp().send(HttpRequest.HttpMethod.GET, strWxRefresh, new StringCallback(callback, 8001, "", ""));
    }

    //根据用户的id获取关注列表
    public static void getFollowerById(Callback callback, String userId, int size, int page) {
        // The user object is the body. count and page are numbers, and suser_id is the user whose
        // list is fetched.
        String url = ApiInt.getUrl(55002);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55002));
            userJSON.put("suser_id", userId);
            userJSON.put("count", size);
            userJSON.put("page", page);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55002, url, requestJson));
    }

    //提交证书信息
    public static void commitAttestation(Callback callback, String realName, String contacts,
                                         String content, String description, JSONArray pic_url) {
        // The flat base body carries the text fields plus the caller's pic_url array unchanged.
        String url = ApiInt.getUrl(55001111);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getBaseRequestParams();
            userJSON.put("real_name", realName);
            userJSON.put("contacts", contacts);
            userJSON.put("content", content);
            userJSON.put("description", description);
            userJSON.put("pic_url", pic_url);
            AppLogger.e("commitAttestation :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001111, url, requestJson));
    }

    //设置资质认证通知信息为已读
    public static void setAttestReadStatus(Callback callback, String cert_id, String status) {
        // status is sent under cert_status beside cert_id.
        String url = ApiInt.getUrl(55001112);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getBaseRequestParams();
            userJSON.put("cert_id", cert_id);
            userJSON.put("cert_status", status);
            AppLogger.e("setAttestReadStatus :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001112, url, requestJson));
    }


    //关注与取关
    public static void followOrUnFollow(Callback callback, String userId, int type) {
        // type becomes the numeric attention_flag, and the same command serves both directions.
        String url = ApiInt.getUrl(55001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55001));
            userJSON.put("suser_id", userId);
            userJSON.put("attention_flag", type);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001, url, requestJson));
    }

    //根据用户ID获取笔记
    public static void getPublishByUserId(Callback callback, String userId, String maxTime) {
        // The short form fixes the page size at 10.
        getPublishByUserId(callback, userId, maxTime, 10);
    }

    public static void getPublishByUserId(Callback callback, String userId, String maxTime, int size) {
        // size goes as a string, so the default is "10". since_time and rtoken are always empty,
        // and appid is fixed at "23".
        String url = ApiInt.getUrl(8010);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject publishJSON = getJSONObject();
            publishJSON.put("command", String.valueOf(8010));
            publishJSON.put("user", getUserJSONObject());
            publishJSON.put("appid", "23");
            publishJSON.put("time", String.valueOf(System.currentTimeMillis()));
            publishJSON.put("rtoken", "");
            publishJSON.put("queryuserId", userId);
            publishJSON.put("since_time", "");
            // max_time is added only for a non-empty value, so the first page is requested without
            // it.
            if (!TextUtils.isEmpty(maxTime)) {
                publishJSON.put("max_time", maxTime);
            }
            publishJSON.put("size", String.valueOf(size));
            AppLogger.e("feedback :" + publishJSON.toString());
            requestJson = publishJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8010, url, requestJson));
    }

    //打点
    public static void norderioLogger(Callback callback, String module, String subModule, String opEvent, String wineId, String year, JSONObject jsonData) {
        // The short form passes null extra params, so nothing beyond the fixed fields is merged.
        norderioLogger(callback, module, subModule, opEvent, wineId, year, jsonData, null);
    }

    public static void norderioLogger(Callback callback, String module, String subModule, String opEvent, String wineId, String year, JSONObject jsonData, JSONObject moreParams) {
        String url = ApiInt.getUrl(5009);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            // This starts from the flat base body and also attaches a nested user block and the
            // command.
            JSONObject bodyJSON = getBaseRequestParams();
            bodyJSON.put("user", getUserJSONObject());
            bodyJSON.put("command", String.valueOf(5009));
            bodyJSON.put("module", module);
            bodyJSON.put("sub_module", subModule);
            bodyJSON.put("op_event", opEvent);
            AccountBean accountBean = NordeRioApplication.getInstance().getAccountBean();
            // With no account, or an account whose login type is -1, user_type gets the trial-user
            // label. Every other type gets the logged-in label.
            int loginType = accountBean == null ? -1 : accountBean.getLoginType();
            String strUserType = loginType == -1 ? "体验用户" : "登录用户";
            bodyJSON.put("user_type",strUserType);
            bodyJSON.put("wine_id", wineId);
            bodyJSON.put("year", year);
            bodyJSON.put("json_data", jsonData);
            // Extra keys are copied after the fixed fields, so they overwrite any same-named key
            // set above. time and language are written afterwards, so they always win. For
            // example, extras {"wine_id":"7","time":"1"} end up with wine_id "7" and time set to
            // the current milliseconds.
            if (moreParams != null) {
                Iterator it = moreParams.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    bodyJSON.put(key, moreParams.get(key));
                }
            }
            bodyJSON.put("time", String.valueOf(System.currentTimeMillis()));
            bodyJSON.put("language", "ch");
            AppLogger.e("norderioLogger :" + bodyJSON.toString());
            requestJson = bodyJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 5009, url, requestJson));
    }

    public static void norderioLogger(Callback callback, NorderioLoggerBean bean) {
        // This line sits outside any try, so a null bean throws a NullPointerException to the
        // caller instead of being printed.
        norderioLogger(callback, bean.getModule(), bean.getSub_module(), bean.getOp_event(), bean.getWine_id(), bean.getYear(), bean.getJson_data(), bean.getMoreParams());
    }

    //删除广场消息
    public static void deleteSquareMsg(Callback callback, String pubId) {
        // The base body from getJSONObjectWithBaseParams(8014) gains only pub_id.
        String url = ApiInt.getUrl(8014);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8014);
            userJSON.put("pub_id", pubId);
            AppLogger.e("deleteSquareMsg :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8014, url, requestJson));
    }

    //获取广场消息的评论
    public static void getSquareCommentList(Callback callback, String pubId, String page) {
        // size is fixed at "20", while since_time and max_time are empty. page is passed through
        // as a string.
        String url = ApiInt.getUrl(8004);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8004));
            userJSON.put("user", getUserJSONObject());
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("pub_id", pubId);
            userJSON.put("since_time", "");
            userJSON.put("max_time", "");
            userJSON.put("page", page);
            userJSON.put("size", "20");
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8004, url, requestJson));
    }

    //对广场消息点赞
    public static void likeSquareMsg(Callback callback, String pubId, String type) {
        // type is sent as praiseStatus, so one command serves both like and unlike.
        String url = ApiInt.getUrl(8005);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8005));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            userJSON.put("pub_id", pubId);
            userJSON.put("praiseStatus", type);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8005, url, requestJson));
    }

    //对评论点赞
    public static void praiseComment(Callback callback, String pubId,String opinionId, String type) {
        // opinion_id selects the comment inside the message pub_id, and praiseStatus carries type.
        String url = ApiInt.getUrl(8009);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8009));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            userJSON.put("pub_id", pubId);
            userJSON.put("opinion_id", opinionId);
            userJSON.put("praiseStatus", type);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8009, url, requestJson));

    }

    //获取广场回复我的评论消息

    /**
     * @param callback
     * @param page     分页
     * @param size     分页容量
     */
    public static void getSquareReplyToMe(Callback callback, int page, int size) {
        // page and size are turned into strings before they are put.
        String url = ApiInt.getUrl(8016);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8016);
            userJSON.put("page", String.valueOf(page));
            userJSON.put("size", String.valueOf(size));
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8016, url, requestJson));
    }

    /**
     * This builds the same shape as getSquareReplyToMe, with command 8017.
     */
    public static void getSquarePraiseToMe(Callback callback, int page, int size) {
        String url = ApiInt.getUrl(8017);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8017);
            userJSON.put("page", String.valueOf(page));
            userJSON.put("size", String.valueOf(size));
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8017, url, requestJson));
    }

    //查询是否有新的回复

    /**
     * @param callback
     */
    public static void queryNewCommentCount(Callback callback) {
        // since_time is fixed at "0".
        String url = ApiInt.getUrl(8018);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8018);
            userJSON.put("since_time", "0");
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8018, url, requestJson));

    }

    //查询是否有广场的新的点赞
    public static void queryNewPraiseCount(Callback callback) {
        // since_time is fixed at "0", as in queryNewCommentCount.
        String url = ApiInt.getUrl(8019);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8019);
            userJSON.put("since_time", "0");
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8019, url, requestJson));
    }

    /**
     * Only pub_id is added to the base body.
     */
    public static void querySquareMsgDetailInfo(Callback callback, String pubId) {
        String url = ApiInt.getUrl(8021);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8021);
            userJSON.put("pub_id", pubId);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8021, url, requestJson));

    }

    //删除评论

    /**
     * @param callback
     * @param squareMsgId 消息ID
     * @param commentId   评论ID
     */
    public static void deleteSquareComment(Callback callback, String squareMsgId, String commentId) {
        // pub_id and opinion_id together pick the comment to delete.
        String url = ApiInt.getUrl(8015);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8015);
            userJSON.put("pub_id", squareMsgId);
            userJSON.put("opinion_id", commentId);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8015, url, requestJson));
    }

    /**
     * This sends command 8031 with no report type or content, since both are passed as null.
     */
    public static void haveInform(Callback callback, String userID, String commentID, int type) {
        inform(callback, userID, commentID, type, null, null, true);
    }

    // 举报用户
    public static void inform(Callback callback, String userID, String commentID, int type, @Nullable String reportType, @Nullable String content) {
        // This sends command 8030 and includes report_type and content when they are non-empty.
        inform(callback, userID, commentID, type, reportType, content, false);
    }

    private static void inform(Callback callback, String userID, String commentID, int type, @Nullable String reportType, @Nullable String content, boolean haveInform) {
        // One private builder serves both public entry points. The flag picks the command, which
        // also selects the URL and the callback code.
        int command = haveInform ? 8031 : 8030;
        String url = ApiInt.getUrl(command);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(command);
            // The "user" entry is removed first, and then getUserJSONObject(userJSON) is called on
            // this object. Its return value is ignored, so whatever it contributes must come
            // through the object passed in.
            userJSON.remove("user");
            getUserJSONObject(userJSON);
            userJSON.put("suser_id", userID);
            userJSON.put("comment_id", commentID);
            // The comment type goes as a string, while the suser_id and comment_id strings are put
            // as given.
            userJSON.put("comment_type", String.valueOf(type));
            if (!TextUtils.isEmpty(reportType))
                userJSON.put("report_type", reportType);
            if (!TextUtils.isEmpty(content))
                userJSON.put("content", content);
            AppLogger.e("inform :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // haveInform returns as the callback tag. The code is 8030 or 8031 to match the command.
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, command, haveInform, url, requestJson));
    }

    /**
     * 发送分享的酒到广场
     *
     * @param callback
     * @param starGrade      评分
     * @param shareBean      分享的酒
     * @param content        文字内容
     * @param mediaUrl       内容中带的图片
     * @param locationInfo   位置信息
     * @param topicJsonArray 话题
     */

    public static void shareUrlToSquare(Callback callback, String starGrade, ShareUrlToSquareBean shareBean, String content, JSONObject mediaUrl, LocationInfoBean locationInfo, JSONArray topicJsonArray) {
        // A Gson JsonObject holds just the thumbnail, source image and Chinese name. A null
        // shareBean is caught here but then throws at shareBean.getUrl() below, outside any try.
        JsonObject wineInfo = new JsonObject();
        try {
            wineInfo.addProperty("imgurl_thumb", shareBean.getImgurl_thumb());
            wineInfo.addProperty("imgurl_source", shareBean.getImgurl_source());
            wineInfo.addProperty("name_ch", shareBean.getName_ch());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // wineId, shareThirdId, productId and appra are passed as null, so org.json leaves those
        // keys out. The message type is fixed to the share label.
        sendSquareMsg(callback, starGrade, null, wineInfo, content, shareBean.getUrl(), null, null, mediaUrl, null, topicJsonArray, locationInfo, "分享");
    }

    public static void sendSquareMsg(Callback callback, String starGrade, String wineId, JsonObject wineInfo, String content, String shareUrl, String shareThirdId, String productId, JSONObject mediaUrl, String appra, JSONArray topicJsonArray, LocationInfoBean locationInfo) {
        // The short form passes a null category, so no msgtype key is sent.
        sendSquareMsg(callback, starGrade, wineId, wineInfo, content, shareUrl, shareThirdId, productId, mediaUrl, appra, topicJsonArray, locationInfo, null);
    }

    /**
     * @param callback
     * @param starGrade      评分
     * @param wineId         酒ID
     * @param wineInfo       酒信息
     * @param content        文本内容
     * @param shareUrl       分享链接
     * @param shareThirdId   分享的第三方平台
     * @param productId      第三方平台商品ID
     * @param mediaUrl       内容中带的图片
     * @param appra          评价
     * @param topicJsonArray 话题
     * @param locationInfo   位置信息
     * @param shareCategory  消息类型
     */
    public static void sendSquareMsg(Callback callback, String starGrade, String wineId, JsonObject wineInfo, String content, String shareUrl, String shareThirdId, String productId, JSONObject mediaUrl, String appra, JSONArray topicJsonArray, LocationInfoBean locationInfo, String shareCategory) {
        // The body starts from getJSONObject() with fixed appid "23" and empty rtoken. Every
        // argument is put directly at the top level.
        String url = ApiInt.getUrl(8001);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8001));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            userJSON.put("wine_id", wineId);
            // The Gson object goes through JSONUtils.toJson before it is placed under wine_info.
            userJSON.put("wine_info", JSONUtils.toJson(wineInfo));
            userJSON.put("starrate", starGrade);//评分
            userJSON.put("content", content);//内容
            userJSON.put("go_url", shareUrl);//分享链接
            if (!TextUtils.isEmpty(shareCategory)) {
                userJSON.put("msgtype", shareCategory);    //消息类型
            }
            userJSON.put("third_platformId", shareThirdId);//分享的第三方平台
            userJSON.put("third_productId", productId);
            // media_url is added only when the object has at least one key, and it is sent as its
            // text form rather than as a nested object.
            if (mediaUrl != null && mediaUrl.length() > 0) {
                userJSON.put("media_url", mediaUrl.toString());//携带的图片
            }

            userJSON.put("appraise", appra);
            // topics is added only when the array holds at least one entry.
            if (topicJsonArray != null && topicJsonArray.length() >= 1) {
                userJSON.put("topics", topicJsonArray);//话题
            }
            // The seven location keys plus phoneMode are always present. With no location they are
            // all empty strings, so the server never finds them missing.
            if (locationInfo != null) {
                userJSON.put("lat", locationInfo.getLat());
                userJSON.put("lng", locationInfo.getLng());
                userJSON.put("country", locationInfo.getCountry());
                userJSON.put("province", locationInfo.getProvince());
                userJSON.put("city", locationInfo.getCity());
                userJSON.put("area", locationInfo.getArea());
                userJSON.put("place", locationInfo.getPlace());
                userJSON.put("phoneMode", "");//手机型号
            } else {
                userJSON.put("lat", "");
                userJSON.put("lng", "");
                userJSON.put("country", "");
                userJSON.put("province", "");
                userJSON.put("city", "");
                userJSON.put("area", "");
                userJSON.put("place", "");
                userJSON.put("phoneMode", "");//手机型号
            }

            AppLogger.e("sendSquareMsg :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8001, url, requestJson));
    }

    /**
     * 发送消息到笔记
     *
     * @param callback
     * @param grade            评分
     * @param wineId           酒ID
     * @param wineSign
     * @param wineYear         年份
     * @param wineTags         标签列表
     * @param content          文字内容
     * @param mediaUrl         内容中带的图片
     * @param appraise         评价
     * @param topicJsonArray   话题
     * @param locationInfoBean 位置信息
     */
    public static void publishToNote(Callback callback, String grade, String wineId, String wineSign,
                                     String wineYear, JSONArray wineTags, String content,
                                     JSONObject mediaUrl, String appraise, JSONArray topicJsonArray, LocationInfoBean locationInfoBean) {
        // The short form passes count -1 and null price and capacity, so none of those three keys
        // are sent.
        publishToNote(callback, grade, wineId, wineSign, wineYear, wineTags, content, mediaUrl, appraise, topicJsonArray, locationInfoBean, -1, null, null);
    }

    /**
     * @param count    酒的数量，小于0时不传
     * @param price    酒价格
     * @param capacity 酒的容量
     */
    public static void publishToNote(Callback callback, String grade, String wineId, String wineSign,
                                     String wineYear, JSONArray wineTags, String content,
                                     JSONObject mediaUrl, String appraise, JSONArray topicJsonArray,
                                     LocationInfoBean locationInfoBean, int count, String price, String capacity) {
        // This uses command 55001101, like addCellarCollect, but builds on
        // getObjectWithModelUserAppinfo() and also nests a user block.
        String url = ApiInt.getUrl(55001101);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getObjectWithModelUserAppinfo();
            userJSON.put("command", String.valueOf(55001101));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            userJSON.put("wine_id", wineId);
            userJSON.put("sign", wineSign);
            userJSON.put("year", wineYear);
            // A count of 0 is sent. Only negative counts omit wine_count.
            if (count >= 0) {
                userJSON.put("wine_count", count);
            }
            if (!TextUtils.isEmpty(price))
                userJSON.put("price", price);
            if (!TextUtils.isEmpty(capacity))
                userJSON.put("capacity", capacity);
            userJSON.put("starrate", grade);
            userJSON.put("appraise", appraise);
            userJSON.put("content", content);
            // tag_name is added only for a non-empty tag array.
            if (wineTags != null && wineTags.length() > 0) {
                userJSON.put("tag_name", wineTags);
            }
            // media_url is added for any non-null object, even an empty one. In this respect it
            // differs from sendSquareMsg, which skips empty objects.
            if (mediaUrl != null) {
                userJSON.put("media_url", mediaUrl.toString());
            }
            if (topicJsonArray != null && topicJsonArray.length() >= 1) {
                userJSON.put("topics", topicJsonArray);//话题
            }
            // Location is handled as in sendSquareMsg: real values, or empty strings when none is
            // given.
            if (locationInfoBean != null) {
                userJSON.put("lat", locationInfoBean.getLat());
                userJSON.put("lng", locationInfoBean.getLng());
                userJSON.put("country", locationInfoBean.getCountry());
                userJSON.put("province", locationInfoBean.getProvince());
                userJSON.put("city", locationInfoBean.getCity());
                userJSON.put("area", locationInfoBean.getArea());
                userJSON.put("place", locationInfoBean.getPlace());
                userJSON.put("phoneMode", "");//手机型号
            } else {
                userJSON.put("lat", "");
                userJSON.put("lng", "");
                userJSON.put("country", "");
                userJSON.put("province", "");
                userJSON.put("city", "");
                userJSON.put("area", "");
                userJSON.put("place", "");
                userJSON.put("phoneMode", "");//手机型号
            }
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001101, url, requestJson));
    }

    //发表广场消息的评论
    public static void sendSquareMsgComment(Callback callback, String msgId, String userId, String commentID, String content) {
        // userId and commentID go in as ruser_id and ropinion_id. A null one drops its key.
        String url = ApiInt.getUrl(8003);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8003));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            userJSON.put("pub_id", msgId);
            userJSON.put("ruser_id", userId);
            userJSON.put("ropinion_id", commentID);
            userJSON.put("content", content);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8003, url, requestJson));

    }

    //获取广场消息的点赞的列表
    public static void getSquarePraiseList(Callback callback, String squareMsgID, String currPage, String pageSize) {
        // The page and size strings are passed through. since_time and max_time are always empty.
        String url = ApiInt.getUrl(8006);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8006));
            userJSON.put("user", getUserJSONObject());
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("pub_id", squareMsgID);
            userJSON.put("since_time", "");
            userJSON.put("max_time", "");
            userJSON.put("page", currPage);
            userJSON.put("size", pageSize);

            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8006, url, requestJson));

    }

    //获取粉丝
    public static void getFansById(Callback callback, String userId, int size, int page) {
        // This builds the same shape as getFollowerById, with command 55003.
        String url = ApiInt.getUrl(55003);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55003));
            userJSON.put("suser_id", userId);
            userJSON.put("count", size);
            userJSON.put("page", page);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55003, url, requestJson));
    }

    //根据wineId获取收藏者列表
    public static void getCollecterListOfWine(Callback callback, String wineId, int page) {
        // The user object is both the body and, through a second getUserJSONObject() call, the
        // nested authparams. size is fixed at 20.
        String url = ApiInt.getUrl(55001008);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55001008));
            userJSON.put("authmode", "user");
            userJSON.put("authparams", getUserJSONObject());
            userJSON.put("wine_id", wineId);
            userJSON.put("size", 20);
            userJSON.put("page", page);

            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55001008, url, requestJson));
    }

    //根据wineId获取浏览列表
    public static void getSearcherListOfWine(Callback callback, String wineId, int page) {
        // This builds the same shape as getCollecterListOfWine, with command 55003003.
        String url = ApiInt.getUrl(55003003);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55003003));
            userJSON.put("authmode", "user");
            userJSON.put("authparams", getUserJSONObject());
            userJSON.put("wine_id", wineId);
            userJSON.put("size", 20);
            userJSON.put("page", page);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55003003, url, requestJson));
    }

    //根据wineId和签字把酒纳入到想喝列表
    public static void addIntoWantToDrinkList(Callback callback, String wineId, String sign, String year) {
        // The wine triple is added straight onto the user object.
        String url = ApiInt.getUrl(55008);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55008));
            userJSON.put("wine_id", wineId);
            userJSON.put("sign", sign);
            userJSON.put("year", year);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55008, url, requestJson));
    }

    //根据wineId和签字把酒从想喝列表中移除
    public static void deleteFromWantToDrinkList(Callback callback, String wineId, String sign, String year) {
        // The body mirrors addIntoWantToDrinkList with command 55009.
        String url = ApiInt.getUrl(55009);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            userJSON.put("command", String.valueOf(55009));
            userJSON.put("wine_id", wineId);
            userJSON.put("sign", sign);
            userJSON.put("year", year);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55009, url, requestJson));
    }

    // 判定是否在想喝的列表里
    public static void checkIsWantToDrink(Callback callback, String... ids) {
        String url = ApiInt.getUrl(55011);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();
            // The IDs are copied into a list and then a JSONArray. Calling with no IDs sends
            // "wine_id": [].
            List<String> list = new ArrayList<>();
            for (String wineId : ids)
                list.add(wineId);
            userJSON.put("wine_id", new JSONArray(list));
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55011, url, requestJson));
    }

    //获取全部广场消息列表

    /**
     * @param callback
     * @param page        页码
     * @param size        页码大小
     * @param maxTime     上次获取的最大的时间戳
     * @param followFlags 是否只看关注
     */
    public static void getSquareMsgList(Callback callback, String page, String size, String maxTime, String... followFlags) {
        // max_time is always put, but a null maxTime drops the key. follow_flag comes from the
        // first extra argument only.
        String url = ApiInt.getUrl(8002);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8002));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            if (followFlags != null && followFlags.length >= 1) {
                userJSON.put("follow_flag", followFlags[0]);
            }
            userJSON.put("page", page);
            userJSON.put("size", size);
            userJSON.put("max_time", maxTime);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8002, url, requestJson));
    }

    /**
     * This form sends no page or size, and adds max_time only when non-empty.
     */
    public static void getSquareMsgList(Callback callback, String maxTime, String... followFlags) {
        String url = ApiInt.getUrl(8002);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(8002));
            userJSON.put("appid", "23");
            userJSON.put("time", String.valueOf(System.currentTimeMillis()));
            userJSON.put("rtoken", "");
            userJSON.put("user", getUserJSONObject());
            if (followFlags != null && followFlags.length >= 1) {
                userJSON.put("follow_flag", followFlags[0]);
            }
            if (!TextUtils.isEmpty(maxTime)) {
                userJSON.put("max_time", maxTime);
            }

            AppLogger.e("getSquareMsgList :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8002, url, requestJson));
    }

    //使用关键字搜索用户
    public static void searchUserByname(Callback callback,
                                        String name, String isFollow, int page) {

        // The account is read directly here. With no account, user_id and session_id go out as
        // empty strings.
        String url = ApiInt.getUrl(55004);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            String accessId = "";
            String sessionId = "";
            AccountBean userBean = NordeRioApplication.getInstance().getAccountBean();
            if (userBean != null) {
                accessId = userBean.getUserId();
                sessionId = userBean.getSessionId();
            }
            JSONObject userJSON = getJSONObject();
            userJSON.put("command", String.valueOf(55004));

            userJSON.put("user_id", accessId);
            userJSON.put("session_id", sessionId);
            userJSON.put("follow_flag", isFollow);
            userJSON.put("keystr", name);
            userJSON.put("page", page);
            AppLogger.e("feedback :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55004, url, requestJson));
    }

    /***
     * 用户心愿单
     * @param callback
     * @param userID 用户id
     * @param create_time
     * @param count
     */
    public static void getWishList(Callback callback, String userID, String create_time, String count) {
        // A null or empty create_time is sent as "", so the key is always present.
        String url = ApiInt.getUrl(55010);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getUserJSONObject();

            userJSON.put("suser_id", userID);
            userJSON.put("create_time", TextUtils.isEmpty(create_time)? "":create_time);
            userJSON.put("count", count);
            AppLogger.e("getWishList :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 55010, url, requestJson));
    }

    /***
     * 酒的关联笔记列表
     * @param callback
     * @param wine_id 酒ID
     * @param cellarId
     * @param count
     * @param page
     */
    public static void getWinePublishList(Callback callback, String wine_id, String cellarId, int count, int page) {
        // cellarId is sent under follow_user_flag and also returned as the callback tag. count and
        // page are turned into strings.
        String url = ApiInt.getUrl(8025);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8025);

            userJSON.put("wine_id", wine_id);
            userJSON.put("follow_user_flag", cellarId);
            userJSON.put("size", String.valueOf(count));
            userJSON.put("page", String.valueOf(page));
            AppLogger.e("getWinePublishList :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8025, cellarId, url, requestJson));
    }

    /***
     * 话题的内容返回
     * @param callback
     * @param namech 话题名字
     * @param count
     * @param page
     */
    public static void getPublishMsgList(Callback callback, String namech, int count, int page) {
        // The topic name goes under topic_name, and count and page are sent as strings.
        String url = ApiInt.getUrl(8024);
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8024);

            userJSON.put("topic_name", namech);
            userJSON.put("size", String.valueOf(count));
            userJSON.put("page", String.valueOf(page));
            AppLogger.e("getPublishMsgList :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8024, url, requestJson));
    }

    /**
     * MSGType picks the URL, the base body's command and the callback code together, so one method
     * serves several list endpoints.
     */
    public static void getSquareMsgTypeList(Callback callback, int MSGType, int count, int page, HashMap<String, Object> params) {
        String url = ApiInt.getUrl(MSGType);
        RequestParams requestParams = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(MSGType);

            // The caller's entries are copied first, so size and page overwrite any same-named
            // keys in the map. A null map throws inside the try, and the request is then sent
            // without jparams.
            for (String key : params.keySet()) {
                userJSON.put(key, params.get(key));
            }
            userJSON.put("size", String.valueOf(count));
            userJSON.put("page", String.valueOf(page));
            AppLogger.e("getSquareMsgTypeList :" + userJSON.toString());
            requestJson = userJSON.toString();
            requestParams.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, requestParams, new StringCallback(callback, MSGType, url, requestJson));
    }

    /***
     * 获取时下热门话题
     * @param callback
     */
    public static void getTopicList(Callback callback) {
        // This is the only method that checks the URL. An empty result returns with no request and
        // no callback.
        String url = ApiInt.getUrl(8023);
        if (TextUtils.isEmpty(url))
            return;
        RequestParams params = getRequestParams();
        String requestJson = "";
        try {
            JSONObject userJSON = getJSONObjectWithBaseParams(8023);
            // This always asks for the first page of 20 topics, as strings.
            userJSON.put("size", "20");
            userJSON.put("page", "1");
            AppLogger.e("getTopicList :" + userJSON.toString());
            requestJson = userJSON.toString();
            params.addBodyParameter("jparams", requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().send(HttpRequest.HttpMethod.POST, url, params, new StringCallback(callback, 8023, url, requestJson));
    }
}
