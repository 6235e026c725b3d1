/*
 * Match entry that keeps every SearchResultBaseBean accessor; its share-URL accessors read and
 * write the inherited shareUrl field directly.
 */
package com.norderio.bean.json;

public class MyNorderioSearchMatchBean extends SearchResultBaseBean {

	protected static final long serialVersionUID = -4143772734957535787L;

	@Override
	public String getShareUrl() {
		return shareUrl;
	}

	@Override
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
