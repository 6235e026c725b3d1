package com.norderio.http.mvp.view;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.http.retrofit.BaseErrorStatus;

/**
 * A view that shows the state of a request: loading, a refusal of the server, a network failure.
 */
public interface BaseStatusView {
    void showLoading();

    void hideLoading();

    void handleErrorStatus(BaseErrorStatus status);

    void onNetException(HttpException e);
}
