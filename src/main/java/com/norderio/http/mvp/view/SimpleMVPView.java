package com.norderio.http.mvp.view;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.http.retrofit.BaseErrorStatus;

/**
 * Receives the bean of a successful request; the status handlers do nothing unless overridden.
 */
public abstract class SimpleMVPView<T> implements BaseStatusView {
    public abstract void whileDataIsReady(T bean);

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void handleErrorStatus(BaseErrorStatus status) {
    }

    @Override
    public void onNetException(HttpException e) {
    }
}
