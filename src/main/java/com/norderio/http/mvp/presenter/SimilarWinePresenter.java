/*
 * Loads the wines similar to one wine on the io thread and delivers the reply to the view on the
 * main thread.
 */
package com.norderio.http.mvp.presenter;

import com.norderio.bean.json.SimilarWine;
import com.norderio.http.mvp.model.SimilarWineModel;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.http.retrofit.StandardObserverWithLoading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the wines like a wine (55009001) and hands the reply to the view.
 */
public class SimilarWinePresenter {
    public static void getSimilarWine(final SimpleMVPView<SimilarWine> view, String wineId) {
        SimilarWineModel.getSimilarWine(wineId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardObserverWithLoading<SimilarWine>(view) {
                    @Override
                    public void onNext(SimilarWine bean) {
                        // Unlike the other presenters, success is not checked here: a refusal
                        // reply also arrives at whileDataIsReady, and handleErrorStatus is never
                        // called.
                        view.whileDataIsReady(bean);
                    }
                });
    }
}
