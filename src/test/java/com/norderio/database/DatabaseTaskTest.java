/*
 * Exercises AccountDBTask and SearchRecordDBTask against the app's SQLite database under
 * Robolectric. One test saves the same account twice, first with profile fields and then without,
 * and reads it back. The other adds search records for two users, re-adds one picture, and reads
 * the list for one user.
 */
package com.norderio.database;

import com.norderio.bean.AccountBean;
import com.norderio.bean.SearchRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SQLite tasks on the app's own database (DatabaseHelper, application from the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTaskTest {

	@Test
	public void savedAccountReadsBackWithItsLoginType() {
		// The fourth argument is what getLoginType reads back: -1 here and 0 in the next save.
		AccountDBTask.saveAccountInfo("acc-1", "sid-1", "", -1, 0, "酒友", "/p/a.png");
		// Uses the same account id, so this save replaces the session, e-mail and login type, and
		// the five-argument form passes no profile.
		AccountDBTask.saveAccountInfo("acc-1", "sid-2", "a@b.c", 0, 1);

		AccountBean bean = AccountDBTask.getAccount("acc-1");
		// Gives 0 from the second save, not -1 from the first.
		assertEquals(0, bean.getLoginType());
		assertEquals("sid-2", bean.getSessionId());
		assertEquals("a@b.c", bean.getEmail());
		// a save without the profile keeps the stored one
		assertEquals("酒友", bean.getNickname());
		assertEquals("/p/a.png", bean.getAvatarPath());
		AccountDBTask.saveAccountInfo("acc-2", "sid-3", "", -1, 0);
		// Login type -1, as in acc-1's first save, makes isGuest true.
		assertTrue(AccountDBTask.getAccount("acc-2").isGuest());
	}

	@Test
	public void searchRecordsAreKeptPerPictureAndListedNewestFirst() {
		// Each record carries a search id, a picture path, a user id and a create time given as a
		// numeric string.
		SearchRecordDBTask.addOrUpdateMySimilar(record("s1", "/p/1.jpg", "rec-u", "100"));
		SearchRecordDBTask.addOrUpdateMySimilar(record("s2", "/p/2.jpg", "rec-u", "200"));
		SearchRecordDBTask.addOrUpdateMySimilar(record("s3", "/p/3.jpg", "rec-other", "300"));
		// the same picture again rewrites its row
		SearchRecordDBTask.addOrUpdateMySimilar(record("s1b", "/p/1.jpg", "rec-u", "150"));

		// Only rec-u's rows are returned: s3 belongs to rec-other, and s1 was rewritten as s1b,
		// which leaves two.
		List<SearchRecordBean> list = SearchRecordDBTask.getSearchRecordBeanList("rec-u");
		assertEquals(2, list.size());
		// Newest first by create time: s2 at 200 precedes s1b at 150, and s1's old time of 100 is
		// gone.
		assertEquals("s2", list.get(0).getSearchId());
		assertEquals("s1b", list.get(1).getSearchId());
		// The path lookup finds the rewritten row.
		assertEquals("/p/1.jpg", SearchRecordDBTask.getSearchRecordBean("/p/1.jpg").getPicPath());
	}

	/**
	 * Sets only the four fields these tests rely on.
	 */
	private static SearchRecordBean record(String searchId, String path, String userId, String time) {
		SearchRecordBean bean = new SearchRecordBean();
		bean.setSearchId(searchId);
		bean.setPicPath(path);
		bean.setUserId(userId);
		bean.setCreateTime(time);
		return bean;
	}
}
