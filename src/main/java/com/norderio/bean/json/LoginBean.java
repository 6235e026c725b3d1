/*
 * Login response holding the user, an already-exists flag and an advert kept as Object.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norderio.utils.JSONUtils;

public class LoginBean extends BaseApiBean {

	private static final long serialVersionUID = 2871134352556508165L;

	private LoginUserBean user;
	/**
	 * Only 1 makes isAlreadyExists true.
	 */
	private int alreadyExistsFlag;
	private Object advert;

	public LoginUserBean getUser() {
		return user;
	}

	public void setUser(LoginUserBean user) {
		this.user = user;
	}

	public int getAlreadyExistsFlag() {
		return alreadyExistsFlag;
	}

	public void setAlreadyExistsFlag(int alreadyExistsFlag) {
		this.alreadyExistsFlag = alreadyExistsFlag;
	}

	public boolean isAlreadyExists() {
		return alreadyExistsFlag == 1;
	}

	/**
	 * Turns advert back into JSON with Gson on every call and passes the text to JSONUtils.toBean
	 * only when it starts with { and ends with }; a list, for example, serializes to [...] and
	 * gives null, as does a null field.
	 */
	public AdvertBean getAdvert() {

		if (advert != null) {
			Gson gson = new Gson();
			String json = gson.toJson(advert);
			if (!TextUtils.isEmpty(json)) {
				if (json.startsWith("{") && json.endsWith("}")) {
					return JSONUtils.toBean(json, AdvertBean.class);
				}
				else {
					return null;
				}
			}
			else {
				return null;
			}
		}

		return null;
	}

	public void setAdvert(AdvertBean advert) {
		this.advert = advert;
	}



}
