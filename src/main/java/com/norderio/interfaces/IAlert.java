package com.norderio.interfaces;

/**
 * A reply that may carry a text to show in an alert (such as a level-up tip).
 */
public interface IAlert {

    String getAlertContent();
}
