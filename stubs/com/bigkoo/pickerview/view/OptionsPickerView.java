// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which no registry
// serves: two linked option wheels (the second lists the entries of the item chosen in the first);
// on confirm the listener gets both positions.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

	private NumberPicker mWheel1;
	private NumberPicker mWheel2;
	private List<? extends List<?>> mOptions2;

	public OptionsPickerView(PickerOptions options) {
		super(options);
	}

	/** options2.get(i) holds the second-wheel entries of options1.get(i). */
	public void setPicker(List<?> options1, List<? extends List<?>> options2) {
		mWheelRow.removeAllViews();
		mOptions2 = options2;
		mWheel1 = addWheel(0, options1.size() - 1, 0, null);
		setTexts(mWheel1, options1);
		mWheel2 = addWheel(0, 0, 0, null);
		fillSecond(0);
		mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillSecond(newVal);
			}
		});
	}

	private void fillSecond(int first) {
		List<?> items = mOptions2 != null && first < mOptions2.size() ? mOptions2.get(first) : null;
		setTexts(mWheel2, items);
		mWheel2.setValue(0);
	}

	private static void setTexts(NumberPicker wheel, List<?> items) {
		int count = items == null ? 0 : items.size();
		String[] texts = new String[Math.max(1, count)];
		texts[0] = "";
		for (int i = 0; i < count; i++) {
			Object item = items.get(i);
			texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
		}
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(texts.length - 1);
		wheel.setDisplayedValues(texts);
	}

	@Override
	protected void onSubmit(View v) {
		if (mOptions.optionsSelectListener != null && mWheel1 != null) {
			// This stub has only two wheels, so the third position is always 0. The library also
			// offers a setPicker with a third list for a third wheel, which this stub lacks.
			mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), 0, v);
		}
	}
}
