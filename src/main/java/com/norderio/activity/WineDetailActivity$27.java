/*
 * Dismisses the write-message guide on click: it clears the activity's flag, hides the guide
 * layout, and stores false under should_show_write_msg_guide in preferences.
 */
package com.norderio.activity;

import android.view.View;

import com.norderio.utils.PreferencesUtils;

class WineDetailActivity$27 implements View.OnClickListener {
    final WineDetailActivity this$0;

    WineDetailActivity$27(WineDetailActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View view) {
        this.this$0.shouldShowWriteGuide = false;
        // 8 is View.GONE, so the layout also stops taking up space.
        this.this$0.mWriteMsgGuideLayout.setVisibility(8);
        PreferencesUtils.putBoolean(this.this$0.mActivityInstance, "should_show_write_msg_guide", false);
    }
}
