package com.norderio.http.mvp.view;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.http.retrofit.BaseErrorStatus;

/**
 * Receives the reply bean together with the tag the request was sent with; the status handlers do
 * nothing unless overridden.
 */
public abstract class TagMVPView<T, K> implements BaseStatusView {
    public abstract void whileDataIsReady(T bean, K tag);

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
