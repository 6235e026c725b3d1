package com.norderio.cm;

import org.json.JSONObject;

/**
 * One answer of the China Mobile sign-in SDK: resultCode "103000" is success; token and openId
 * are what the app's social login (type 13) sends on.
 */
public class CMLoginAuthData {

    private static final String SUCCESS_CODE = "103000";

    private String resultCode;
    private String resultDesc;
    private String token;
    private String openId;

    /** A failure with the given description. */
    public CMLoginAuthData(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    private CMLoginAuthData() {
    }

    public static CMLoginAuthData from(JSONObject json) {
        CMLoginAuthData data = new CMLoginAuthData();
        if (json != null) {
            data.resultCode = json.optString("resultCode");
            data.resultDesc = json.optString("resultDesc");
            data.token = json.optString("token");
            data.openId = json.optString("openId");
        }
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(resultCode);
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
