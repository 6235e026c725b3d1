/*
 * Shows the bitmap WineDetailshareActivity keeps in its static field, and a tap on the picture
 * closes the screen.
 */
package com.norderio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norderio.ui.base.BaseActivity;

/**
 * The share picture of WineDetailshareActivity (its static bitmap) on the whole screen; a tap
 * closes it.
 */
public class GalleryShareActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_share_picture);
        ImageView picture = (ImageView) findViewById(R.id.iv_gallery_share_picture);
        // With no bitmap stored, the image view keeps whatever the layout gives it.
        if (WineDetailshareActivity.bitmap != null) {
            picture.setImageBitmap(WineDetailshareActivity.bitmap);
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
