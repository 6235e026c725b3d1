// Stand-in for Aurora IMUI's DateStyle (cn.jiguang.imui.utils.date), which no registry serves: the
// date patterns DateUtil writes and reads.
package cn.jiguang.imui.utils.date;

public enum DateStyle {
	YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
	YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
	YYYY_MM_DD("yyyy-MM-dd"),
	MM_DD("MM-dd"),
	HH_MM("HH:mm");

	private final String mValue;

	DateStyle(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}
}
