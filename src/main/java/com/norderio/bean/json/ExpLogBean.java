/*
 * One reply page of the experience log. data holds one DataBean per month, each with an int total
 * and a result list of ResultBean entries. ResultBean adds dataType, which the list sets to tell
 * month title rows from entry rows.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 550051001 (ApiInt): the experience log, grouped by month.
 */
public class ExpLogBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		/**
		 * The spelling mouth is used as it stands; the getter keeps it too.
		 */
		private String mouth;
		/**
		 * An int here, while ResultBean.total is a String with its own setter.
		 */
		private int total;
		private List<ResultBean> result;

		public String getMouth() {
			return mouth;
		}

		public int getTotal() {
			return total;
		}

		public List<ResultBean> getResult() {
			return result;
		}


		public static class ResultBean extends NorderioBean {

			private static final long serialVersionUID = 1L;

			private String activity_name;
			private String score;
			private String ctime;
			private String total;
			/** 0 a month's title row, 1 an entry row (set by the list, not sent). */
			private int dataType;

			public String getActivity_name() {
				return activity_name;
			}

			public void setActivity_name(String activity_name) {
				this.activity_name = activity_name;
			}

			public String getScore() {
				return score;
			}

			public String getCtime() {
				return ctime;
			}

			public String getTotal() {
				return total;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			/**
			 * dataType defaults to 0, so any entry the list has not set reads as a month title row
			 * until setDataType(1) is called.
			 */
			public int getDataType() {
				return dataType;
			}

			public void setDataType(int dataType) {
				this.dataType = dataType;
			}
		}
	}
}
