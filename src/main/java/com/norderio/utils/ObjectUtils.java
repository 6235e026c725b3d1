package com.norderio.utils;

public class ObjectUtils {

	/**
	 * Null-safe equals: two nulls are equal.
	 */
	public static boolean isEquals(Object actual, Object expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}
}
