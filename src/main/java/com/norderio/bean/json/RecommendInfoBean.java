/*
 * Describes one recommended item on top of NorderioBean: wine_id, name_ch, buy_url and img, all
 * strings stored and returned as set, with no fallback between them.
 */
package com.norderio.bean.json;

public class RecommendInfoBean extends NorderioBean {

	private static final long serialVersionUID = -354075288925425991L;

	private String wine_id;
	private String name_ch;
	private String buy_url;
	private String img;
	public String getWine_id() {
		return wine_id;
	}
	public void setWine_id(String wine_id) {
		this.wine_id = wine_id;
	}
	public String getName_ch() {
		return name_ch;
	}
	public void setName_ch(String name_ch) {
		this.name_ch = name_ch;
	}
	public String getBuy_url() {
		return buy_url;
	}
	public void setBuy_url(String buy_url) {
		this.buy_url = buy_url;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}



}
