// Stand-in for Alibaba Baichuan's AlibcTradeInitCallback (com.alibaba.baichuan trade SDK), a service
// that is not rebuilt: the outcome of AlibcTradeSDK.asyncInit.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
