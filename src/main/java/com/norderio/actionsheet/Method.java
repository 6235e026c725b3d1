package com.norderio.actionsheet;

/**
 * Callback types used by ActionSheet.
 */
public final class Method {

    private Method() {
    }

    /** A callback taking one argument. */
    public interface Action1<T> {
        void invoke(T t);
    }
}
