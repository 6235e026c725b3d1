package com.norderio.utils;

import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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

	/**
	 * How far the list is scrolled down from its top, in pixels (0 at the top).
	 */
	public static int getScollYDistance(RecyclerView recyclerView) {
		return recyclerView.computeVerticalScrollOffset();
	}

	/**
	 * Removes the later of equal items, keeping the order.
	 */
	public static <T> void removeDuplicate(List<T> list) {
		if (list == null) {
			return;
		}
		Set<T> seen = new HashSet<>();
		for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
			if (!seen.add(it.next())) {
				it.remove();
			}
		}
	}
}
