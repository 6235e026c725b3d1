/*
 * Holds one capacity entry, an id and a capacity text, both as strings. The accessors use
 * camel-case names for the snake_case fields, so getCapacityId reads capacity_id.
 */
package com.norderio.bean.json.wine;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

public class CapacityBean implements NorderioType, Serializable {

	private static final long serialVersionUID = 1L;

	private String capacity_id;
	private String capacity;

	public String getCapacityId() {
		return capacity_id;
	}

	public void setCapacityId(String capacity_id) {
		this.capacity_id = capacity_id;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
}
