/*
 * Holds only three id strings, country_id, grape_variety_id and wine_type_id, and no names, so
 * each instance ties one country to one grape variety and one wine type by id alone. Accessors are
 * camel case and store values unchanged.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class GrapeCountryRelationshipBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String country_id;
	private String grape_variety_id;
	private String wine_type_id;

	public String getCountryId() {
		return country_id;
	}

	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}

	public String getGrapeVarietyId() {
		return grape_variety_id;
	}

	public void setGrapeVarietyId(String grape_variety_id) {
		this.grape_variety_id = grape_variety_id;
	}

	public String getWineTypeId() {
		return wine_type_id;
	}

	public void setWineTypeId(String wine_type_id) {
		this.wine_type_id = wine_type_id;
	}
}
