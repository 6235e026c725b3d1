// Stand-in for PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder), which no registry
// serves: collects the settings of a date/time picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

	private final PickerOptions mOptions;

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		mOptions = new PickerOptions(context);
		mOptions.timeSelectListener = listener;
	}

	/** Which wheels to show: year, month, day, hour, minute, second. */
	public TimePickerBuilder setType(boolean[] type) {
		mOptions.type = type;
		return this;
	}

	public TimePickerBuilder setCancelText(String text) {
		mOptions.cancelText = text;
		return this;
	}

	public TimePickerBuilder setSubmitText(String text) {
		mOptions.submitText = text;
		return this;
	}

	/** Wheel text size in sp. */
	public TimePickerBuilder setContentTextSize(int size) {
		mOptions.contentTextSize = size;
		return this;
	}

	public TimePickerBuilder setSubmitColor(int color) {
		mOptions.submitColor = color;
		return this;
	}

	public TimePickerBuilder setCancelColor(int color) {
		mOptions.cancelColor = color;
		return this;
	}

	/** The date the wheels start at. */
	public TimePickerBuilder setDate(Calendar date) {
		mOptions.date = date;
		return this;
	}

	/** The earliest and latest date that can be chosen. */
	public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
		mOptions.startDate = startDate;
		mOptions.endDate = endDate;
		return this;
	}

	public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
		mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
		return this;
	}

	public TimePickerBuilder isCenterLabel(boolean centerLabel) {
		mOptions.centerLabel = centerLabel;
		return this;
	}

	public TimePickerView build() {
		return new TimePickerView(mOptions);
	}
}
