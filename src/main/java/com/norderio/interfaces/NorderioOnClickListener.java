package com.norderio.interfaces;

/**
 * Listener of a popup's buttons: a plain click, a click that hands back data, or a cancel.
 */
public interface NorderioOnClickListener<T> {

    void onClick();

    void onClick(T data);

    void onCancel();
}
