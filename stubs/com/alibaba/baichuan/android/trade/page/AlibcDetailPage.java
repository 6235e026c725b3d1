// Stand-in for Alibaba Baichuan's AlibcDetailPage (com.alibaba.baichuan trade SDK), a service that
// is not rebuilt: the product page to open.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
