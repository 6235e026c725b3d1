package com.norderio.bean.json;

/**
 * One row of the keyword suggestions: a group title or a word (type TYPE_GROUP / TYPE_ITEM of
 * AutomateKeywordAdapter).
 */
public class TextSearchAutomateBean {

	private int type;
	private String name;

	public TextSearchAutomateBean(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
