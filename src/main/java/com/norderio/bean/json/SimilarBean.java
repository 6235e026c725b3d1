/*
 * Declares no fields of its own; all of its content comes from SearchResultBaseBean.
 */
package com.norderio.bean.json;

public class SimilarBean extends SearchResultBaseBean {

	private static final long serialVersionUID = -177993649738145385L;

}
