/*
 * Holds one level entry as strings: level_id, a country_id, and the level_ch and level_en names.
 * The country_id field shares its name with the one in CountryBean; accessors are camel case and
 * perform no checks.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class LevelBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String level_id;
	private String country_id;
	private String level_ch;
	private String level_en;

	public String getLevelId() {
		return level_id;
	}

	public void setLevelId(String level_id) {
		this.level_id = level_id;
	}

	public String getCountryId() {
		return country_id;
	}

	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}

	public String getLevelCh() {
		return level_ch;
	}

	public void setLevelCh(String level_ch) {
		this.level_ch = level_ch;
	}

	public String getLevelEn() {
		return level_en;
	}

	public void setLevelEn(String level_en) {
		this.level_en = level_en;
	}
}
