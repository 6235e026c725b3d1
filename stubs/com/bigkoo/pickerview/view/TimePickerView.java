// Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview.view), which no registry serves:
// wheels for the date/time fields the options ask for (year, month, day, hour, minute, second),
// kept within the range; on confirm the listener gets the chosen date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

	private final NumberPicker[] mWheels = new NumberPicker[6];
	private final Calendar mStart;
	private final Calendar mEnd;
	private final Calendar mDate;

	public TimePickerView(PickerOptions options) {
		super(options);
		mStart = options.startDate != null ? options.startDate : year(1900);
		mEnd = options.endDate != null ? options.endDate : year(2100);
		Calendar date = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
		mDate = date;
		int[][] ranges = {{mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR)}, {1, 12},
				{1, date.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
		NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mWheels[2] != null) {
					mWheels[2].setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
				}
			}
		};
		for (int i = 0; i < 6; i++) {
			if (i < options.type.length && options.type[i]) {
				int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
				mWheels[i] = addWheel(ranges[i][0], ranges[i][1], value, options.labels[i]);
				if (i < 2) {
					mWheels[i].setOnValueChangedListener(fixDays);
				}
			}
		}
	}

	private static Calendar year(int year) {
		Calendar c = Calendar.getInstance();
		c.set(year, 0, 1, 0, 0, 0);
		return c;
	}

	private Calendar clamp(Calendar c) {
		if (c.before(mStart)) {
			return (Calendar) mStart.clone();
		}
		return c.after(mEnd) ? (Calendar) mEnd.clone() : c;
	}

	/** The wheels' date (fields without a wheel keep the start date's); the day is cut to the month's length. */
	private Calendar selected() {
		Calendar c = (Calendar) mDate.clone();
		int day = mWheels[2] != null ? mWheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < 6; i++) {
			if (mWheels[i] != null && i != 2) {
				c.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
			}
		}
		c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return c;
	}

	@Override
	protected void onSubmit(View v) {
		if (mOptions.timeSelectListener != null) {
			mOptions.timeSelectListener.onTimeSelect(clamp(selected()).getTime(), v);
		}
	}
}
