// Stand-in for BasePopup 1.x's BasePopupWindow (razerdp.basepopup), which no registry serves: the
// popup base class of the app's popups, written from them, on android.widget.PopupWindow. The
// constructor builds the popup view (onCreatePopupView), so subclasses can look views up right
// after super(); a click on getClickToDismissView() dismisses; showing plays initShowAnimation()
// on initAnimaView().
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

	/** Told when the popup has been dismissed. */
	public interface OnDismissListener extends PopupWindow.OnDismissListener {
	}

	private final Activity mContext;
	private final View mPopupView;
	private final View mAnimaView;
	private final Animation mShowAnimation;

	public BasePopupWindow(Activity context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public BasePopupWindow(Activity context, int width, int height) {
		super(width, height);
		mContext = context;
		mPopupView = onCreatePopupView();
		setContentView(mPopupView);
		// A background lets touches outside and the back key reach the popup.
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		mAnimaView = initAnimaView();
		mShowAnimation = initShowAnimation();
		View dismissView = getClickToDismissView();
		if (dismissView != null) {
			dismissView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/** The popup's content, usually createPopupById(layout). */
	public abstract View onCreatePopupView();

	/** The view the show animation runs on, or null. */
	public abstract View initAnimaView();

	/** A view whose click dismisses the popup, or null. */
	public abstract View getClickToDismissView();

	protected abstract Animation initShowAnimation();

	protected View createPopupById(int layoutId) {
		return LayoutInflater.from(mContext).inflate(layoutId, null);
	}

	protected Animation getDefaultAlphaAnimation() {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		return animation;
	}

	public View getPopupWindowView() {
		return mPopupView;
	}

	public View findViewById(int id) {
		return mPopupView.findViewById(id);
	}

	public Activity getContext() {
		return mContext;
	}

	/** Sets one listener on each of the views (null views are skipped). */
	protected void setViewClickListener(View.OnClickListener listener, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	/** true: the popup resizes for the soft keyboard instead of being covered by it. */
	public void setAdjustInputMethod(boolean adjust) {
		if (adjust) {
			setInputMethodMode(INPUT_METHOD_NEEDED);
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			setInputMethodMode(INPUT_METHOD_FROM_FOCUSABLE);
		}
	}

	public void setDismissWhenTouchOuside(boolean dismiss) {
		setOutsideTouchable(dismiss);
	}

	/** false: the popup window takes no focus, so keys and input stay with the activity. */
	public void setWindowFocusable(boolean focusable) {
		setFocusable(focusable);
	}

	/** Shows the popup over the whole activity window. */
	public void showPopupWindow() {
		showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		playShowAnimation();
	}

	/** Shows the popup below the activity's view with this id (over the window when it is missing). */
	public void showPopupWindow(int anchorViewId) {
		View anchor = mContext.findViewById(anchorViewId);
		if (anchor == null) {
			showPopupWindow();
			return;
		}
		showAsDropDown(anchor);
		playShowAnimation();
	}

	/** Shows the popup just above the anchor, shifted by the offsets (px). */
	public void showAbove(View anchor, int offsetX, int offsetY) {
		mPopupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + offsetX,
				location[1] - mPopupView.getMeasuredHeight() + offsetY);
		playShowAnimation();
	}

	private void playShowAnimation() {
		if (mAnimaView != null && mShowAnimation != null) {
			mAnimaView.startAnimation(mShowAnimation);
		}
	}
}
