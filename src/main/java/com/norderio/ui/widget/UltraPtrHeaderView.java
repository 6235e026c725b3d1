/*
 * Pull-to-refresh header for PtrFrameLayout: a base image that grows with the pull, an overlay
 * image that spins during refresh, and a status text. The constructor inflates the layout, binds
 * it, prepares an endless rotation and stores the bitmap's pixel size. Callbacks then run in cycle
 * order: position changes scale the image and switch the text, refresh begin locks the size and
 * starts the spinner, refresh complete stops it and shows the success image, and reset clears the
 * flags. Unlike the fragment variant, nothing spins until a refresh begins.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class UltraPtrHeaderView extends LinearLayout implements PtrUIHandler {

	static final int ROTATION_ANIMATION_DURATION = 1200;
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	@Bind(R.id.pull_to_refresh_image) ImageView mPullToRefreshImage;
	@Bind(R.id.pull_to_refresh_image_rotate) ImageView mPullToRefreshImageRotate;
	@Bind(R.id.pull_to_refresh_text) TextView mPullToRefreshText;

	/**
	 * Both flags are set by the refresh callbacks and cleared only by onUIReset. They gate what
	 * onUIPositionChange may change.
	 */
	private boolean mRefreshComplete = false;
	private boolean mRefreshing = false;

	private final Animation mRotateAnimation;

	private final Matrix mHeaderImageMatrix;
	private int imageW;
	private int imageH;

	public UltraPtrHeaderView(Context context) {
		this(context, null);
	}

	public UltraPtrHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.view_refresh_head, this, true);
		ButterKnife.bind(this, header);

		// Rotates 0 to 720 degrees around the view center, looping every 1200 ms at constant
		// speed.
		mRotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);

		mHeaderImageMatrix = new Matrix();
		mPullToRefreshImage.setImageMatrix(mHeaderImageMatrix);
		// This cast assumes the image drawable in view_refresh_head is a BitmapDrawable. The
		// bitmap size sets imageW and imageH.
		Bitmap bitmap = ((BitmapDrawable)mPullToRefreshImage.getDrawable()).getBitmap();
		imageW = bitmap.getWidth();
		imageH = bitmap.getHeight();
		if(bitmap.isRecycled())
			bitmap.recycle();
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		mRefreshComplete = false;
		mRefreshing = false;
	}


	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		mPullToRefreshText.setText("释放刷新");
		mPullToRefreshImage.setImageResource(R.drawable.default_ptr_rotate);
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		mRefreshing = true;
		// The image's parent must be a RelativeLayout, or this cast throws.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPullToRefreshImage.getLayoutParams();
		params.height = imageH;
		params.width = imageW;
		mPullToRefreshImage.setLayoutParams(params);
		// Both images are given this shared matrix, so reset returns both to unscaled drawing.
		mHeaderImageMatrix.reset();
		mPullToRefreshImage.setImageMatrix(mHeaderImageMatrix);
		mPullToRefreshImageRotate.setImageMatrix(mHeaderImageMatrix);
		mPullToRefreshText.setText("正在刷新");
		mPullToRefreshImageRotate.setVisibility(View.VISIBLE);
		// The overlay becomes visible and starts its endless spin only here. onUIRefreshComplete
		// undoes both.
		mPullToRefreshImageRotate.startAnimation(mRotateAnimation);
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		mPullToRefreshText.setText("刷新完成");
		mPullToRefreshImage.setImageResource(R.drawable.refresh_successfully);
		mPullToRefreshImageRotate.clearAnimation();
		mPullToRefreshImageRotate.setVisibility(View.INVISIBLE);
		mRefreshComplete = true;
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
								   byte status, PtrIndicator ptrIndicator) {
		float scale = ptrIndicator.getCurrentPercent();
		// After completion or during refresh the text is left as set by those callbacks. For
		// example, a 1.5 pull ratio shows release text, and 1.0 shows pull text.
		if (!mRefreshComplete && !mRefreshing) {
			mPullToRefreshText.setText(scale > 1.2f ? "释放刷新" : "下拉刷新");
		}
		if(!mRefreshing){
			mHeaderImageMatrix.setScale(scale, scale);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPullToRefreshImage.getLayoutParams();
			// For example, with a 80x80 bitmap and scale 1.0 the image becomes 56x56 px. Only at
			// scale 1/0.7, about 1.43, does it reach its natural size.
			params.height = (int) (imageH * scale * 0.7);
			params.width = (int) (imageW * scale * 0.7);
			mPullToRefreshImage.setLayoutParams(params);
			mPullToRefreshImage.setImageMatrix(mHeaderImageMatrix);
			mPullToRefreshImageRotate.setImageMatrix(mHeaderImageMatrix);
			mPullToRefreshImage.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	};

}
