/*
 * Runs the detail request on the io thread and delivers the result on the main thread; the
 * observer shows and hides loading and passes network failures to the view.
 */
package com.norderio.http.mvp.presenter;

import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.http.mvp.model.WineDetailApiModel;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.http.retrofit.StandardObserverWithLoading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the wine detail (1017) and hands its wine to the view; a refusal or a reply without a
 * wine goes to handleErrorStatus.
 */
public class WineDetailApiPresenter {
    public static void getWineDetail(final SimpleMVPView<WineDetailBean> view, String wineId, String sign, String year) {
        WineDetailApiModel.getWineDetail(wineId, sign, year)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardObserverWithLoading<WineDetailApiBean>(view) {
                    @Override
                    public void onNext(WineDetailApiBean bean) {
                        // A successful reply that has no wine still counts as an error.
                        if (bean.isSuccess() && bean.getWine() != null) {
                            view.whileDataIsReady(bean.getWine());
                        } else {
                            // When the reply has no result the status is empty, so its status and
                            // description are null.
                            view.handleErrorStatus(Presenters.status(bean));
                        }
                    }
                });
    }
}
