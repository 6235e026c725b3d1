/*
 * action names what to open. The other fields are the values that action may use: a user id,
 * identity_auth, a text value, a url or a wine. Fields the action does not need stay null.
 */
package com.norderio.bean;

import com.norderio.bean.json.WineSimpleDataBean;

import java.io.Serializable;

/**
 * What an app link (openvinoapp scheme) asks the app to open: an action ("okcVisitSb",
 * "okcMyMsg", ...) with its user, text value, wine or page url.
 */
public class StartFromUrlBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; a bean with no action names nothing to open.
	 */
	private String action;
	private String user_id;
	private String identity_auth;
	private String stringVar;
	private String url;
	/**
	 * As a non-transient field of a Serializable class, any WineSimpleDataBean held here must
	 * itself be serializable, or serialization throws NotSerializableException.
	 */
	private WineSimpleDataBean wineSimpleDataBean;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIdentity_auth() {
		return identity_auth;
	}

	public void setIdentity_auth(String identity_auth) {
		this.identity_auth = identity_auth;
	}

	public String getStringVar() {
		return stringVar;
	}

	public void setStringVar(String stringVar) {
		this.stringVar = stringVar;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public WineSimpleDataBean getWineSimpleDataBean() {
		return wineSimpleDataBean;
	}

	public void setWineSimpleDataBean(WineSimpleDataBean wineSimpleDataBean) {
		this.wineSimpleDataBean = wineSimpleDataBean;
	}
}
