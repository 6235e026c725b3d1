// Stand-in for Aurora IMUI's DateUtil (cn.jiguang.imui.utils.date), which no registry serves:
// date helpers written from the app's callers. Time strings are read in the DateStyle patterns
// with a date ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd") or as Unix time (seconds,
// or milliseconds when longer than 10 digits).
package cn.jiguang.imui.utils.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static final long LONG_OF_DAY = 24L * 60 * 60 * 1000;

	private static final DateStyle[] READ_STYLES = {DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.YYYY_MM_DD_HH_MM,
			DateStyle.YYYY_MM_DD};

	/** The date the text gives, or null when it is empty or in none of the known forms. */
	public static Date StringToDate(String date) {
		if (date == null) {
			return null;
		}
		String text = date.trim();
		if (text.matches("\\d{1,13}")) {
			long time = Long.parseLong(text);
			return new Date(text.length() > 10 ? time : time * 1000);
		}
		for (DateStyle style : READ_STYLES) {
			SimpleDateFormat format = new SimpleDateFormat(style.getValue(), Locale.US);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date parsed = format.parse(text, position);
			if (parsed != null && position.getIndex() == text.length()) {
				return parsed;
			}
		}
		return null;
	}

	public static String DateToString(Date date, DateStyle style) {
		return date == null ? null : new SimpleDateFormat(style.getValue(), Locale.US).format(date);
	}

	/** The time text rewritten in the style, or null when it cannot be read. */
	public static String StringToString(String date, DateStyle style) {
		return DateToString(StringToDate(date), style);
	}

	public static Date addDay(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/** "HH:mm" of the time text. */
	public static String getHHmm(String date) {
		return StringToString(date, DateStyle.HH_MM);
	}

	/** "MM-dd" of the time text. */
	public static String timeToMMdd(String date) {
		return StringToString(date, DateStyle.MM_DD);
	}

	/**
	 * How long ago the time was: 刚刚 (under a minute), N分钟前, N小时前, 昨天, then the date
	 * ("MM-dd" this year, else "yyyy-MM-dd"). Text that cannot be read comes back unchanged.
	 */
	public static String getTimeRange(String date) {
		Date then = StringToDate(date);
		if (then == null) {
			return date;
		}
		long ago = System.currentTimeMillis() - then.getTime();
		if (ago < 60 * 1000L) {
			return "刚刚";
		}
		if (ago < 60 * 60 * 1000L) {
			return ago / (60 * 1000L) + "分钟前";
		}
		Calendar now = Calendar.getInstance();
		Calendar day = Calendar.getInstance();
		day.setTime(then);
		if (ago < LONG_OF_DAY) {
			return ago / (60 * 60 * 1000L) + "小时前";
		}
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		if (day.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& day.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
			return "昨天";
		}
		return DateToString(then, day.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? DateStyle.MM_DD : DateStyle.YYYY_MM_DD);
	}
}
