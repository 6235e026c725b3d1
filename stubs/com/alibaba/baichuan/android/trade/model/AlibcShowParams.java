// Stand-in for Alibaba Baichuan's AlibcShowParams (com.alibaba.baichuan trade SDK), a service that
// is not rebuilt: how a product page would be shown; the stand-in shows none.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public void setOpenType(OpenType openType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
