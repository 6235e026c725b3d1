/*
 * Holds one sub-region entry as strings: sub_region_id, a region_id, and the sub_region_ch and
 * sub_region_en names. Its accessors use camel case, so getRegionId returns region_id; each stores
 * or returns its value unchanged, and unset fields read as null.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class SubRegionBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String sub_region_id;
	private String region_id;
	private String sub_region_ch;
	private String sub_region_en;

	public String getSubRegionId() {
		return sub_region_id;
	}

	public void setSubRegionId(String sub_region_id) {
		this.sub_region_id = sub_region_id;
	}

	public String getRegionId() {
		return region_id;
	}

	public void setRegionId(String region_id) {
		this.region_id = region_id;
	}

	public String getSubRegionCh() {
		return sub_region_ch;
	}

	public void setSubRegionCh(String sub_region_ch) {
		this.sub_region_ch = sub_region_ch;
	}

	public String getSubRegionEn() {
		return sub_region_en;
	}

	public void setSubRegionEn(String sub_region_en) {
		this.sub_region_en = sub_region_en;
	}
}
