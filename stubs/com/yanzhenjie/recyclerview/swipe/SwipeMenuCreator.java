// Replacement for SwipeMenuCreator of yanzhenjie's recyclerview-swipe 1.0 API
// (com.yanzhenjie.recyclerview.swipe); the only served version, 1.1.4, has another API (no
// SwipeMenuAdapter, OnSwipeMenuItemClickListener or Closeable). Fills the left and right menus of a
// row of the given view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
