/*
 * Holds match results as SearchResultBaseBean entries plus one advert with an image path and a
 * link URL.
 */
package com.norderio.bean.json;

import java.util.List;

public class SearchResultSortBean extends BaseApiBean {

	private static final long serialVersionUID = 5852629237567007940L;

	/**
	 * Null until set, and returned without copying.
	 */
	private List<SearchResultBaseBean> match;
	
	//匹配红酒所对应的广告
	private AdvertBean advert;

	/**
	 * Here AdvertBean names the nested class below, not the package-level AdvertBean that
	 * LoginBean uses, so the two types are not interchangeable.
	 */
	public AdvertBean getAdvert() {
		return advert;
	}

	public void setAdvert(AdvertBean advert) {
		this.advert = advert;
	}

	public List<SearchResultBaseBean> getMatch() {
		return match;
	}

	public void setMatch(List<SearchResultBaseBean> match) {
		this.match = match;
	}

	/**
	 * Static nested class, so it can be created without an outer instance. It is not Serializable,
	 * unlike MyNorderioWineIdBean.Advert.
	 */
	public static class AdvertBean {
		
		private String file_path;
		
		private String link_url;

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
}
