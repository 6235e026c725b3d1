/*
 * Holds a single year value as a string, not a number, through one getter and one setter.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class YearBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String year;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
