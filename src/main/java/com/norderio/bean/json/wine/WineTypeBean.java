/*
 * Holds one wine type entry as strings: wine_type_id and the wine_type_ch and wine_type_en names;
 * GrapeCountryRelationshipBean carries a field with the same id name. Accessors are camel case and
 * unchecked.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class WineTypeBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String wine_type_id;
	private String wine_type_ch;
	private String wine_type_en;

	public String getWineTypeId() {
		return wine_type_id;
	}

	public void setWineTypeId(String wine_type_id) {
		this.wine_type_id = wine_type_id;
	}

	public String getWineTypeCh() {
		return wine_type_ch;
	}

	public void setWineTypeCh(String wine_type_ch) {
		this.wine_type_ch = wine_type_ch;
	}

	public String getWineTypeEn() {
		return wine_type_en;
	}

	public void setWineTypeEn(String wine_type_en) {
		this.wine_type_en = wine_type_en;
	}
}
