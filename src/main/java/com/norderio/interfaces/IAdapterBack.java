package com.norderio.interfaces;

import android.app.Activity;

import com.norderio.bean.json.CellarBean;

/**
 * What a cellar list adapter asks of the fragment that holds it: the activity to work in, and the
 * wine the user picked.
 */
public interface IAdapterBack {

    void setAdapterBackCellarBean(CellarBean cellarBean);

    Activity getTheContext();
}
