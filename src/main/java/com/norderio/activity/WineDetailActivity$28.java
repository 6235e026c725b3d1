/*
 * On a score change, the write-message guide is dismissed the same way WineDetailActivity$27 does
 * it, then gotoEditMsg receives the new score.
 */
package com.norderio.activity;

import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.utils.PreferencesUtils;

class WineDetailActivity$28 implements CustomRatingBar.IRatingBarCallbacks {
    final WineDetailActivity this$0;

    WineDetailActivity$28(WineDetailActivity this$0) {
        this.this$0 = this$0;
    }

    public void scoreChanged(float score) {
        this.this$0.shouldShowWriteGuide = false;
        this.this$0.mWriteMsgGuideLayout.setVisibility(8);
        PreferencesUtils.putBoolean(this.this$0.mActivityInstance, "should_show_write_msg_guide", false);
        // This runs only after the guide is hidden and the preference is written.
        this.this$0.gotoEditMsg(score);
    }
}
