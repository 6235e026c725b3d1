/*
 * Holds one stored token record for a user: a row id, userId, access token, openid, openKey, token
 * creation time, a type number and refresh token. All are plain getters and setters.
 */
package com.norderio.bean;

import java.io.Serializable;

public class WeiboBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String userId;
	private String token;
	private String openid;
	private String openKey;
	/**
	 * Kept as a long, so it reads 0 until set; no unit is enforced here.
	 */
	private long tokenCreateTime;
	/**
	 * An int type code that defaults to 0; this class gives no meaning to its values.
	 */
	private int weiboType;
	/**
	 * Stored next to token; nothing here refreshes or checks expiry.
	 */
	private String refreshToken;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getOpenKey() {
		return openKey;
	}

	public void setOpenKey(String openKey) {
		this.openKey = openKey;
	}

	public long getTokenCreateTime() {
		return tokenCreateTime;
	}

	public void setTokenCreateTime(long tokenCreateTime) {
		this.tokenCreateTime = tokenCreateTime;
	}

	public int getWeiboType() {
		return weiboType;
	}

	public void setWeiboType(int weiboType) {
		this.weiboType = weiboType;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
