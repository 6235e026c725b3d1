// Stand-in for PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder), which no registry
// serves: collects the settings of an option picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

	private final PickerOptions mOptions;

	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		mOptions = new PickerOptions(context);
		mOptions.optionsSelectListener = listener;
	}

	public OptionsPickerBuilder setCancelText(String text) {
		mOptions.cancelText = text;
		return this;
	}

	public OptionsPickerBuilder setSubmitText(String text) {
		mOptions.submitText = text;
		return this;
	}

	public OptionsPickerBuilder setTitleText(String text) {
		mOptions.titleText = text;
		return this;
	}

	/** Wheel text size in sp. */
	public OptionsPickerBuilder setContentTextSize(int size) {
		mOptions.contentTextSize = size;
		return this;
	}

	public OptionsPickerBuilder setSubmitColor(int color) {
		mOptions.submitColor = color;
		return this;
	}

	public OptionsPickerBuilder setCancelColor(int color) {
		mOptions.cancelColor = color;
		return this;
	}

	public OptionsPickerBuilder setDividerColor(int color) {
		mOptions.dividerColor = color;
		return this;
	}

	/** Text colour of the selected rows. */
	public OptionsPickerBuilder setTextColorCenter(int color) {
		mOptions.textColorCenter = color;
		return this;
	}

	public OptionsPickerView build() {
		return new OptionsPickerView(mOptions);
	}
}
