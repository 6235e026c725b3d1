/*
 * Holds one country entry as strings: an id, the country_ch and country_en names, a flag and a
 * logo_url. The id and name accessors are camel case, as getCountryId for country_id, while
 * getLogo_url keeps the field's underscore; no accessor checks or converts a value.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class CountryBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String country_id;
	private String country_ch;
	private String country_en;
	private String flag;
	private String logo_url;

	public String getCountryId() {
		return country_id;
	}

	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}

	public String getCountryCh() {
		return country_ch;
	}

	public void setCountryCh(String country_ch) {
		this.country_ch = country_ch;
	}

	public String getCountryEn() {
		return country_en;
	}

	public void setCountryEn(String country_en) {
		this.country_en = country_en;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
}
