// Stand-in for Alibaba Baichuan's AlibcTradeResult (com.alibaba.baichuan trade SDK), a service that
// is not rebuilt: the result of a trade, which the stand-in never has.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
