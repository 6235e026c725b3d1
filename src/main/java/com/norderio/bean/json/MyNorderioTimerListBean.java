/*
 * Describes one timer status entry on top of NorderioBean: search id, title, notes, two status
 * strings, matched results, a matched wine id, a read flag and a link with its description. Each
 * accessor reads or writes its field directly.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Timer status entry. Its fields share names with those in MyNorderioSearchBaen, so name-based JSON
 * mapping fills both from the same keys. All scalars are strings kept as received.
 */
public class MyNorderioTimerListBean extends NorderioBean {
	
	private static final long serialVersionUID = 5891583089866005773L;
	
	private String search_id;
	
    /**
     * Compared with MyNorderioSearchBaen, it has no group id, request string, times, client,
     * ranking, image or user id fields.
     */
    private String title;
    
    private String notes;
    
    /**
     * status and state are distinct fields; neither accessor looks at the other.
     */
    private String status;
    
	/**
	 * Same element type as MyNorderioSearchBaen.match; null when not set.
	 */
	private List<MyNorderioSearchMatchBean> match;
    
    private String match_wineId;
    
    /**
     * Raw read flag string; no accessor converts it to a boolean.
     */
    private String read_check;
	
	/**
	 * send_url and its description are independent, so one can be set while the other stays null.
	 */
	private String send_url;
	
	private String send_url_desc;

	private String state;

	public String getRead_check() {
		return read_check;
	}

	public void setRead_check(String read_check) {
		this.read_check = read_check;
	}

	public String getSend_url() {
		return send_url;
	}

	public void setSend_url(String send_url) {
		this.send_url = send_url;
	}

	public String getSend_url_desc() {
		return send_url_desc;
	}

	public void setSend_url_desc(String send_url_desc) {
		this.send_url_desc = send_url_desc;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSearch_id() {
		return search_id;
	}

	public void setSearch_id(String search_id) {
		this.search_id = search_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<MyNorderioSearchMatchBean> getMatch() {
		return match;
	}

	public void setMatch(List<MyNorderioSearchMatchBean> match) {
		this.match = match;
	}

	public String getMatch_wineId() {
		return match_wineId;
	}

	public void setMatch_wineId(String match_wineId) {
		this.match_wineId = match_wineId;
	}

}
