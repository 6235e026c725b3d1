/*
 * Holds one village region entry as strings: village_region_id, a region_id and a sub_region_id,
 * and the village_region_ch and village_region_en names. Both of the other ids are carried, so one
 * instance ties to a region and a sub-region at once without going through SubRegionBean. Each
 * camel-case accessor stores or returns its value unchanged.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class VillageRegionBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String village_region_id;
	private String region_id;
	private String sub_region_id;
	private String village_region_ch;
	private String village_region_en;

	public String getVillageRegionId() {
		return village_region_id;
	}

	public void setVillageRegionId(String village_region_id) {
		this.village_region_id = village_region_id;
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

	public String getVillageRegionCh() {
		return village_region_ch;
	}

	public void setVillageRegionCh(String village_region_ch) {
		this.village_region_ch = village_region_ch;
	}

	public String getVillageRegionEn() {
		return village_region_en;
	}

	public void setVillageRegionEn(String village_region_en) {
		this.village_region_en = village_region_en;
	}
}
