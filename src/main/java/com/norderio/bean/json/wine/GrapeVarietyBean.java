/*
 * Holds one grape variety entry as strings: grape_variety_id with its grape_variety_ch and
 * grape_variety_en names. The same grape_variety_id field name appears in
 * GrapeCountryRelationshipBean. Accessors are camel case and store and return values unchanged.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class GrapeVarietyBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String grape_variety_id;
	private String grape_variety_ch;
	private String grape_variety_en;

	public String getGrapeVarietyId() {
		return grape_variety_id;
	}

	public void setGrapeVarietyId(String grape_variety_id) {
		this.grape_variety_id = grape_variety_id;
	}

	public String getGrapeVarietyCh() {
		return grape_variety_ch;
	}

	public void setGrapeVarietyCh(String grape_variety_ch) {
		this.grape_variety_ch = grape_variety_ch;
	}

	public String getGrapeVarietyEn() {
		return grape_variety_en;
	}

	public void setGrapeVarietyEn(String grape_variety_en) {
		this.grape_variety_en = grape_variety_en;
	}
}
