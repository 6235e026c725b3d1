/*
 * An ImageView whose drawable is expected to be an AnimationDrawable, which is read into a field
 * when the view is built. Starting and stopping are posted to the view's message queue rather than
 * run directly. Any change to a visibility other than VISIBLE also queues a stop.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressSpinnerImageView extends ImageView {

    private AnimationDrawable adProgressSpinner;

    public ProgressSpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast needs an AnimationDrawable. If no drawable is set, the field stays null until
        // setAnimationDrawable is called.
        adProgressSpinner = (AnimationDrawable) getDrawable();
    }

    public ProgressSpinnerImageView(Context context) {
        super(context);
        adProgressSpinner = (AnimationDrawable) getDrawable();
    }

    /**
     * Must be called again after the image drawable is replaced, or the field still points to the
     * old animation.
     */
    void setAnimationDrawable() {
        adProgressSpinner = (AnimationDrawable) getDrawable();
    }

    public void setOneShot(boolean one) {
        adProgressSpinner.setOneShot(one);
    }

    public void setStart() {
        // Posting runs the start later on the UI thread, after work already in the queue.
        post(new Runnable() {
            @Override
            public void run() {
                adProgressSpinner.start();
            }
        });
    }

    public void setStop() {
        post(new Runnable() {
            @Override
            public void run() {
                adProgressSpinner.stop();
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // This covers both INVISIBLE and GONE.
        if (visibility != VISIBLE) {
            post(new Runnable() {
                @Override
                public void run() {
                    adProgressSpinner.stop();
                }
            });
        }
    }
}
