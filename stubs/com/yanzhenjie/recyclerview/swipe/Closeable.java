// Replacement for Closeable of yanzhenjie's recyclerview-swipe 1.0 API
// (com.yanzhenjie.recyclerview.swipe); the only served version, 1.1.4, has another API (no
// SwipeMenuAdapter, OnSwipeMenuItemClickListener or Closeable). An open swipe menu.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
