package com.norderio.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norderio.activity.R;

/**
 * This class is a custom RatingBar.
 * Stars are just images.
 */
public class CustomRatingBar extends LinearLayout {


    /**
     * maximum number of stars
     */
    private int mMaxStars = 5;
    /**
     * current score
     */
    private float mCurrentScore = 2.5f;
    private int mStarOnResource = R.drawable.ic_star_current;
    private int mStarOffResource = R.drawable.ic_star_default;
    private int mStarHalfResource = R.drawable.ic_star_half;
    private ImageView[] mStarsViews;
    /**
     * space between stars
     */
    private float mStarPadding;
    /**
     * just display with touch-events disabled
     */
    private boolean mOnlyForDisplay = false;
    /**
     * X of the last ACTION_DOWN; used only to measure horizontal drift during a move.
     */
    private double mLastX;
    /**
     * Index into mStarsViews of the currently enlarged star, or -1 when none.
     */
    private int mLastStarId;
    private boolean mHalfStars = true;

    public IRatingBarCallbacks getOnScoreChanged() {
        return onScoreChanged;
    }

    public void setOnScoreChanged(IRatingBarCallbacks onScoreChanged) {
        this.onScoreChanged = onScoreChanged;
    }

    private IRatingBarCallbacks onScoreChanged;

    public CustomRatingBar(Context context) {
        super(context);
        init();
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init(), which sizes the star array from mMaxStars and
        // uses the off image.
        initializeAttributes(attrs, context);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeAttributes(attrs, context);
        init();
    }


    public float getScore() {
        // A negative score is written back as 0; a score above mMaxStars is capped only in the
        // returned value.
        if (mCurrentScore < 0) mCurrentScore = 0;
        if (mCurrentScore > mMaxStars) {
            return mMaxStars;
        }
        return mCurrentScore;
    }

    /**
     * Set a score for this rating bar.
     */
    public void setScore(float score) {
        // Example: 3.3 becomes 3.5. With half stars off it is then rounded again, so 3.3 ends as
        // 4.
        score = Math.round(score * 2) / 2.0f; // round to halves
        if (!mHalfStars) {
            score = Math.round(score);
        }
        this.mCurrentScore = score;
        refreshStars();
    }

    /**
     * Set a score for this rating bar, and trigger the callback
     * @param score A float representing the score
     */
    public void setScoreAndCallListener(float score) {
        // The callback receives the argument as passed, not the rounded value stored by setScore.
        setScore(score);
        if (null != onScoreChanged) {
            onScoreChanged.scoreChanged(score);
        }
    }

    /**
     * you may not to scroll to select score.
     */
    public void setScrollToSelect(boolean scrollToSelect) {
        this.mOnlyForDisplay = !scrollToSelect;
    }

    /**
     * 初始化 星星属性
     * @param attrs attributeSet
     * @param context 上下文
     */
    private void initializeAttributes(AttributeSet attrs, Context context) {
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);//获取属性
        final int indexCount = arr.getIndexCount();//属性数量

