// Stand-in for PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), which no registry
// serves: told the chosen positions of the option wheels when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
	void onOptionsSelect(int options1, int options2, int options3, View v);
}
