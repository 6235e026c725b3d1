/*
 * Holds the matches for one wine id as SearchResultBaseBean entries, plus an advert with an image
 * path and a link URL.
 */
package com.norderio.bean.json;

import java.io.Serializable;
import java.util.List;

public class MyNorderioWineIdBean extends BaseApiBean {

	private static final long serialVersionUID = 3581515867196167817L;

	/**
	 * Unlike the match list in MyNorderioSearchBaen, the elements here are plain
	 * SearchResultBaseBean objects.
	 */
	private List<SearchResultBaseBean> match;
	private Advert advert;

	public List<SearchResultBaseBean> getMatch() {
		return match;
	}

	public void setMatch(List<SearchResultBaseBean> match) {
		this.match = match;
	}

	public Advert getAdvert() {
		return advert;
	}

	public void setAdvert(Advert advert) {
		this.advert = advert;
	}

	/**
	 * Non-static inner class. Each instance keeps a reference to its enclosing MyNorderioWineIdBean,
	 * which Java serialization of an Advert must write too.
	 */
	public class  Advert implements Serializable {

        private static final long serialVersionUID = 3648660864964320082L;

		/**
		 * Both are plain strings, with no check that either one is a valid path or URL.
		 */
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
