package com.norderio.interfaces;

/**
 * A bean that can be shared as a card; its id names the shared item.
 */
public interface IBaseBean {

    String getId();
}
