// Stand-in for UITableView (br.com.dina.ui.widget), which no registry serves: a vertical table of
// rows (icon, title, optional count, subtitle, chevron), written from the app's callers. Items are
// collected with addBasicItem and turned into rows by commit(); a click on a clickable row reports
// its index (the order the items were added). Row views carry the app's ids "image", "title",
// "subtitle" and "chevron" when the app's resources define them, so callers can find them, and
// an item with its own layout (BasicItem.setLayoutId) is filled through the same ids.
package br.com.dina.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import br.com.dina.ui.model.BasicItem;

public class UITableView extends LinearLayout {

	/** The app's table style: white rows with thin dividers. */
	public static final int TYPE_NORDERIO = 1;

	public interface ClickListener {
		void onClick(int index);
	}

	private final List<BasicItem> mItems = new ArrayList<>();
	private ClickListener mClickListener;
	private boolean mStopReceiveItem;

	public UITableView(Context context) {
		this(context, null);
	}

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setUpUiTableView(int type) {
		setOrientation(VERTICAL);
		if (type == TYPE_NORDERIO) {
			setBackgroundColor(Color.WHITE);
		}
	}

	public void setClickListener(ClickListener listener) {
		mClickListener = listener;
	}

	/** While true, addBasicItem ignores new items (the rows already committed stay). */
	public void setStopReceiveItem(boolean stop) {
		mStopReceiveItem = stop;
	}

	public void addBasicItem(String title) {
		addBasicItem(new BasicItem(title, null, true));
	}

	public void addBasicItem(BasicItem item) {
		if (!mStopReceiveItem) {
			mItems.add(item);
		}
	}

	public int getCount() {
		return mItems.size();
	}

	/** Drops all items and rows. */
	public void clear() {
		mItems.clear();
		removeAllViews();
	}

	public void removeAll() {
		clear();
	}

	/** Builds one row per item, replacing the rows built before. */
	public void commit() {
		removeAllViews();
		for (int i = 0; i < mItems.size(); i++) {
			if (i > 0) {
				View divider = new View(getContext());
				divider.setBackgroundColor(0xffe5e5e5);
				addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			}
			addView(createRow(mItems.get(i), i));
		}
	}

	private View createRow(BasicItem item, final int index) {
		Context context = getContext();
		View row;
		ImageView image;
		TextView title;
		TextView subtitle;
		View chevron;
		if (item.getLayoutId() != -1) {
			row = LayoutInflater.from(context).inflate(item.getLayoutId(), this, false);
			image = (ImageView) find(row, "image");
			title = (TextView) find(row, "title");
			subtitle = (TextView) find(row, "subtitle");
			chevron = find(row, "chevron");
		} else {
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.setMinimumHeight(dp(48));
			line.setPadding(dp(12), dp(8), dp(12), dp(8));
			line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			image = new ImageView(context);
			image.setId(id("image"));
			LayoutParams imageParams = new LayoutParams(dp(24), dp(24));
			imageParams.rightMargin = dp(10);
			line.addView(image, imageParams);

			title = new TextView(context);
			title.setId(id("title"));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			title.setTextColor(0xff333333);
			line.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

			if (item.getCountDrawable() != -1 || item.getCount() != null) {
				TextView count = new TextView(context);
				count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				count.setTextColor(0xff999999);
				count.setGravity(Gravity.CENTER_VERTICAL);
				count.setText(item.getCount());
				if (item.getCountDrawable() != -1) {
					count.setCompoundDrawablesWithIntrinsicBounds(item.getCountDrawable(), 0, 0, 0);
					count.setCompoundDrawablePadding(dp(4));
				}
				line.addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}

			subtitle = new TextView(context);
			subtitle.setId(id("subtitle"));
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			subtitle.setTextColor(0xff999999);
			LayoutParams subtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			subtitleParams.leftMargin = dp(8);
			line.addView(subtitle, subtitleParams);

			TextView arrow = new TextView(context);
			arrow.setId(id("chevron"));
			arrow.setText("›");
			arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			arrow.setTextColor(0xffbbbbbb);
			chevron = arrow;
			LayoutParams chevronParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chevronParams.leftMargin = dp(8);
			line.addView(chevron, chevronParams);
			row = line;
		}
		fill(item, image, title, subtitle, chevron);
		if (item.isClickable()) {
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onClick(index);
					}
				}
			});
		}
		return row;
	}

	private void fill(BasicItem item, ImageView image, TextView title, TextView subtitle, View chevron) {
		if (image != null) {
			if (item.getDrawable() != -1) {
				image.setImageResource(item.getDrawable());
			} else {
				image.setVisibility(GONE);
			}
		}
		if (title != null) {
			title.setText(html(item.getTitle()));
			if (item.isHeader()) {
				title.setTypeface(Typeface.DEFAULT_BOLD);
			}
		}
		if (subtitle != null) {
			if (TextUtils.isEmpty(item.getSubtitle())) {
				subtitle.setVisibility(GONE);
			} else {
				subtitle.setText(html(item.getSubtitle()));
				if (item.isBadge()) {
					GradientDrawable badge = new GradientDrawable();
					badge.setColor(0xffc13b4d);
					badge.setCornerRadius(dp(8));
					subtitle.setBackground(badge);
					subtitle.setTextColor(Color.WHITE);
					int p = dp(item.getBadgePadding());
					subtitle.setPadding(p * 2, p, p * 2, p);
				}
			}
		}
		if (chevron != null) {
			chevron.setVisibility(item.isClickable() ? VISIBLE : GONE);
		}
	}

	private static CharSequence html(String text) {
		return text == null ? null : Html.fromHtml(text);
	}

	private View find(View row, String name) {
		int id = id(name);
		return id == 0 ? null : row.findViewById(id);
	}

	/** The app's id of that name, or 0 (no id) when its resources have none. */
	private int id(String name) {
		return getResources().getIdentifier(name, "id", getContext().getPackageName());
	}

	private int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}
}
