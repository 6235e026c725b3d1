/*
 * Sends one image file to the AI crop service and reports the result to an ImageSearchView. Each
 * call cancels the previous request, runs the new one on the io scheduler and delivers it on the
 * main thread. The observer keeps its Disposable so that cancelTheRunningTask can stop the
 * request. The file is deleted once a result arrives.
 */
package com.norderio.camera.search;

import com.norderio.bean.json.InspectImageBean;
import com.norderio.http.mvp.model.AutoCropImageByAiModel;
import com.norderio.http.retrofit.RetryWithDelay;
import com.norderio.http.retrofit.StandardObserverWithLoading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 *  功能:  单图AI识别，得到选择框
 */

public class SinglePicAutoCropPresenter {

    private ImageSearchView mSearchView;

    /**
     * Set in onSubscribe and cleared on cancel, so it holds only the latest request.
     */
    private Disposable mDisposable;

    public SinglePicAutoCropPresenter(ImageSearchView searchView) {
        mSearchView = searchView;
    }

    /**
     * AI识别图片，得到选择框，识别后删除图片文件  单图片
     *
     * @param path 图片文件
     */
    public void autoCropImageByAi(File path) {

        // Disposing first means a slow earlier response can no longer replace the box for this
        // image.
        cancelTheRunningTask();

        final File filePath = path;

        AutoCropImageByAiModel.autoCropByAi(path).retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StandardObserverWithLoading<InspectImageBean>(mSearchView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(InspectImageBean bean) {

                        if (bean.isSuccess()) {
                            // Only a successful result with an image type other than 1 shows the
                            // tips dialog, with typedesc as the title, no message, and typeimgurl.
                            if (bean.getImagetype() != 1) {
                                mSearchView.showTipsDialog(bean.getTypedesc(),null,bean.getTypeimgurl());
                            }
                        } else {
                            mSearchView.handleErrorStatus(bean);
                        }
                        // The box goes to the view and the file is deleted after both the success
                        // branch and the error branch.
                        InspectImageBean.ObjPosiBean obj_posi = bean.getObj_posi();
                        mSearchView.setSelectBox(obj_posi);
                        try {
                            filePath.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void cancelTheRunningTask() {

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
