// Replacement for SwipeMenu of yanzhenjie's recyclerview-swipe 1.0 API
// (com.yanzhenjie.recyclerview.swipe); the only served version, 1.1.4, has another API (no
// SwipeMenuAdapter, OnSwipeMenuItemClickListener or Closeable). The items of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
