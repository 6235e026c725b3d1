/*
 * Base of these beans: it makes them Serializable and gives each a public sourceJson string, also
 * reachable through its getter and setter.
 */
package com.norderio.bean.json;

import java.io.Serializable;

public class NorderioBean implements Serializable{
	
	private static final long serialVersionUID = -3832609516475692451L;
	
	public String sourceJson;

	public String getSourceJson() {
		return sourceJson;
	}

	public void setSourceJson(String sourceJson) {
		this.sourceJson = sourceJson;
	}

	
	
}
