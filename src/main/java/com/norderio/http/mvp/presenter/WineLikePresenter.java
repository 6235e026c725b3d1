/*
 * Runs the like request on the io thread and delivers the result on the main thread; loading and
 * network failures go through the observer.
 */
package com.norderio.http.mvp.presenter;

import com.norderio.bean.json.WineLikeBean;
import com.norderio.http.mvp.model.WineLikeModel;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.http.retrofit.StandardObserverWithLoading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the like count and state of a wine (2101); a refusal goes to handleErrorStatus.
 */
public class WineLikePresenter {
    public static void getWineLike(final SimpleMVPView<WineLikeBean> view, String wineId, String sign) {
        WineLikeModel.getWineLike(wineId, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardObserverWithLoading<WineLikeBean>(view) {
                    @Override
                    public void onNext(WineLikeBean bean) {
                        if (bean.isSuccess() && bean.getInfo() != null) {
                            // The view receives the whole bean, not just its info, once success
                            // and info are both present.
                            view.whileDataIsReady(bean);
                        } else {
                            // A reply without a result gives an empty status whose fields are
                            // null.
                            view.handleErrorStatus(Presenters.status(bean));
                        }
                    }
                });
    }
}
