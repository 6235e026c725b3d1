/*
 * RelativeLayout that paints two filled, side-scrolling waves behind its children and redraws
 * itself every frame. Each onDraw rebuilds both paths from the current size, shifts them by
 * elapsed animation time, and draws the darker background wave first and the foreground wave over
 * it. It then calls invalidate to request the next frame. The foreground wave loops every 5
 * seconds moving left; the background wave loops every 3 seconds moving right.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class WaveRelativeLayoutView extends RelativeLayout {
    private Path mForegroundWavePath = new Path();
    private Path mBackgroundWavePath = new Path();

    private Paint mForegroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final float FOREGROUND_PERIODIC_TIME = 5000;
    private static final float BACKGROUND_PERIODIC_TIME = 3000;

    /**
     * Static, so every instance shares one phase, fixed when the class is loaded.
     */
    private static long startTime = AnimationUtils.currentAnimationTimeMillis();

    public WaveRelativeLayoutView(Context context) {
        super(context);
        init();
    }

    public WaveRelativeLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mForegroundPaint.setColor(Color.parseColor("#d8475b"));
        mForegroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mBackgroundPaint.setColor(Color.parseColor("#cb4053"));
        mBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // A ViewGroup with no background skips onDraw. A transparent background makes drawing
        // happen while staying see-through.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long time = AnimationUtils.currentAnimationTimeMillis();

        long elapsedTime = time - startTime;

        mForegroundWavePath.reset();
        // The wave runs from -width to +width as two periods, with segment ends every two quarter
        // widths. For width 400 the ends are -200, 0, 200 and 400. A control offset of 30 yields a
        // crest 15 px high.
        final float baseWidth = getWidth() / 4.0f;
        mForegroundWavePath.moveTo(-getWidth(), 0);
        mForegroundWavePath.quadTo(-3 * baseWidth, 30, -2 * baseWidth, 0);
        mForegroundWavePath.quadTo(-baseWidth, -30, 0, 0);
        mForegroundWavePath.quadTo(baseWidth, 30, 2 * baseWidth, 0);
        mForegroundWavePath.quadTo(3 * baseWidth, -30, 4 * baseWidth, 0);

        // Dropping to the bottom corners turns the wave line into a filled shape below it.
        mForegroundWavePath.lineTo(getWidth(), getHeight());
        mForegroundWavePath.lineTo(-getWidth(), getHeight());
        mForegroundWavePath.close();

        // The x shift falls from width toward 0 every 5000 ms. For example, at elapsed 1250 ms and
        // width 400 it is (5000-1250)/5000*400 = 300. Since the path spans two widths, any shift
        // in that range still covers the view.
        mForegroundWavePath.offset(((FOREGROUND_PERIODIC_TIME - elapsedTime % FOREGROUND_PERIODIC_TIME) / FOREGROUND_PERIODIC_TIME) * getWidth(), getHeight() / 2 + 10);

        mBackgroundWavePath.reset();
        mBackgroundWavePath.moveTo(-getWidth(), 0);
        mBackgroundWavePath.quadTo(-3 * baseWidth, 40, -2 * baseWidth, 0);
        mBackgroundWavePath.quadTo(-baseWidth, -40, 0, 0);
        mBackgroundWavePath.quadTo(baseWidth, 40, 2 * baseWidth, 0);
        mBackgroundWavePath.quadTo(3 * baseWidth, -40, 4 * baseWidth, 0);

        mBackgroundWavePath.lineTo(getWidth(), getHeight());
        mBackgroundWavePath.lineTo(-getWidth(), getHeight());
        mBackgroundWavePath.close();

        // The x shift grows from 0 toward width every 3000 ms. For example, elapsed 4500 ms and
        // width 400 give 1500/3000*400 = 200. Vertically the wave sits 10 px above the middle,
        // using integer division of the height.
        mBackgroundWavePath.offset(((elapsedTime % BACKGROUND_PERIODIC_TIME) / BACKGROUND_PERIODIC_TIME) * getWidth(), getHeight() / 2 - 10);


        canvas.drawPath(mBackgroundWavePath, mBackgroundPaint);

        canvas.drawPath(mForegroundWavePath, mForegroundPaint);


        // Requesting a redraw from inside onDraw keeps the waves moving on every frame while the
        // view is shown.
        invalidate();
    }
}
