// Stand-in for Alibaba Baichuan's AlibcTradeSDK (com.alibaba.baichuan trade SDK), a service that is
// not rebuilt: init always succeeds (reported on the main thread); the affiliate params go nowhere.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
    }
}
