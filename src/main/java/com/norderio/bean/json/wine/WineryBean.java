/*
 * Holds one winery entry as strings: winery_id, a region_id, a sub_region_id and a
 * village_region_id, and the winery_ch and winery_en names. The three place ids are separate
 * fields, nothing here checks that they agree with each other, and any of them stays null when
 * unset. Accessors use camel case and store or return values unchanged.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class WineryBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String winery_id;
	private String region_id;
	private String sub_region_id;
	private String village_region_id;
	private String winery_ch;
	private String winery_en;

	public String getWineryId() {
		return winery_id;
	}

	public void setWineryId(String winery_id) {
		this.winery_id = winery_id;
	}

	public String getRegionId() {
		return region_id;
	}

	public void setRegionId(String region_id) {
		this.region_id = region_id;
	}

	public String getSubRegionId() {
		return sub_region_id;
	}

	public void setSubRegionId(String sub_region_id) {
		this.sub_region_id = sub_region_id;
	}

	public String getVillageRegionId() {
		return village_region_id;
	}

	public void setVillageRegionId(String village_region_id) {
		this.village_region_id = village_region_id;
	}

	public String getWineryCh() {
		return winery_ch;
	}

	public void setWineryCh(String winery_ch) {
		this.winery_ch = winery_ch;
	}

	public String getWineryEn() {
		return winery_en;
	}

	public void setWineryEn(String winery_en) {
		this.winery_en = winery_en;
	}
}
