/*
 * Pull-to-refresh header for PtrFrameLayout that shows a scaling image, a spinning overlay image
 * and a status text. The constructor inflates and binds the layout, builds an endless rotation and
 * records the base bitmap's pixel size. While the user pulls, onUIPositionChange scales the image
 * and picks the text from the pull ratio. onUIRefreshBegin then freezes scaling, restores natural
 * size and spins the overlay. onUIRefreshComplete stops the spin and shows the success image, and
 * onUIReset clears both flags for the next cycle. The overlay already starts spinning in the
 * constructor.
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

public class UltraPtrHeaderForFragment extends LinearLayout implements PtrUIHandler {

	static final int ROTATION_ANIMATION_DURATION = 1200;
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	@Bind(R.id.pull_to_refresh_image) ImageView mPullToRefreshImage;
	@Bind(R.id.pull_to_refresh_image_rotate) ImageView mPullToRefreshImageRotate;
	@Bind(R.id.pull_to_refresh_text) TextView mPullToRefreshText;

	/**
	 * mRefreshComplete freezes the text after a refresh ends. mRefreshing freezes both text and
	 * scaling while a refresh runs. Both return to false only in onUIReset.
	 */
	private boolean mRefreshComplete = false;
	private boolean mRefreshing = false;

	private final Animation mRotateAnimation;

	private final Matrix mHeaderImageMatrix;
	private int imageW;
	private int imageH;

	public UltraPtrHeaderForFragment(Context context) {
		this(context, null);
	}

	public UltraPtrHeaderForFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.view_refresh_head, this, true);
		ButterKnife.bind(this, header);

		// Each cycle is two full turns about the view's center. At 1200 ms with linear
		// interpolation that is 600 degrees per second, restarting forever.
		mRotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);

		mHeaderImageMatrix = new Matrix();
		mPullToRefreshImage.setImageMatrix(mHeaderImageMatrix);
		// The layout's image must be a BitmapDrawable, or this cast throws. Its width and height
		// become the base for every later size.
		Bitmap bitmap = ((BitmapDrawable)mPullToRefreshImage.getDrawable()).getBitmap();
		imageW = bitmap.getWidth();
		imageH = bitmap.getHeight();
		if(bitmap.isRecycled())
			bitmap.recycle();
		mPullToRefreshImageRotate.startAnimation(mRotateAnimation);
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
		// The cast requires the image to sit inside a RelativeLayout in view_refresh_head.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPullToRefreshImage.getLayoutParams();
		params.height = imageH;
		params.width = imageW;
		mPullToRefreshImage.setLayoutParams(params);
		// Both images share this one matrix, so resetting it to identity undoes the pull scaling
		// on both before the spinner runs.
		mHeaderImageMatrix.reset();
		mPullToRefreshImage.setImageMatrix(mHeaderImageMatrix);
		mPullToRefreshImageRotate.setImageMatrix(mHeaderImageMatrix);
		mPullToRefreshText.setText("正在刷新");
		mPullToRefreshImageRotate.setVisibility(View.VISIBLE);
		mPullToRefreshImageRotate.startAnimation(mRotateAnimation);
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		mPullToRefreshText.setText("刷新完成");
		mPullToRefreshImage.setImageResource(R.drawable.refresh_successfully);
		// The repeat count is INFINITE, so the rotation only stops because of this call.
		mPullToRefreshImageRotate.clearAnimation();
		mPullToRefreshImageRotate.setVisibility(View.INVISIBLE);
		mRefreshComplete = true;
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
								   byte status, PtrIndicator ptrIndicator) {
		float scale = ptrIndicator.getCurrentPercent();
		if (!mRefreshComplete && !mRefreshing) {
			// For example, a ratio of 1.3 shows the release-to-refresh text, while 0.8 or exactly
			// 1.2 shows the pull-down text.
			mPullToRefreshText.setText(scale > 1.2f ? "释放刷新" : "下拉刷新");
		}
		if(!mRefreshing){
			mHeaderImageMatrix.setScale(scale, scale);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPullToRefreshImage.getLayoutParams();
			// For example, a 100x60 bitmap at scale 1.5 becomes 105x63 px (100*1.5*0.7 and
			// 60*1.5*0.7, truncated by the int cast). A scale of 0 gives 0x0.
			params.height = (int) (imageH * scale * 0.7);
			params.width = (int) (imageW * scale * 0.7);
			mPullToRefreshImage.setLayoutParams(params);
			mPullToRefreshImage.setImageMatrix(mHeaderImageMatrix);
			mPullToRefreshImageRotate.setImageMatrix(mHeaderImageMatrix);
			mPullToRefreshImage.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	};

}
