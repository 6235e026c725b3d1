/*
 * Runs the frames on a daemon thread of its own. start makes that thread only when none is running
 * and there are frames, and stop interrupts it. Each pass locks the surface canvas, clears it,
 * decodes one drawable and scales it over the whole canvas, then posts it and sleeps mDuration ms.
 * start and stop are synchronized on the view, so checking and setting mThread cannot interleave.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a frame animation (the main screen's scan guide) on a SurfaceView: the drawables given to
 * setResAndDuration are drawn in turn, one every duration ms, from start until stop.
 */
public class NorderioSurfaceView extends SurfaceView {

    /**
     * Empty at first, so start does nothing until setResAndDuration supplies frames.
     */
    private int[] mResIds = new int[0];
    private int mDuration;
    private Thread mThread;

    public NorderioSurfaceView(Context context) {
        super(context);
    }

    public NorderioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResAndDuration(int[] resIds, int duration) {
        mResIds = resIds;
        mDuration = duration;
    }

    public synchronized void start() {
        // Stops a second loop from starting, and stops the modulo below from dividing by zero when
        // there are no frames.
        if (mThread != null || mResIds.length == 0) {
            return;
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int frame = 0;
                while (!Thread.currentThread().isInterrupted()) {
                    drawFrame(mResIds[frame]);
                    // Wraps to the first frame after the last: with three frames the order is 0,
                    // 1, 2, 0, 1 and so on.
                    frame = (frame + 1) % mResIds.length;
                    try {
                        // If stop interrupts during the sleep, the loop ends here; if the
                        // interrupt comes while a frame is drawing, the loop test catches it.
                        Thread.sleep(mDuration);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "NorderioSurfaceView");
        mThread.setDaemon(true);
        mThread.start();
    }

    public synchronized void stop() {
        if (mThread != null) {
            mThread.interrupt();
            // Cleared at once rather than when the thread ends, so a following start can begin a
            // new loop right away.
            mThread = null;
        }
    }

    /**
     * Draws one frame scaled to the surface; nothing is drawn while there is no surface.
     */
    private void drawFrame(int resId) {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // Clearing first keeps the transparent parts of a frame from showing the previous
            // frame.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                // Every pass decodes its bitmap anew, so each one is freed as soon as it has been
                // drawn.
                bitmap.recycle();
            }
        } finally {
            // In finally, so the canvas is unlocked and posted even when decoding throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
