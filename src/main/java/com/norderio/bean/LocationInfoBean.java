package com.norderio.bean;

/**
 * Where the user is, as a square message carries it.
 */
public class LocationInfoBean {
	private String lat;
	private String lng;
	private String country;
	private String province;
	private String city;
	private String area;
	private String place;

	/** Built from a location fix (NordeRioApplication's location listener). */
	public LocationInfoBean(String lat, String lng, String country, String province, String city, String area, String place) {
		this.lat = lat;
		this.lng = lng;
		this.country = country;
		this.province = province;
		this.city = city;
		this.area = area;
		this.place = place;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getPlace() {
		return place;
	}
}
