package com.norderio.utils;

public class ParseUtils {
    /** The text of value; null stays null. */
    public static String parseString(Object value) {
        return value == null ? null : value.toString();
    }
}
