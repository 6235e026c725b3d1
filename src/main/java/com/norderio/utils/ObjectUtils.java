package com.norderio.utils;

public class ObjectUtils {

	/**
	 * Null-safe equals: two nulls are equal.
	 */
	public static boolean isEquals(Object actual, Object expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}

	/** The values boxed, one by one. */
	public static Long[] transformLongArray(long[] source) {
		Long[] out = new Long[source.length];
		for (int i = 0; i < source.length; i++) {
			out[i] = source[i];
		}
		return out;
	}

	public static Integer[] transformIntArray(int[] source) {
		Integer[] out = new Integer[source.length];
		for (int i = 0; i < source.length; i++) {
			out[i] = source[i];
		}
		return out;
	}
}
