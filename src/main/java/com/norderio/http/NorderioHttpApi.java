/*
 * Builds JSON "jparams" request bodies for account, wine-data and app-list endpoints, sends them
 * through an HttpApi wrapper, and turns the responses into beans with parsers. Both constructors
 * read the app version and the cached account's user_id and session_id once. Most requests copy
 * those values into a nested "user" object. Because they are copied at construction, a login or
 * logout afterwards is not seen by an existing instance. Endpoint URLs come from fullUrl, except
 * the two winedata.json reads, which build their URLs from SysConfig domains.
 */
package com.norderio.http;

import com.norderio.activity.ForgetPasswordActivity;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.AddWineDetailDataBean;
import com.norderio.bean.json.AppListBean;
import com.norderio.bean.json.BaseBean;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.config.SysConfig;
import com.norderio.error.NorderioCredentialsException;
import com.norderio.error.NorderioException;
import com.norderio.error.NorderioParseException;
import com.norderio.parsers.json.AddWineDetailDataParser;
import com.norderio.parsers.json.AppListParser;
import com.norderio.parsers.json.BaseParser;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppLogger;
import com.norderio.utils.JSONUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NorderioHttpApi {
    /**
     * PLATFORM and category are sent only by crowdSourcing and getAppList, as the "client" and
     * "category" fields.
     */
    private final String PLATFORM = "android"; // 平台类型
    private final String language = "ch"; // 语种
    private final String category = "wine"; // 分类
    private final String version;
    /**
     * user_id and session_id stay null when there is no cached account. user_id is also part of
     * the URL path in parserAddWineDetailData.
     */
    private String user_id = null;
    private String session_id = null;

    /**
     * Each instance gets its own client, and mHttpApi uses it for every call.
     */
    private final DefaultHttpClient mHttpClient = AbstractHttpApi.createHttpClient();
    private final String mApiBaseUrl;
    private HttpApi mHttpApi;

    /**
     * This constructor leaves mApiBaseUrl null and passes no api key to BaseHttpApi.
     */
    public NorderioHttpApi() {
        version = NordeRioApplication.getInstance().getVersionName();
        mApiBaseUrl = null;
        mHttpApi = new BaseHttpApi(mHttpClient, null);

        AccountBean bean = NordeRioApplication.getInstance().getAccountBean();
        if (bean!=null) {
            user_id = bean.getUserId();
            session_id = bean.getSessionId();
        }
    }

    /**
     * apiBaseUrl becomes the prefix used by fullUrl, and apiKey is handed to BaseHttpApi.
     */
    public NorderioHttpApi(String apiBaseUrl, String apiKey) {
        version = NordeRioApplication.getInstance().getVersionName();
        this.mApiBaseUrl = apiBaseUrl;
        mHttpApi = new BaseHttpApi(mHttpClient, apiKey);

        AccountBean bean = NordeRioApplication.getInstance().getAccountBean();
        if (bean!=null) {
            user_id = bean.getUserId();
            session_id = bean.getSessionId();
        }
    }

    /**
     * 上传头像
     */
    public BaseBean uploadAvatar(String apiName, String command, String picPath) throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException, IOException {

        // The map carries the serialized jparams as a form field. doHttpPost sends it together
        // with the file at picPath and returns the raw response text, which JSONUtils.consume
        // parses with BaseParser.
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jparams = new JSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jUserData.put("user_id", user_id);
        jUserData.put("session_id", session_id);
        jparams.put("user", jUserData);
        map.put("jparams", jparams.toString());
        AppLogger.e("login json :" + jparams.toString());
        String httpPostResult = mHttpApi.doHttpPost(fullUrl(apiName), map, picPath);
        BaseParser baseBean = new BaseParser();
        AppLogger.e("httpPostResult :" +httpPostResult);
        BaseBean bean = (BaseBean) JSONUtils.consume(baseBean, httpPostResult);
        return bean;
    }
    /**
     * 获取用户信息
     */
    public UserInfoBean getUserInfo(String apiName, String command) throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException, IOException {

        Map<String, String> map = new HashMap<String, String>();
        // This method starts from BaseApi.getJSONObject() rather than an empty object, so any
        // fields that helper supplies go out beside "command" and "user".
        JSONObject jparams = BaseApi.getJSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jUserData.put("user_id", user_id);
        jUserData.put("session_id", session_id);
        jparams.put("user", jUserData);
        map.put("jparams", jparams.toString());
        AppLogger.e("getUserInfo json :" + jparams.toString());

        mHttpApi.createHttpPost(fullUrl(apiName), new BasicNameValuePair("jparams", jparams.toString()));

        return new UserInfoBean();
    }
    /**
     * 更改用户资料
     */
    public BaseBean UpdateUserInfo(String apiName, String command,String nickname, String gender, String telephone)
            throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException, IOException {

        // Profile fields sit inside "user" next to the session credentials. The post is sent with
        // one "jparams" form pair, and doHttpRequest parses the reply with BaseParser.
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jparams = new JSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jUserData.put("user_id", user_id);
        jUserData.put("session_id", session_id);
        jUserData.put("nickname", nickname);
        jUserData.put("gender", gender);
        jUserData.put("telephone", telephone);
        jparams.put("user", jUserData);
        map.put("jparams", jparams.toString());
        AppLogger.e("UpdateUserInfo json :" + jparams.toString());

        HttpPost post = mHttpApi.createHttpPost(fullUrl(apiName), new BasicNameValuePair("jparams", jparams.toString()));
        BaseParser baseBean = new BaseParser();
        BaseBean bean = (BaseBean) mHttpApi.doHttpRequest(post, baseBean);

        return bean;
    }

    /**
     * 修改密码
     */
    public BaseBean changePassword(String apiName, String command, String oldPwd, String newPwd) throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException,
            IOException {

        Map<String, String> map = new HashMap<String, String>();
        JSONObject jparams = new JSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jUserData.put("user_id", user_id);
        jUserData.put("session_id", session_id);
        // The old and new passwords travel inside "user" as user_pwd and user_newpwd, beside the
        // session credentials.
        jUserData.put("user_pwd", oldPwd);
        jUserData.put("user_newpwd", newPwd);
        jparams.put("user", jUserData);
        map.put("jparams", jparams.toString());
        // passwords are not written to the log
        AppLogger.e("changePassword command :" + command);

        HttpPost post = mHttpApi.createHttpPost(fullUrl(apiName), new BasicNameValuePair("jparams", jparams.toString()));
        BaseParser baseBean = new BaseParser();
        BaseBean bean = (BaseBean) mHttpApi.doHttpRequest(post, baseBean);

        return bean;
    }

    /**
     * 忘记密码
     */
    public ForgetPasswordActivity.ResetPwdBaseBean forgetPassword(String apiName, String command, String user_email) throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException,
            IOException {

        // No session credentials are sent here; "user" holds only user_login, set from the email
        // argument.
        JSONObject jparams = new JSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jUserData.put("user_login", user_email);
        jparams.put("user", jUserData);
        AppLogger.e("login json :" + jparams.toString());

        HttpPost post = mHttpApi.createHttpPost(fullUrl(apiName), new BasicNameValuePair("jparams", jparams.toString()));
        BaseParser pParser = new BaseParser();
        ForgetPasswordActivity.ResetPwdBaseBean bean = new ForgetPasswordActivity.ResetPwdBaseBean();
        // Only the result bean of the parsed BaseBean is kept, copied into the ResetPwdBaseBean
        // that the caller receives.
        bean.setResultBean(((BaseBean) mHttpApi.doHttpRequest(post, pParser)).getResultBean());

        return bean;
    }

    /**
     * 获取酒详情信息内容
     */
    public String parserWineDetailData(String wineId, String sign) throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        // For example, wineId "123" and sign "abc" give the domain URL followed by
        // "123/abc/winedata.json", since File.separator is "/" on Android. The response is
        // returned as raw text, without parsing.
        String urlStr = SysConfig.getDomainUrl() + wineId + File.separator +sign+"/winedata.json";
        AppLogger.e("parserWineDetailData json :" + urlStr);

        HttpPost httpPost = mHttpApi.createHttpPost(urlStr);
        String doHttpRequest = mHttpApi.doHttpRequest(httpPost);

        return doHttpRequest;
    }
    /***************解析用户添加的酒信息**********************************************************************************************/
    /**
     * 获取用户添加酒详情信息内容
     */
    public AddWineDetailDataBean parserAddWineDetailData(String wineId, String sign) throws JSONException, NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        // The path includes the user_id read at construction, for example domain user URL +
        // user_id + "/wine/123/abc/winedata.json". AddWineDetailDataParser turns the response into
        // the bean.
        String urlStr = SysConfig.getDomainUserUrl() + user_id + "/wine/"+ wineId + File.separator +sign+"/winedata.json";
        AppLogger.e("parserAddWineDetailData json :" + urlStr);

        HttpPost httpPost = mHttpApi.createHttpPost(urlStr);
        AddWineDetailDataParser baseBean = new AddWineDetailDataParser();
        AddWineDetailDataBean bean = (AddWineDetailDataBean) mHttpApi.doHttpRequest(httpPost, baseBean);

        return bean;
    }
    /**
     * 提交错误
     */
    public BaseBean crowdSourcing(String apiName, String command, String searchId, String description, String email) throws JSONException,
            NorderioCredentialsException, NorderioParseException, NorderioException, IOException {

        // Unlike the account calls, this request puts client, version, search fields, category
        // "wine" and search_config "off" at the top level of jparams, with only the credentials
        // under "user".
        JSONObject jparams = new JSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jparams.put("client", PLATFORM);
        jparams.put("v", version);
        jUserData.put("user_id", user_id);
        jUserData.put("session_id", session_id);
        jparams.put("user", jUserData);
        jparams.put("search_id", searchId);
        jparams.put("description", description);
        jparams.put("email", email);
        jparams.put("category", category);
        jparams.put("search_config", "off");
        AppLogger.e("crowdSourcing json :" + jparams.toString());

        HttpPost post = mHttpApi.createHttpPost(fullUrl(apiName), new BasicNameValuePair("jparams", jparams.toString()));
        BaseParser baseBean = new BaseParser();
        BaseBean bean = (BaseBean) mHttpApi.doHttpRequest(post, baseBean);

        return bean;
    }
    /**
     * 获取应用列表
     */
    public AppListBean getAppList(String apiName, String command, int start, int count) throws JSONException,
            NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        JSONObject jparams = new JSONObject();
        JSONObject jUserData = new JSONObject();
        jparams.put("command", command);
        jparams.put("client", PLATFORM);
        jparams.put("v", version);
        // range_fetch joins the two numbers with a comma, so start 20 and count 10 send "20,10".
        jparams.put("range_fetch", start+","+count);
        jUserData.put("user_id", user_id);
        jUserData.put("session_id", session_id);
        jparams.put("user", jUserData);
        AppLogger.e("getAppList json :" + jparams.toString());
        HttpPost post = mHttpApi.createHttpPost(fullUrl(apiName), new BasicNameValuePair("jparams", jparams.toString()));
        // The response text must be a JSON object. Otherwise the JSONObject constructor throws
        // JSONException before AppListParser runs.
        AppListBean bean = AppListParser.parse(new JSONObject(mHttpApi.doHttpRequest(post)));

        return bean;
    }

    /**
     * For example, apiName "login" gives base + "/login?". The query string stays empty because
     * every parameter goes in the post body.
     */
    private String fullUrl(String methodName){
        return mApiBaseUrl + File.separator + methodName + "?";
    }
}
