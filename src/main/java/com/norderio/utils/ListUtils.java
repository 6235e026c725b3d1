package com.norderio.utils;

import java.util.List;

public class ListUtils {

	/**
	 * The size of the list, 0 for null.
	 */
	public static int getSize(List<?> list) {
		return list == null ? 0 : list.size();
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
