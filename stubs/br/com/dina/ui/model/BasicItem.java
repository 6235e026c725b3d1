// Stand-in for UITableView's BasicItem (br.com.dina.ui.model), which no registry serves: one row of
// a UITableView, written from the app's callers. Title and subtitle may hold simple HTML.
package br.com.dina.ui.model;

public class BasicItem {

	private int mDrawable = -1;
	private int mCountDrawable = -1;
	private String mTitle;
	private String mSubtitle;
	private String mCount;
	private boolean mClickable = true;
	/** A section heading row: title drawn bold. */
	private boolean mHeader;
	/** The subtitle is drawn as a badge (e.g. "New"), padded by mBadgePadding dp. */
	private boolean mBadge;
	private int mBadgePadding;
	private int mLayoutId = -1;

	public BasicItem(String title, String subtitle, boolean clickable) {
		mTitle = title;
		mSubtitle = subtitle;
		mClickable = clickable;
	}

	public BasicItem(String title, String subtitle, boolean clickable, boolean header) {
		this(title, subtitle, clickable);
		mHeader = header;
	}

	public BasicItem(String title, String subtitle, boolean clickable, boolean badge, int badgePadding) {
		this(title, subtitle, clickable);
		mBadge = badge;
		mBadgePadding = badgePadding;
	}

	public BasicItem(int drawable, String title, String subtitle, boolean clickable) {
		this(title, subtitle, clickable);
		mDrawable = drawable;
	}

	/** A row with a second icon followed by a count, shown before the subtitle. */
	public BasicItem(int drawable, int countDrawable, String title, String subtitle, boolean clickable, String count) {
		this(drawable, title, subtitle, clickable);
		mCountDrawable = countDrawable;
		mCount = count;
	}

	/** Builds the row from this layout instead of the table's own row. */
	public void setLayoutId(int layoutId) {
		mLayoutId = layoutId;
	}

	public int getLayoutId() {
		return mLayoutId;
	}

	public int getDrawable() {
		return mDrawable;
	}

	public int getCountDrawable() {
		return mCountDrawable;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSubtitle() {
		return mSubtitle;
	}

	public String getCount() {
		return mCount;
	}

	public boolean isClickable() {
		return mClickable;
	}

	public boolean isHeader() {
		return mHeader;
	}

	public boolean isBadge() {
		return mBadge;
	}

	public int getBadgePadding() {
		return mBadgePadding;
	}
}
