/*
 * Holds one region entry as strings: region_id, a country_id, and the region_ch and region_en
 * names. It shares the field name country_id with CountryBean and region_id with SubRegionBean;
 * accessors are camel case and store values unchecked.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class RegionBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String region_id;
	private String country_id;
	private String region_ch;
	private String region_en;

	public String getRegionId() {
		return region_id;
	}

	public void setRegionId(String region_id) {
		this.region_id = region_id;
	}

	public String getCountryId() {
		return country_id;
	}

	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}

	public String getRegionCh() {
		return region_ch;
	}

	public void setRegionCh(String region_ch) {
		this.region_ch = region_ch;
	}

	public String getRegionEn() {
		return region_en;
	}

	public void setRegionEn(String region_en) {
		this.region_en = region_en;
	}
}
