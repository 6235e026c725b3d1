// Stand-in for PickerView's IPickerViewData (com.bigkoo.pickerview.model), which no registry
// serves: an option item that gives its own wheel text (other items show String.valueOf(item)).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
	String getPickerViewText();
}
