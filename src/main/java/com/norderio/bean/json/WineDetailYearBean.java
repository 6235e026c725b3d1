/*
 * Holds data for one vintage of a wine: year, bottle capacity, retail count, factory price and
 * currency, the retailers for that vintage, and two title/price pairs. Instances fill
 * WineDetailBean.year_list and both lists of WineDetailBeanPrice.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * 具体年份信息
 *
 */
public class WineDetailYearBean extends NorderioBean{

	private static final long serialVersionUID = -787959029480788886L;
	private String year;
	private String capacity;			//瓶容量
	/**
	 * Primitive int, so it reads 0 when never set and cannot be null.
	 */
	private int retail_count;
	private String org_price;			//厂价
	private String currency;			//货币
	private List<WineDetailYearRetailearBean> retailear_list;
	/**
	 * The four title/price strings start as "", so they read as empty rather than null until a
	 * setter stores null; year, capacity, org_price and currency have no such default.
	 */
	private String internal_title="";
	private String internal_price="";
	private String external_title="";
	private String external_price="";

	public String getInternal_title() {
		return internal_title;
	}

	public void setInternal_title(String internal_title) {
		this.internal_title = internal_title;
	}

	public String getInternal_price() {
		return internal_price;
	}

	public void setInternal_price(String internal_price) {
		this.internal_price = internal_price;
	}

	public String getExternal_title() {
		return external_title;
	}

	public void setExternal_title(String external_title) {
		this.external_title = external_title;
	}

	public String getExternal_price() {
		return external_price;
	}

	public void setExternal_price(String external_price) {
		this.external_price = external_price;
	}

	/**
	 * Unlike WineDetailBean.getYear, this returns null or "" exactly as stored, with no "NV"
	 * substitution.
	 */
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public int getRetail_count() {
		return retail_count;
	}
	public void setRetail_count(int retail_count) {
		this.retail_count = retail_count;
	}
	public String getOrg_price() {
		return org_price;
	}
	public void setOrg_price(String org_price) {
		this.org_price = org_price;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public List<WineDetailYearRetailearBean> getRetailear_list() {
		return retailear_list;
	}
	public void setRetailear_list(List<WineDetailYearRetailearBean> retailear_list) {
		this.retailear_list = retailear_list;
	}
	
}
