package com.norderio.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province with its cities, as in assets resource/province.json; the picker shows its name.
 */
public class CityBean implements IPickerViewData {

	private String name;
	private List<CityListBean> cityList;

	public String getName() {
		return name;
	}

	public List<CityListBean> getCityList() {
		return cityList;
	}

	@Override
	public String getPickerViewText() {
		return name;
	}

	public static class CityListBean {

		private String name;

		public String getName() {
			return name;
		}
	}
}
