// Stand-in for Alibaba Baichuan's OpenType (com.alibaba.baichuan trade SDK), a service that is not
// rebuilt: where a product page would open.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
