/*
 * An abstract full-screen popup that shows a scrolling picker of cards and lets the user share the
 * centred card as an image to the QQ, SINA, WEIXIN or WEIXIN_CIRCLE platforms, or save it to the
 * gallery. Subclasses supply the card adapter, react to picker position changes and send a log
 * entry for each action. The constructor inflates the layout, binds the views and builds the
 * adapter on a worker thread before attaching it on the UI thread. Each share or save snapshots
 * the current card's view into a bitmap. Saving may first wait for a storage permission result
 * delivered through EventBus, which the popup only receives between being shown and being
 * dismissed.
 */
package com.norderio.ui.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderio.activity.GalleryActivity;
import com.norderio.activity.R;
import com.norderio.bean.PermissionEvent;
import com.norderio.interfaces.IBaseBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppLogger;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.ThreadPoolUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ShareCardBasePopup extends PopupWindow {
    protected String imgUrl;
    protected View mContentView;
    protected ScrollView detail_webview;
    protected BaseActivity mActivityInstance;
    /**
     * 底部分享按钮
     */
    @Bind(R.id.share_icon_layout)
    LinearLayout mShareIconLayout;
    @Bind(R.id.dsv_card_picker)
    DiscreteScrollView mDsvCardPicker;
    @Bind(R.id.rl_btn_share_qq)
    RelativeLayout mRlBtnShareQq;
    @Bind(R.id.rl_btn_share_wx_pyq)
    RelativeLayout mRlBtnShareWxPyq;
    @Bind(R.id.rl_btn_share_sina)
    RelativeLayout mRlBtnShareSina;
    @Bind(R.id.rl_btn_share_wx)
    RelativeLayout mRlBtnShareWx;
    @Bind(R.id.rl_btn_share_label)
    RelativeLayout mRlBtnShareLabel;
    @Bind(R.id.rl_btn_share_save_pic)
    RelativeLayout mRlBtnShareSavePic;
    @Bind(R.id.rl_btn_share_copy_link)
    RelativeLayout mRlBtnShareCopyLink;
    @Bind(R.id.rl_btn_creative_share)
    RelativeLayout mRlBtnCreativeShare;
    @Bind(R.id.iv_thumb)
    ViewGroup mIvThumb;

    /**
     * Request code of the storage-permission request still awaited; onPermissionEvent acts only on
     * an event carrying this code. It holds the int default of 0 until a save click without
     * permission sets it.
     */
    private int requestCode;

    protected IBaseBean mBaseBean;

    public ShareCardBasePopup(BaseActivity activity, IBaseBean baseBean) {
        super(activity);
        mBaseBean = baseBean;
        init(activity, baseBean);
    }

    /**
     * Runs from the constructor. ButterKnife.bind must follow inflation and precede any use of
     * mShareIconLayout or mDsvCardPicker below, or those fields are still null.
     */
    private void init(BaseActivity activity, final IBaseBean object) {
        mActivityInstance = activity;
        mContentView = LayoutInflater.from(activity).inflate(R.layout.popup_wine_share, null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        setFocusable(true);
        setTouchable(true);
        // Passing null still goes through the override below, which wraps it in
        // OnDismissListenerImpl. As a result, every dismissal unregisters from EventBus even when
        // no caller listener is set.
        setOnDismissListener(null);
        // The content view fills the screen, so any tap on it that no child consumes closes the
        // popup.
        mContentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.pop_window_anim_style);
        // Hides the second entry of the bottom share bar.
        mShareIconLayout.getChildAt(1).setVisibility(View.GONE);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // getAdapter runs on a worker thread, while setAdapter must run on the UI thread. The
        // adapter can therefore arrive after the constructor returns, and the picker stays empty
        // until then.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                final RecyclerView.Adapter adapter = getAdapter(object);
                mActivityInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDsvCardPicker.setAdapter(adapter);
                    }
                });
            }
        });
        // The centred card is drawn at 0.66 of its size and cards further off shrink toward 0.5,
        // each scaled about its own centre.
        mDsvCardPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(0.66f)
                .setMinScale(0.5f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build());
        mDsvCardPicker.setSlideOnFlingThreshold(100);
        mContentView.findViewById(R.id.ll_save_item_layout).setVisibility(View.VISIBLE);
        // Forwards each change of centred card to the subclass hook with its adapter position; the
        // view holder passed along may be null.
        mDsvCardPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                onCardItemChanged(viewHolder, adapterPosition);
            }
        });
    }

    /**
     * Called on a worker thread, not the UI thread.
     */
    protected abstract RecyclerView.Adapter getAdapter(IBaseBean object);

    public abstract void onCardItemChanged(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // EventBus throws when an object is registered twice, so this check lets the popup be
        // shown again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(new OnDismissListenerImpl(onDismissListener));
    }

    /**
     * Runs the caller's listener first, then stops PermissionEvent delivery to this popup.
     */
    public void onDismiss(OnDismissListener onDismissListener) {
        if (onDismissListener != null) onDismissListener.onDismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        AppLogger.i("onPermissionEvent isGrant: " + event.isGrant + " requestCode: " +
                event.requestCode + " requestCode: " + requestCode);
        if (event.isGrant && requestCode == event.requestCode) {
            savePic();
            dismiss();
        }
    }

    /**
     * The card is captured on the calling thread; the save and its log run on a worker. The log
     * uses the position stored at click time, not
     * the picker's position when the task runs.
     */
    private void savePic() {
        savePicAsPhoto();
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                sendLogOfSave(currentItem);
            }
        });
    }

    /**
     * Picker position captured when the save button was clicked, read later by savePic for its log
     * call.
     */
    private int currentItem;

    @OnClick({R.id.rl_btn_share_qq, R.id.rl_btn_share_sina, R.id.rl_btn_share_wx_pyq, R.id.rl_btn_share_wx, R.id.rl_btn_share_save})
    public void onClick(View v) {
        // Position passed to the log call for the clicked button.
        int currentItem = mDsvCardPicker.getCurrentItem();
        // Starts true so the popup closes after an action; a branch may turn it false to keep it
        // open.
        boolean success = true;
        int i = v.getId();

        if (i == R.id.rl_btn_share_qq) {
            sendLogOfShareQQ(currentItem);
            success = shareConten(SHARE_MEDIA.QQ, 1);

        } else if (i == R.id.rl_btn_share_sina) {
            // The result of this share is not assigned, so success stays true and the popup closes
            // whatever share() returns.
            sendLogOfShareSina(currentItem);
            shareConten(SHARE_MEDIA.SINA, 1);

        } else if (i == R.id.rl_btn_share_wx_pyq) {
            sendLogOfSharePyq(currentItem);
            success = shareConten(SHARE_MEDIA.WEIXIN_CIRCLE, 1);

        } else if (i == R.id.rl_btn_share_wx) {
            sendLogOfShareWx(currentItem);
            success = shareConten(SHARE_MEDIA.WEIXIN, 1);

        } else if (i == R.id.rl_btn_share_save) {
            // Stored in the field so that savePic, which may run later from onPermissionEvent,
            // logs the item selected at click time.
            this.currentItem = currentItem;
            PermissionEvent event = new PermissionEvent().externalStorage();
            if (event.hasPermission(mActivityInstance)) {
                savePic();
            } else {
                // Without permission the popup stays open and remembers the request code. The
                // event is handed to the activity, and the answer is expected back through
                // onPermissionEvent.
                requestCode = event.requestCode;
                success = false;
                mActivityInstance.postEvent(event);
            }
        }
        if (success) dismiss();
    }

    protected abstract void sendLogOfShareWx(int currentItem);

    protected abstract void sendLogOfSharePyq(int currentItem);

    protected abstract void sendLogOfShareSina(int currentItem);

    protected abstract void sendLogOfShareQQ(int currentItem);

    protected abstract void sendLogOfSave(int currentItem);

    /**
     * Last captured card bitmap, replaced on each share, save or big-image view. It is null after
     * a failed capture.
     */
    private Bitmap mCardBmp;

    /**
     * Snapshots the card_bmp_taker view inside the picker's current item. Any exception, such as
     * no view holder existing at that position yet, yields null, and callers then skip their
     * action.
     */
    private Bitmap getCurrCardBmp() {
        try {
            int currentItem = mDsvCardPicker.getCurrentItem();
            RecyclerView.ViewHolder vh = mDsvCardPicker.getViewHolder(currentItem);
            View convertView = vh.itemView;
            View viewById = convertView.findViewById(R.id.card_bmp_taker);
            viewById.buildDrawingCache();
            return BitmapUtil.getBitmapByView(viewById);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The capture reads views, so it stays on the calling thread; only the disk write goes to a
     * worker, and the toast is posted back to the UI thread. A null capture returns without saving
     * or showing a toast.
     */
    private void savePicAsPhoto() {
        final Bitmap cardBmp = getCurrCardBmp();
        mCardBmp = cardBmp;
        if (cardBmp == null) return;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                BitmapUtil.saveBitmapAsPhoto(mActivityInstance, cardBmp);
                mActivityInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivityInstance, "已保存到相册");
                    }
                });
            }
        });
    }

    /**
     * Builds a file name from the bean id and current position; for example, id 42 at position 3
     * gives 42_3. If reading the position throws, the name is the id alone.
     */
    private String getFileName() {
        String s = "";
        try {
            s = "_" + mDsvCardPicker.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBaseBean.getId() + s;
    }

    /**
     * Writes the current card to a file and opens the gallery activity on that single path; it
     * does nothing if no bitmap could be captured.
     */
    public void viewBigImg(Activity activity) {
        mCardBmp = getCurrCardBmp();
        if (mCardBmp == null) return;
        final File bitmapOnly = BitmapUtil.saveBitmapOnly(mCardBmp, getFileName());
        ArrayList<String> bigImgUrl = new ArrayList<>();
        bigImgUrl.add(bitmapOnly.getPath());
        GalleryActivity.viewBigImgs(activity, bigImgUrl);
    }

    /**
     * Writes the snapshot to a file named by getFileName, then shares it to the given platform.
     * The returned value is false when no bitmap could be captured, and onClick uses it to decide
     * whether the popup closes.
     */
    private boolean shareConten(SHARE_MEDIA platform, int shareType) {
        mCardBmp = getCurrCardBmp();
        if (mCardBmp == null) return false;
        final File bitmapOnly = BitmapUtil.saveBitmapOnly(mCardBmp, getFileName());
        UMengShareUtil shareUtil = new UMengShareUtil(mActivityInstance);
        shareUtil.setPlatform(platform);
        shareUtil.setCallBack(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // After a completed share the temporary file is removed, except for SINA, where it
                // is kept. Error and cancel always remove it.
                if (bitmapOnly != null && share_media != SHARE_MEDIA.SINA)
                    bitmapOnly.delete();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (bitmapOnly != null) bitmapOnly.delete();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (bitmapOnly != null) bitmapOnly.delete();
            }
        });

        // Only shareType 1 attaches the image, and onClick always passes 1.
        if (shareType == 1) {
            try {
                // WEIXIN and WEIXIN_CIRCLE, or a missing or null file, get the in-memory bitmap;
                // other platforms get the written file.
                if (bitmapOnly == null || !bitmapOnly.exists()
                        || SHARE_MEDIA.WEIXIN.equals(platform)
                        || SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
                    UMImage image = new UMImage(mActivityInstance, mCardBmp);
                    shareUtil.withMedia(image);
                } else {
                    UMImage image = new UMImage(mActivityInstance, bitmapOnly);
                    shareUtil.withMedia(image);
                }
            } catch (Exception ignored) {
            }
        }
        return shareUtil.share();
    }

    /**
     * Maps picker positions 0 and 1 to fixed log ids; any other position, including a negative
     * one, gives "default".
     */
    public static String getCardLogId(int position) {
        switch (position) {
            case 0: return "spring_gqw_1";
            case 1: return "spring_cjy_1";
        }
        return "default";
    }

    /**
     * Wraps a caller's listener so that dismissal also calls the outer onDismiss, which
     * unregisters the popup from EventBus.
     */
    protected class OnDismissListenerImpl implements OnDismissListener {

        private OnDismissListener onDismissListener;

        public OnDismissListenerImpl(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        @Override
        public void onDismiss() {
            ShareCardBasePopup.this.onDismiss(onDismissListener);
        }
    }
}
