/*
 * Holds the country list of wine.ini; a null list means the section was absent or not set.
 */
package com.norderio.bean;

import com.norderio.bean.json.wine.CountryBean;
import java.io.Serializable;
import java.util.List;

/**
 * The {"country":[...]} section of wine.ini.
 */
public class WineConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CountryBean> country;

	/**
	 * The getter is named getCountryBean while the field is country, so property-based mapping
	 * sees "countryBean".
	 */
	public List<CountryBean> getCountryBean() {
		return country;
	}

	public void setCountryBean(List<CountryBean> country) {
		this.country = country;
	}
}
