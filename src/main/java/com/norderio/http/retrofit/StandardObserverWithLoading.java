package com.norderio.http.retrofit;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.http.BaseApi;
import com.norderio.http.mvp.view.BaseStatusView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one Retrofit call that drives a status view: loading shown on subscribe and hidden
 * at the end; a failure reaches onNetException as an HttpException with the HTTP status ("0"
 * when no reply came).
 */
public abstract class StandardObserverWithLoading<T> implements Observer<T> {
    protected final BaseStatusView mView;

    public StandardObserverWithLoading(BaseStatusView view) {
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mView.showLoading();
    }

    @Override
    public void onError(Throwable e) {
        mView.hideLoading();
        HttpException error = e instanceof retrofit2.HttpException
                ? new HttpException(((retrofit2.HttpException) e).code(), e.getMessage())
                : new HttpException(e);
        BaseApi.httpErrCode = error.getExceptionCode();
        mView.onNetException(error);
    }

    @Override
    public void onComplete() {
        mView.hideLoading();
    }
}
