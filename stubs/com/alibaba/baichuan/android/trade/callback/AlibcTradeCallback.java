// Stand-in for Alibaba Baichuan's AlibcTradeCallback (com.alibaba.baichuan trade SDK), a service
// that is not rebuilt: the outcome of AlibcTrade.openByBizCode.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
