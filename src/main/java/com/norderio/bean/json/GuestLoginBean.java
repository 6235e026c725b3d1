/*
 * Holds a SocialUserBean and a loosely typed advert value that getAdvert converts to an
 * AdvertBean.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norderio.utils.JSONUtils;

public class GuestLoginBean extends BaseApiBean {

	private static final long serialVersionUID = -1688529167532599447L;
	
	private SocialUserBean user;
	private Object advert;
	
	public SocialUserBean getUser() {
		return user;
	}
	public void setUser(SocialUserBean user) {
		this.user = user;
	}
	/**
	 * Because advert is an Object, it is written back to JSON first. Only text that both starts
	 * with "{" and ends with "}" goes to JSONUtils.toBean; null, [] or a plain string give null.
	 */
	public AdvertBean getAdvert() {
		if(advert!=null){
			String json=new Gson().toJson(advert);
			if(!TextUtils.isEmpty(json)){
				if(json.startsWith("{")&&json.endsWith("}")){
					return JSONUtils.toBean(json, AdvertBean.class);	
				}
				return null;
			}
			return null;
		}
		return null;
	}
	public void setAdvert(AdvertBean advert) {
		this.advert = advert;
	}
	
	
	
}
