/*
 * Holds one string, wordOnInput, and a list of strings, wordOnSuggest; each is null when its key
 * is absent.
 */
package com.norderio.bean.json;

import java.util.List;

public class HotKeyWordBean extends BaseApiBean2 {

	private static final long serialVersionUID = 7392466550759779597L;
	
	private String wordOnInput;
	private List<String> wordOnSuggest;
	
	public String getWordOnInput() {
		return wordOnInput;
	}
	public void setWordOnInput(String wordOnInput) {
		this.wordOnInput = wordOnInput;
	}
	public List<String> getWordOnSuggest() {
		return wordOnSuggest;
	}
	public void setWordOnSuggest(List<String> wordOnSuggest) {
		this.wordOnSuggest = wordOnSuggest;
	}
	
}
