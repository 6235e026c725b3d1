// Replacement for OnSwipeMenuItemClickListener of yanzhenjie's recyclerview-swipe 1.0 API
// (com.yanzhenjie.recyclerview.swipe); the only served version, 1.1.4, has another API (no
// SwipeMenuAdapter, OnSwipeMenuItemClickListener or Closeable). A click on a swipe menu item;
// direction -1 is the menu on the right.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
