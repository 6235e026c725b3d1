/*
 * Static helpers for arrays and lists: membership and index lookup, set-style comparison and
 * intersection, conversion between long arrays, lists and delimited strings, sub-ranges, and
 * cyclic previous/next lookup. The primitive long and int getLast/getNext overloads box their
 * input through ObjectUtils and delegate to the generic versions. Most helpers return a neutral
 * value on null input, while indexOf, toString and subArray dereference their arrays directly.
 */
package com.norderio.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Array related utilities.
 */

public final class ArrayUtils {

    /**
     * Throwing here blocks instantiation even through reflection, on top of the private access.
     */
    private ArrayUtils() {
        throw new AssertionError("You are trying to create an instance for this utility class!");
    }

    /**
     * Checks if the value is in the given array.
     *
     * @return true if the array contains the value
     */
    public static boolean contains(final long[] array, final long valueToFind) {
        // A null array counts as not containing the value, rather than throwing.
        if (array != null) {
            for (long cachedId : array) {
                if (cachedId == valueToFind) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if any element of array equals any of the given values, and null matches only
     * null. For example, {"a", null} with values "b" and null is true through the null pair.
     */
    public static boolean contains(final Object[] array, final Object... objectArray) {
        boolean isContain = false;
        if (array != null && objectArray != null) {
            label: for (Object obs1 : array) {
                for (Object obs2 : objectArray) {
                    if (obs1 != null && obs2 != null) {
                        if (obs1.equals(obs2)) {
                            isContain = true;
                            break label;
                        }
                    } else if (obs1 == obs2) {
                        isContain = true;
                        break label;
                    }

                }
            }
        }
        return isContain;
    }

    /**
     * 内容匹配
     */
    public static boolean contentMatch(final Object[] array1,
                                       final Object[] array2) {

        // Both arrays must have the same length, and every element of array1 must occur in array2.
        // Counts are not compared, so {a,a,b} against {a,b,b} matches. Two nulls match, and
        // exactly one null does not.
        boolean isContain = true;
        if (array1 != null && array2 != null) {
            if (array1.length != array2.length) {
                return false;
            }

            for (Object obs1 : array1) {
                if (!contains(array2, obs1)) {
                    isContain = false;
                    break;
                }

            }

        } else {
            if (array1 != array2) {
                return false;
            }
        }
        return isContain;
    }

    /**
     * Converts a list of long values to an array.
     *
     * @param list the input array as a list
     * @return a long array
     */
    public static long[] fromList(List<Long> list) {
        // A null list gives null rather than an empty array, and a null element throws
        // NullPointerException when it is unboxed.
        long[] output = null;
        if (list != null) {
            output = new long[list.size()];
            for (int i = 0; i < output.length; i++) {
                output[i] = list.get(i).longValue();
            }
        }
        return output;
    }

    /**
     * Converts a string of value separated by given separator to an array of
     * long values.
     *
     * @param stringToConvert input string
     * @param separator       separator
     * @return an array of long value
     */
    public static long[] fromString(final String stringToConvert,
                                    final char separator) {
        if (stringToConvert == null) {
            return new long[0];
        }

        // String.split takes a regex, so a separator such as '|' or '.' is read as a pattern.
        // Parts that fail to parse are skipped, so "1,x,3" with ',' gives {1,3}, and "" gives an
        // empty array.
        String[] values = stringToConvert.split(String.valueOf(separator));
        List<Long> buff = new ArrayList<Long>();
        for (String value : values) {
            try {
                buff.add(Long.parseLong(value));
            } catch (NumberFormatException e) {
            }
        }
        long[] ids = new long[buff.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = buff.get(i);
        }
        return ids;
    }

    /**
     * Gets the index of a given long value in the array.
     *
     * @param array longs
     * @param value long value to look for
     * @return the index of the given value, -1 if not found in the array
     */
    public static int indexOf(long[] array, long value) {
        // The array must be non-null, because its length is read without a check.
        int size = array.length;
        for (int i = 0; i < size; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gets the index of a given object value in the array.
     *
     * @param array objects
     * @param value value to look for
     * @return the index of the given value, -1 if not found in the array
     */
    public static int indexOf(Object[] array, Object value) {
        // Each element's own equals is called, so a null element reached before a match throws
        // NullPointerException.
        int size = array.length;
        for (int i = 0; i < size; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gets the intersection of the two given arrays, the order of the
     * intersection is dependent on the first given array.
     */
    public static long[] intersection(final long[] array1,
                                      final long[] array2) {

        // Null input on either side gives an empty array, not null.
        long[] output = new long[0];

        if (array1 != null && array2 != null) {
            List<Long> list1 = new ArrayList<Long>();
            for (Long itr : array1) {
                list1.add(itr);
            }

            List<Long> list2 = new ArrayList<Long>();
            for (Long itr : array2) {
                list2.add(itr);
            }

            // retainAll keeps array1's order and its duplicates, so {3,1,3} intersected with {3}
            // gives {3,3}.
            list1.retainAll(list2);

            output = fromList(list1);
        }

        return output;
    }

    /**
     * Elements are joined with no separator, and a null element is appended as the text "null".
     */
    public static String mergeArrayToString(String[] texts) {
        if (texts == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for (String text : texts) {
            sb.append(text);
        }

        return sb.toString();
    }

    /**
     * endIdx is exclusive, so {5,6,7,8} with 1 and 3 gives {6,7}. A negative length throws
     * IllegalArgumentException, and an out-of-range index makes System.arraycopy throw.
     */
    public static long[] subArray(long[] arr, int startIdx, int endIdx) {
        final int newLen = endIdx - startIdx;
        if (newLen < 0) {
            throw new IllegalArgumentException();
        }

        final long newArr[] = new long[newLen];
        System.arraycopy(arr, startIdx, newArr, 0, newLen);
        return newArr;
    }

    public static Object[] subArray(Object[] objArr, int startIdx, int endIdx) {
        final int newLen = endIdx - startIdx;
        if (newLen < 0) {
            throw new IllegalArgumentException();
        }

        final Object newObjArr[] = new Object[newLen];
        System.arraycopy(objArr, startIdx, newObjArr, 0, newLen);
        return newObjArr;
    }

    public static String[] subArray(String[] objArr, int startIdx, int endIdx) {
        final int newLen = endIdx - startIdx;
        if (newLen < 0) {
            throw new IllegalArgumentException();
        }

        final String newObjArr[] = new String[newLen];
        System.arraycopy(objArr, startIdx, newObjArr, 0, newLen);
        return newObjArr;
    }

    /**
     * Converts a list of a long values to string delimited by comma and/or
     * spaces.
     */
    public static String toString(final long[] list, final char delimiter,
                                  final boolean withSpace) {
        StringBuilder buff = new StringBuilder();
        int size = list.length;
        for (int i = 0; i < size; i++) {
            String s = String.valueOf(list[i]);
            if (s == null) {
                continue;
            }
            if(i > 0) {
                // No delimiter goes before the first item, so {1,2,3} with ',' and withSpace gives
                // "1, 2, 3", or "1,2,3" without the space.
                buff.append(withSpace ? delimiter + " " : delimiter);
            }
            buff.append(s);
        }
        return buff.toString();
    }

    /**
     * Converts an array of objects to string delimited by the given delimiter
     * and optional spaces.
     */
    public static String toString(final Object[] list, final char delimiter,
                                  final boolean withSpace) {
        StringBuilder buff = new StringBuilder();
        int size = list.length;
        for (int i = 0; i < size; i++) {
            String s = String.valueOf(list[i]);
            if (s == null) {
                continue;
            }
            if(i > 0) {
                buff.append(withSpace ? delimiter + " " : delimiter);
            }
            buff.append(s);
        }
        return buff.toString();
    }

    /**
     * Converts a list of a array to String[].
     */
    public static String[] toStringArray(final Object[] list) {
        // A null input gives null, and each element is converted through ParseUtils.parseString.
        String[] output = null;
        if (list != null) {

            output = new String[list.length];
            for (int i = 0; i < output.length; i++) {
                output[i] = ParseUtils.parseString(list[i]);
            }
        }

        return output;
    }

    /**
     * 字符串转字符数组
     */
    public static String[] toStringArray(final String text) {
        if (text == null) {
            return null;
        }

        // The zero-width lookahead splits before every character except the first, so "abc" gives
        // {"a","b","c"}, and "" gives a single empty string.
        return text.split("(?!^)");
    }

    /**
     * Builds a comma-separated list of SQL placeholders, one per element.
     */
    public static String toStringForSQL(final String[] textArray) {
        // Builds one '?' per element joined by commas, so three elements give "?,?,?". Null or
        // empty input gives "".
        int len = textArray != null ? textArray.length : 0;

        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                buff.append(',');
            }
            buff.append('?');
        }
        return buff.toString();

    }

    public static <V> boolean isEmpty(V[] items) {
        return items == null || items.length == 0;
    }

    /**
     * Finds the first element equal to curItem under ObjectUtils.isEquals and returns the one
     * before it. If there is no match, or the array is empty, it returns defaultItem.
     */
    public static <V> V getLast(V[] items, V curItem, V defaultItem, boolean loopback) {
        if (ArrayUtils.isEmpty(items)) {
            return defaultItem;
        }

        int idx = -1;
        for (int i = 0; i < items.length; i++) {
            if (ObjectUtils.isEquals(curItem, items[i])) {
                idx = i;
                break;
            }
        }

        if (idx == -1) {
            return defaultItem;
        }

        if (idx == 0) {
            // With {A,B,C} and curItem A, loopback gives C, otherwise defaultItem.
            return loopback ? items[items.length - 1] : defaultItem;
        }

        return items[idx - 1];
    }

    /**
     * The mirror of getLast: it returns the element after the first match.
     */
    public static <V> V getNext(V[] items, V curItem, V defaultItem, boolean loopback) {
        if (ArrayUtils.isEmpty(items)) {
            return defaultItem;
        }

        int idx = -1;
        for (int i = 0; i < items.length; i++) {
            if (ObjectUtils.isEquals(curItem, items[i])) {
                idx = i;
                break;
            }
        }

        if (idx == -1) {
            return defaultItem;
        }

        if (idx == items.length - 1) {
            // With {A,B,C} and curItem C, loopback wraps to A, otherwise defaultItem.
            return loopback ? items[0] : defaultItem;
        }

        return items[idx + 1];
    }

    public static <V> V getLast(V[] items, V curItem, boolean loopback) {
        return getLast(items, curItem, null, loopback);
    }

    public static <V> V getNext(V[] items, V curItem, boolean loopback) {
        return getNext(items, curItem, null, loopback);
    }

    /**
     * Unlike the generic version, an empty array throws here instead of returning the default. The
     * result is unboxed from the boxed copy.
     */
    public static long getLast(long[] items, long curItem, long defaultItem, boolean loopback) {
        if (items.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getLast(ObjectUtils.transformLongArray(items),
                curItem,
                defaultItem,
                loopback).longValue();
    }

    public static long getNext(long[] items, long curItem, long defaultItem, boolean loopback) {
        if (items.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getNext(ObjectUtils.transformLongArray(items),
                curItem,
                defaultItem,
                loopback).longValue();
    }

    /**
     * The int counterpart of the long overload, with the same empty-array rule.
     */
    public static int getLast(int[] items, int curItem, int defaultItem, boolean loopback) {
        if (items.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getLast(ObjectUtils.transformIntArray(items),
                curItem,
                defaultItem,
                loopback).intValue();
    }

    public static int getNext(int[] items, int curItem, int defaultItem, boolean loopback) {
        if (items.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getNext(ObjectUtils.transformIntArray(items),
                curItem,
                defaultItem,
                loopback).intValue();
    }


    /**
     * Each entry is written as "key=value, " plus a newline after an opening bracket, so {a=1}
     * gives "[a=1, " followed by a newline. Null gives "".
     */
    public static String mapToString(Map<String, ?> params) {
        if(params == null){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (String key : params.keySet()) {
            Object value = params.get(key);
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append(", \n");
        }
        return sb.toString();
    }

    /**
     * Null, an empty List or an empty Map is empty. Any other object, including a String, is not.
     * A call with a statically typed array resolves to the generic array overload instead.
     */
    public static boolean isEmpty(Object obj) {
        if (obj instanceof List<?>) {
            List list = (List<?>) obj;
            return list.size() <= 0;
        }
        if (obj instanceof Map<?, ?>) {
            Map map = (Map<?, ?>) obj;
            return map.size() <=0;
        }
        if(obj == null){
            return true;
        }
        return false;
    }
}
