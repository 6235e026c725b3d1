/*
 * Adapter for BaseApi.Callback whose start, loading and success handlers do nothing, so subclasses
 * override only what they need. On failure it shows the error-code dialog on the activity given to
 * the constructor, if there is one.
 */
package com.norderio.http;

import com.norderio.ui.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;

public abstract class SimpleCallback implements BaseApi.Callback {
    BaseActivity mBaseActivity;

    /**
     * With this constructor mBaseActivity stays null, so onFailure shows nothing unless a subclass
     * overrides it.
     */
    public SimpleCallback(){

    }

    public SimpleCallback(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void onStart(int httpFlag, Object userTag) {

    }

    @Override
    public void onLoading(long total, long current, int httpFlag, Object userTag) {

    }

    @Override
    public void onSuccess(Object responseObject, int httpFlag, Object userTag) {

    }

    @Override
    public void onFailure(HttpException error, String msg, int httpFlag,
                          Object userTag, String code, String codeDes) {
        if (mBaseActivity != null) {
            // The last argument is always 0 here, and the response code and its description are
            // passed through unchanged.
            mBaseActivity.showErrCodeDesDialog(error, httpFlag, code, codeDes, 0);
        }
    }
}
