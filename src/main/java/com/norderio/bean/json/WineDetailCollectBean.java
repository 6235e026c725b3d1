/*
 * Carries a response holding one list of strings, cellar, stored and returned by reference.
 */
package com.norderio.bean.json;

import java.util.List;

public class WineDetailCollectBean extends BaseApiBean{

	private static final long serialVersionUID = 4301165702685742396L;
	private List<String> cellar;

	public List<String> getCellar() {
		return cellar;
	}

	public void setCellar(List<String> cellar) {
		this.cellar = cellar;
	}
	
}
