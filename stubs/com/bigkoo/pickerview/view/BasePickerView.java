// Stand-in for PickerView's BasePickerView (com.bigkoo.pickerview.view), which no registry serves:
// the frame the pickers share, a dialog at the bottom of the screen with a bar (cancel, title,
// submit) above a row of wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

	protected final PickerOptions mOptions;
	protected final LinearLayout mWheelRow;
	private final Dialog mDialog;

	protected BasePickerView(PickerOptions options) {
		mOptions = options;
		Context context = options.context;
		int pad = dp(12);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView cancel = barText(options.cancelText, options.cancelColor);
		cancel.setPadding(pad, pad, pad, pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView title = barText(options.titleText, Color.BLACK);
		title.setGravity(Gravity.CENTER);
		final TextView submit = barText(options.submitText, options.submitColor);
		submit.setPadding(pad, pad, pad, pad);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmit(v);
				dismiss();
			}
		});
		bar.addView(cancel);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(submit);
		root.addView(bar);

		View divider = new View(context);
		divider.setBackgroundColor(options.dividerColor);
		root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		mWheelRow = new LinearLayout(context);
		mWheelRow.setGravity(Gravity.CENTER);
		root.addView(mWheelRow);

		// This stub always shows the picker in a Dialog pinned to the bottom. The library shows it
		// by default inside the activity's decor view and uses a dialog only when set to.
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(root);
		Window window = mDialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/** The user confirmed; v is the submit button. */
	protected abstract void onSubmit(View v);

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}

	/** Adds a wheel of min..max; label follows each value (or stands beside the wheel). */
	protected NumberPicker addWheel(int min, int max, int value, final String label) {
		NumberPicker wheel = new NumberPicker(mOptions.context);
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		wheel.setWrapSelectorWheel(false);
		wheel.setTextColor(mOptions.textColorCenter);
		wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.contentTextSize,
				mOptions.context.getResources().getDisplayMetrics()));
		wheel.setMinValue(min);
		wheel.setMaxValue(Math.max(min, max));
		wheel.setValue(Math.max(min, Math.min(max, value)));
		boolean hasLabel = label != null && label.length() > 0;
		// The library, when centerLabel is true, draws the label inside the selected row. This
		// stub instead puts one TextView beside the wheel. When centerLabel is false, each value
		// carries the label, as in the library.
		if (hasLabel && !mOptions.centerLabel) {
			wheel.setFormatter(new NumberPicker.Formatter() {
				@Override
				public String format(int v) {
					return v + label;
				}
			});
		}
		mWheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (hasLabel && mOptions.centerLabel) {
			TextView text = barText(label, mOptions.textColorCenter);
			mWheelRow.addView(text);
		}
		return wheel;
	}

	private TextView barText(String text, int color) {
		TextView view = new TextView(mOptions.context);
		view.setText(text);
		view.setTextColor(color);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return view;
	}

	private int dp(int value) {
		return Math.round(value * mOptions.context.getResources().getDisplayMetrics().density);
	}
}
