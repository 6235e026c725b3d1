package com.norderio.http.mvp.presenter;

import com.norderio.bean.json.BaseApiBean;
import com.norderio.http.mvp.model.SetWineLikeStatusModel;
import com.norderio.http.mvp.view.TagMVPView;
import com.norderio.http.retrofit.StandardObserverWithLoading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets the like state of a wine (2100); the view gets every reply with the state asked for as
 * its tag and tells success from refusal itself.
 */
public class SetWineLikeStatusPresenter {
    public static void setWineLikeStatus(final TagMVPView<BaseApiBean, String> view, String wineId, String sign, final String type) {
        SetWineLikeStatusModel.setWineLikeStatus(wineId, sign, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardObserverWithLoading<BaseApiBean>(view) {
                    @Override
                    public void onNext(BaseApiBean bean) {
                        view.whileDataIsReady(bean, type);
                    }
                });
    }
}
