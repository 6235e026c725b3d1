package com.norderio.utils;

/**
 * A value handed back later (DiskCacheHelper.getGson).
 */
public interface Callback<T> {
    void onValue(T value);
}
