/*
 * A plain title-and-notes pair. Unlike most beans here it has setters, so it can be filled in code
 * as well as from JSON.
 */
package com.norderio.bean.json;

public class HelpInfoBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String title;
	private String notes;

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
}
