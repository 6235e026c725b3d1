/*
 * Holds a search response: a single match as a SimilarBean, a list of similar SearchResultBaseBean
 * entries, red, white and other counts as strings, a search id, an advert, help info and a list of
 * saved searches.
 */
package com.norderio.bean.json;

import java.util.List;

public class SearchResultBean extends BaseApiBean {


	private static final long serialVersionUID = -7557566640804182054L;

	/**
	 * int defaults to 0, so a missing range_return cannot be told apart from zero.
	 */
	private int range_return;

	/**
	 * match is one SimilarBean object while similar is a list, unlike the match lists in
	 * SearchResultSortBean and MyNorderioWineIdBean.
	 */
	private SimilarBean match;

	private List<SearchResultBaseBean> similar;

	/**
	 * The three colour counts are strings, so summing them needs a parse first.
	 */
	private String red_count;

	private String white_count;

	private String other_count;

	/**
	 * A plain string held separately from the search ids inside the search_list entries.
	 */
	private String search_id;

	/**
	 * A different advert type from those in SearchResultSortBean and MyNorderioWineIdBean.
	 */
	private SearchResultAdvertBaen advert;

	/**
	 * Same element type as MyNorderioBean.search_list; null when not set.
	 */
	private List<MyNorderioSearchBaen> search_list;

	private HelpInfoBean helpinfo;

	public List<MyNorderioSearchBaen> getSearch_list() {
		return search_list;
	}

	public void setSearch_list(List<MyNorderioSearchBaen> search_list) {
		this.search_list = search_list;
	}


	public HelpInfoBean getHelpinfo() {
		return helpinfo;
	}

	public SearchResultAdvertBaen getAdvert() {
		return advert;
	}

	public void setAdvert(SearchResultAdvertBaen advert) {
		this.advert = advert;
	}

	public void setHelpinfo(HelpInfoBean helpinfo) {
		this.helpinfo = helpinfo;
	}

	public int getRange_return() {
		return range_return;
	}

	public void setRange_return(int range_return) {
		this.range_return = range_return;
	}

	public SimilarBean getMatch() {
		return match;
	}

	public void setMatch(SimilarBean match) {
		this.match = match;
	}

	public List<SearchResultBaseBean> getSimilar() {
		return similar;
	}

	public void setSimilar(List<SearchResultBaseBean> similar) {
		this.similar = similar;
	}

	public String getRed_count() {
		return red_count;
	}

	public void setRed_count(String red_count) {
		this.red_count = red_count;
	}

	public String getWhite_count() {
		return white_count;
	}

	public void setWhite_count(String white_count) {
		this.white_count = white_count;
	}

	public String getOther_count() {
		return other_count;
	}

	public void setOther_count(String other_count) {
		this.other_count = other_count;
	}

	public String getSearch_id() {
		return search_id;
	}

	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}
}
