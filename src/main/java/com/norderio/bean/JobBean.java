package com.norderio.bean;

import java.io.Serializable;

/**
 * One row of the job list: a job to pick, or (selectable false) a group title. Jobs are equal by
 * name.
 */
public class JobBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private boolean selectable = true;
	private boolean selected;

	public JobBean(String name) {
		this.name = name;
	}

	public JobBean(String name, boolean selectable) {
		this.name = name;
		this.selectable = selectable;
	}

	public String getName() {
		return name;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof JobBean && (name == null ? ((JobBean) o).name == null : name.equals(((JobBean) o).name));
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
