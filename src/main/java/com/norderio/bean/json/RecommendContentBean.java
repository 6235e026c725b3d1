/*
 * One recommended item with a name, price, picture path and link. price is kept as a string
 * exactly as received, so any formatting or arithmetic is left to the caller.
 */
package com.norderio.bean.json;

public class RecommendContentBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String name;
	private String price;
	private String file_path;
	private String link_url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
