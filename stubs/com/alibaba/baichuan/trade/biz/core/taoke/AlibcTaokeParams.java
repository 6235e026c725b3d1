// Stand-in for Alibaba Baichuan's AlibcTaokeParams (com.alibaba.baichuan trade SDK), a service that
// is not rebuilt: the affiliate (pid, unionId, subPid) ids given with a trade.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    private final String pid;
    private final String unionId;
    private final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
