/*
 * Carries nine string parameters: type, id, sign, cid, csign, pub_id, sid, url and user_id. Every
 * setter stores its argument as given and every getter returns it, with no checks or conversions,
 * so an absent value reads as null and no field depends on another.
 */
package com.norderio.bean.json;

public class XgParamBean extends NorderioBean {

	/**
	 * Kept at 1 so serialized instances stay readable across compatible changes; changing it makes
	 * earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String type;
	private String id;
	private String sign;
	private String cid;
	private String csign;
	private String pub_id;
	private String sid;
	private String url;
	private String user_id;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCsign() {
		return csign;
	}

	public void setCsign(String csign) {
		this.csign = csign;
	}

	public String getPub_id() {
		return pub_id;
	}

	public void setPub_id(String pub_id) {
		this.pub_id = pub_id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
