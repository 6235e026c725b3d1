/*
 * Extends BaseStatusApiBean with one nested object that holds two int counts. Because they are
 * ints, the counts default to 0, so a reply without them reads as nothing unread.
 */
package com.norderio.bean.json.wine;

import com.norderio.bean.json.BaseStatusApiBean;
import com.norderio.bean.json.NorderioBean;

/**
 * Reply of 8027 (unread message counts).
 */
public class UnReadMsgCountBean extends BaseStatusApiBean {

	private static final long serialVersionUID = 1L;

	private UnreadMsglistBean unread_msglist;

	public UnreadMsglistBean getUnread_msglist() {
		return unread_msglist;
	}

	public void setUnread_msglist(UnreadMsglistBean unread_msglist) {
		this.unread_msglist = unread_msglist;
	}

	/**
	 * Unread counts of the 记录 (search) and 我的 (mine) tabs.
	 */
	public static class UnreadMsglistBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		/**
		 * Primitive ints: a value that was never set stays 0, never null, so callers can add or
		 * compare these without null checks.
		 */
		private int search;
		private int mine;

		public int getSearch() {
			return search;
		}

		public void setSearch(int search) {
			this.search = search;
		}

		public int getMine() {
			return mine;
		}

		public void setMine(int mine) {
			this.mine = mine;
		}
	}
}