        // attribute indices within the CustomRatingBar styleable
        for (int i = 0; i < indexCount; ++i) {//获取星星属性
            int attr = arr.getIndex(i);
            // Each branch is tied to an index position in the styleable; reordering the declared
            // attributes changes which field each value lands in.
            if (attr == 1) {
                this.mMaxStars = arr.getInt(attr, 5);
            } else if (attr == 7) {
                this.mCurrentScore = arr.getFloat(attr, 2.5f);
            } else if (attr == 5) {
                this.mStarHalfResource = arr.getResourceId(attr, android.R.drawable.star_on);
            } else if (attr == 4) {
                this.mStarOnResource = arr.getResourceId(attr, android.R.drawable.star_on);
            } else if (attr == 3) {
                this.mStarOffResource = arr.getResourceId(attr, android.R.drawable.star_off);
            } else if (attr == 6) {
                this.mStarPadding = arr.getDimension(attr, 0);
            } else if (attr == 2) {
                this.mOnlyForDisplay = arr.getBoolean(attr, false);
            }else if (attr == 0) {
                this.mHalfStars = arr.getBoolean(attr, true);
            }

        }
        // TypedArray instances are pooled and must be recycled once read.
        arr.recycle();
    }

    /**
     * layout initialization
     */
    void init() {
        mStarsViews = new ImageView[mMaxStars];

        // Add stars
        for (int i = 0; i < mMaxStars; ++i) {
            ImageView star = createStar();
            addView(star);
            mStarsViews[i] = star;
        }

        // Refresh
        refreshStars();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // DOWN is passed to super and then consumed; returning true claims the gesture so later
        // MOVE and UP events are routed to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN){//默认选中 touch 判定 scrollable view
            super.dispatchTouchEvent(event);
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Get the score given the x where user touched the view
     *
     * @param x x of the touch event
     * @return A float representing the score
     */
    private float getScoreForPosition(float x) {
        if (mHalfStars) {
            // The width is split into thirds of a star, then rounded to half stars. Width 300 with
            // 5 stars: x=150 gives 7.5 thirds and a score of 2.5; x=130 gives 2.0.
            float score = x / (getWidth() / (mMaxStars * 3.0f));
            return Math.round(score / 3 * 2) / 2.0f;
        } else {
            float score = Math.round(x / ((float) getWidth() / mMaxStars));
            // A negative rounded value maps to 1, while touches near the left edge round to 0.
            return score < 0 ? 1 : score;
        }
    }

    /**
     * Get the image associated with the score provided
     *
     * @param score Score of the image
     * @return The image corresponding to the score
     */
    private int getImageForScore(float score) {
        // Score 2.5 rounds to 3 and selects index 2, the half star; score 0 returns -1, which
        // getImageView turns into null.
        if (score > 0) return Math.round(score) - 1;
        return -1;
    }

    /**
     * Refresh stars images, depending of the score
     */
    private void refreshStars() {

        // True for any nonzero multiple of 0.5, whole numbers included; whole scores still draw no
        // half star because i - 0.5 then exceeds the score.
        boolean halfStart = mCurrentScore != 0 && mCurrentScore % 0.5 == 0 && mHalfStars;

        // Set filled, half and empty stars
        for (int i = 1; i <= mMaxStars; ++i) {
            if (i <= mCurrentScore) {
                mStarsViews[i - 1].setImageResource(mStarOnResource);
            } else if(halfStart&&((i-0.5)<=mCurrentScore)){
                mStarsViews[i - 1].setImageResource(mStarHalfResource);
            }else{
                mStarsViews[i - 1].setImageResource(mStarOffResource);
            }
        }
    }

    /**
     * Create a star view
     *
     * @return The created view
     */
    private ImageView createStar() {

        ImageView star = new ImageView(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // With weight 1 the stars share the bar's width equally; padding on both sides makes the
        // gap between neighbours twice mStarPadding.
        params.weight = 1;

        star.setPadding((int) mStarPadding, 0, (int) mStarPadding, 0);
        star.setAdjustViewBounds(true);
        star.setScaleType(ImageView.ScaleType.FIT_CENTER);
        star.setLayoutParams(params);
        star.setImageResource(mStarOffResource);
        return star;
    }

    /**
     * Get the imageView associated with axe index "index"
     */
    private ImageView getImageView(int index) {
        try {
            // An out-of-range index such as -1 yields null, which the animate methods ignore.
            return mStarsViews[index];
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
            // Touches are still consumed so nothing behind the bar receives them.
            if (this.mOnlyForDisplay) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float oldScore = mCurrentScore;
                mLastX = event.getX();
                mCurrentScore = getScoreForPosition((float) mLastX);
                animateStarPressed(getImageView(getImageForScore(mCurrentScore)));
                mLastStarId = getImageForScore(mCurrentScore);
                if (oldScore != mCurrentScore) refreshStars();
                break;
            case MotionEvent.ACTION_CANCEL:
                animateStarRelease(getImageView(mLastStarId));
                mLastStarId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                //scroll
                double difX = event.getX() - mLastX;
                // After more than 50 px of drift from the down position, parents are asked not to
                // intercept, so a scrolling container cannot take over the drag.
                if (Math.abs(difX) > 50) {
                    requestDisallowInterceptTouchEvent(true);
                }
                float mOldCurrentScore = mCurrentScore;
                mCurrentScore = getScoreForPosition(event.getX());
                if (mOldCurrentScore != mCurrentScore) {
                    animateStarRelease(getImageView(mLastStarId));
                    animateStarPressed(getImageView(getImageForScore(mCurrentScore)));
                    mLastStarId = getImageForScore(mCurrentScore);
                    //update state
                    refreshStars();
                }
                break;
            case MotionEvent.ACTION_UP:
                animateStarRelease(getImageView(mLastStarId));
                mLastStarId = -1;
                // Fires on every release, even when the score did not change.
                if (null != onScoreChanged)
                    onScoreChanged.scoreChanged(mCurrentScore);
                break;
        }
        return true;
    }

    /**
     * make star big when you press star
     */
    private void animateStarPressed(ImageView star) {
        if (null != star) {
            ViewCompat.animate(star)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration(100)
                    .start();
        }
    }

    /**
     * make the star normal
     */
    private void animateStarRelease(ImageView star) {
        if (null != star) {
            ViewCompat.animate(star)
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(100)
                    .start();
        }
    }
    public boolean isHalfStars() {
        return mHalfStars;
    }

    public void setHalfStars(boolean halfStars) {
        this.mHalfStars = halfStars;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The star ImageViews never receive touches; every event goes to this view's onTouchEvent.
        return true;
    }


    public interface IRatingBarCallbacks {
        void scoreChanged(float score);
    }
}
