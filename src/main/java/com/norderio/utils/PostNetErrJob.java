package com.norderio.utils;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lidroid.xutils.exception.HttpException;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;

/**
 * Reports a failed request to the server (command 1071) once the network is up: its api id,
 * error code, url, request, the last http error code, the message and where it was shown.
 */
public class PostNetErrJob extends Job {
    private final String qcmd;
    private final String errcode;
    private final String qurl;
    private final String qdata;
    private final String qret;
    private final String description;
    private final String appModule;

    public PostNetErrJob(String qcmd, String errcode, String qurl, String qdata, String qret,
                         String description, String appModule) {
        super(new Params(1).requireNetwork());
        this.qcmd = qcmd;
        this.errcode = errcode;
        this.qurl = qurl;
        this.qdata = qdata;
        this.qret = qret;
        this.description = description;
        this.appModule = appModule;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        NorderioApi.sendTakeErr(new BaseApi.Callback() {
            @Override
            public void onStart(int requestCode, Object userTag) {
            }

            @Override
            public void onLoading(long total, long current, int requestCode, Object userTag) {
            }

            @Override
            public void onSuccess(Object responseObject, int requestCode, Object userTag) {
            }

            @Override
            public void onFailure(HttpException error, String msg, int requestCode, Object userTag, String url, String request) {
            }
        }, qcmd, errcode, qurl, qdata, qret, description, appModule);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
