package com.norderio.bean;

/**
 * One row of the retailer list: a vintage title (year) or a retailer's price and link; type says which.
 */
public class YearRetailerBean {

	public int type;
	public String year;
	public String price;
	public String retailear_name;
	public String product_url;
}
