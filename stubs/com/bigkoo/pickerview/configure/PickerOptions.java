// Stand-in for PickerView's PickerOptions (com.bigkoo.pickerview.configure), which no registry
// serves: the settings a picker builder collects and hands to the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
	public final Context context;
	public OnOptionsSelectListener optionsSelectListener;
	public OnTimeSelectListener timeSelectListener;

	public String cancelText = "Cancel";
	public String submitText = "OK";
	public String titleText = "";
	public int contentTextSize = 18;
	public int submitColor = 0xff057dff;
	public int cancelColor = 0xff057dff;
	public int dividerColor = 0xffd5d5d5;
	public int textColorCenter = Color.BLACK;

	/** Which wheels a time picker shows: year, month, day, hour, minute, second. */
	public boolean[] type = {true, true, true, false, false, false};
	public Calendar date;
	public Calendar startDate;
	public Calendar endDate;
	public String[] labels = {"", "", "", "", "", ""};
	/** true: only the selected row carries the label; false: every row does. */
	public boolean centerLabel = true;

	public PickerOptions(Context context) {
		this.context = context;
	}
}
