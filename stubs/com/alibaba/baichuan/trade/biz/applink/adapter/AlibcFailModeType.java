// Stand-in for Alibaba Baichuan's AlibcFailModeType (com.alibaba.baichuan trade SDK), a service that
// is not rebuilt: what to do when the Taobao client cannot be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
