/*
 * Lets the user compose a picture to share: a wine label image or the user's own photo shown over
 * a blurred copy of itself, with short text labels dropped onto it. Candidate labels live in two
 * flow layouts, one filled from the WineDetailBean passed in the intent and one from the server's
 * tag list plus tags the user types. Tapping a candidate or adding a typed or returned label
 * places a TextViewMove in per_pic_rela, which slides up to one of ten random rows. The static
 * countMoveTv, yList and shareContents hold the placed-label state, are public so other classes
 * can read it, and are reset in onCreate and onDestroy. per_pic_rela is rendered to a bitmap by
 * getBitmapByView to be saved as a file or handed to the share utility.
 */
package com.norderio.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norderio.bean.json.AddWineMarkBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineMarkBean;
import com.norderio.bean.json.WineMarkTagsBean;
import com.norderio.http.NorderioApi;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.MyFlipRotateAnimation;
import com.norderio.ui.widget.MyTextView;
import com.norderio.ui.widget.ResizeLineLayout;
import com.norderio.ui.widget.TextViewMove;
import com.norderio.ui.widget.XCFlowLayout;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.Constants;
import com.norderio.utils.ImageBlur;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.UMengShareUtil;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that one onClick switch, keyed on view id, serves the
 * buttons, tabs, share icons and tip image.
 */
public class PersonalityLabelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starting position for labels returned from AddLabelActivity in onActivityResult; nothing in
     * this class changes these from 0.
     */
    float moveX = 0;
    float moveY = 0;
    /**
     * Set true by the switch click; the flip listener swaps the picture once the animation passes
     * halfway and clears it, so each flip swaps only once.
     */
    private boolean enableRefresh;
    private WineDetailBean wineDetailBean;
    private String imgUrl;
    private static final String range_fetch = "1,20";
 

    /**
     * Wine label bitmap, first taken from WineDetailActivity.drawableBitmap and later from the
     * image loader. It pairs with the norderioDrawable blur cache, just as userImg pairs with
     * userDrawable.
     */
    private Bitmap norderioImg;
    private Bitmap userImg;


    /**
     * Public static so code outside this class can reach the running instance; assigned in
     * onCreate after initView.
     */
    public static PersonalityLabelActivity perActivity;

    /**
     * Set by setTake; once true, leaving the screen skips the discard confirmation in
     * btnClickReturnBeforeActivity.
     */
    private boolean isShareSuccess;

    /**
     * Row indexes 0 to 9 already given to sliding labels; setTextVieAnim picks a random index that
     * is not yet in this list.
     */
    public static List<Integer> yList = new ArrayList<Integer>();
    /**
     * Text of each label placed while the custom tab was showing; setTake joins these entries and
     * sends them to the server.
     */
    public static List<String> shareContents = new ArrayList<String>();
    /**
     * Every path that adds a label refuses once this reaches 10; a value of 0 keeps the share
     * button half transparent.
     */
    public static int countMoveTv;//移动选中词条的个数

    /**
     * Screen sizes in pixels. topLineH is the free height above the bottom panel of btLineH. For
     * example, a 1920 px screen with btLineH at 669 px gives topLineH 1251.
     */
    public static int width;
    public static int hight;
    public static int btLineH;
    public static int topLineH;
    public static int selectLabelW;
    /**
     * Used for both AddLabelActivity launches; onActivityResult only accepts results that carry
     * this code.
     */
    private final int REQUEST_CODE = 0;
    @ViewInject(R.id.per_scroll)
    private ScrollView per_scroll;
    /**
     * Static so that other classes can reach the picture area. This is the view captured by
     * getBitmapByView.
     */
    @ViewInject(R.id.per_pic_rela)
    public static RelativeLayout per_pic_rela;
    @ViewInject(R.id.person_winelabel)
    private ImageView person_winelabel;
    /**
     * The card that flips between the two pictures; its background carries the blurred copy.
     */
    @ViewInject(R.id.person_rela)
    public static RelativeLayout person_rela;
    @ViewInject(R.id.explain)
    private TextView explain;
    @ViewInject(R.id.per_tab_label)
    private ImageView per_tab_label;
    @ViewInject(R.id.per_winelabel_layout)
    private LinearLayout per_winelabel_layout;
    @ViewInject(R.id.per_kinlabel_layout)
    private LinearLayout per_kinlabel_layout;
    @ViewInject(R.id.per_switch)
    private MyTextView per_switch;
    @ViewInject(R.id.per_linear)
    private ResizeLineLayout per_linear;
    @ViewInject(R.id.per_wine_label_xcf)
    private XCFlowLayout per_wine_label_xcf;
    @ViewInject(R.id.per_kin_label_xcf)
    private XCFlowLayout per_kin_label_xcf;

    @ViewInject(R.id.per_kin_label_edit)
    private EditText per_kin_label_edit;
    @ViewInject(R.id.per_kin_label_edit_img)
    private TextView per_kin_label_edit_img;
    @ViewInject(R.id.per_seteleLabel_layout)
    private LinearLayout per_seteleLabel_layout;
    @ViewInject(R.id.per_msk)
    private TextView per_msk;
    @ViewInject(R.id.per_kin_label_xcf_linear)
    private LinearLayout per_kin_label_xcf_linear;
    @ViewInject(R.id.per_kin_label_edit_linear)
    private LinearLayout per_kin_label_edit_linear;
    @ViewInject(R.id.per_toast_hand)
    private ImageView per_toast_hand;
    @ViewInject(R.id.per_toast_img)
    private ImageView per_toast_img;
    @ViewInject(R.id.title)
    private TextView title;
    /**
     * Static so that the static setBtnOptionAlpha can dim it.
     */
    @ViewInject(R.id.btn_option)
    private static Button btn_option;
	@ViewInject(R.id.per_hand_layout)
	private RelativeLayout per_hand_layout;
    /**
     * Becomes true once a blurred background has been applied; dismissing the first-run tip shows
     * a progress dialog only while it is still false.
     */
    private boolean loadimg;
	@ViewInject(R.id.per_bottom_linear)
	private LinearLayout per_bottom_linear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be injected before any of them is touched, so ViewUtils.inject runs
        // straight after setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personlitylabel);
        ViewUtils.inject(this);
        title.setText(R.string.personality_label_title);
        btn_option.setBackgroundResource(R.drawable.share_button);
        // Any exception thrown by setAlpha is swallowed, leaving the button at its default
        // opacity.
        try {
            btn_option.setAlpha(0.5f);
        } catch (Exception e) {
        }
        width = Utility.getScreenWidth(this);
        hight = Utility.getScreenHeight(this);
        btLineH = Utility.dip2px(223);
        topLineH = hight - btLineH;
        selectLabelW = Utility.dip2px(43);
        top = Utility.dip2px(48);
        // Dip2px(0) adds nothing, so bottom equals the screen height.
        bottom = hight - Utility.dip2px(0);
        setStautsBarGone(this);
        initView();
        perActivity = this;
        // countMoveTv is static and would otherwise keep the count left by an earlier instance.
        countMoveTv = 0;
        AppUtil.umengCustom(mActivityInstance, "P02_R03_B11");

        // On first runs the tip image is shown and the progress dialog waits until the tip is
        // tapped. Later runs show the progress dialog at once, and it is dismissed when the
        // blurred background arrives.
        if (!PreferencesUtils.getBoolean(this, "toast_img")) {
            per_toast_img.setVisibility(View.VISIBLE);
        }else{
        	showProgressCancelFalse();
        }
    }

    /**
     * Only dims the button: it sets it to 0.5 when no label is placed and never raises it back,
     * while setLabelStr restores full opacity.
     */
    public static void setBtnOptionAlpha() {
        try {
            if (countMoveTv == 0) {
                btn_option.setAlpha(0.5f);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        countMoveTv = 0;
        yList.clear();
        shareContents.clear();
        super.onDestroy();
    }

    /**
     * Reads the intent, starts the tag request (its answer arrives in onSuccess), fills the wine
     * tab, and picks the first picture. The per_switch tag "0" means the user photo is shown and
     * "1" means the wine label. A user photo URL wins; otherwise an already loaded wine bitmap is
     * shown and blurred; otherwise the wine label is loaded from the bean's image URL.
     */
    private void initView() {
        Intent intent = getIntent();
        imgUrl =  intent.getStringExtra(EXTRA_IMGURL);
        wineDetailBean = (WineDetailBean) intent.getSerializableExtra(EXTRA_WINE_DATE);
        // Without wine data there is nothing to label, so the activity closes before any view is
        // wired.
        if (wineDetailBean == null) {
            finish();
            return;
        }

        norderioImg = WineDetailActivity.drawableBitmap;

        NorderioApi.getAllMark(this, range_fetch, "1");
        wineDateToList(wineDetailBean);

        // The switch is offered only when there is a user photo to flip to.
        if (imgUrl != null) {
            per_switch.setVisibility(View.VISIBLE);
        } else {
            per_switch.setVisibility(View.GONE);
        }

        if (imgUrl != null) {
            per_switch.setTag("0");
            setNorderioWineLabelImage(imgUrl);
        } else if (norderioImg != null) {
            person_winelabel.setImageBitmap(norderioImg);
            // The blur runs off the main thread. Its callback posts the view updates to the main
            // looper, and that post also dismisses the progress dialog and marks loadimg.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (norderioDrawable == null)
                        norderioDrawable = ImageBlur.BoxBlurFilter(norderioImg, new MyInterface() {
                            @Override
                            public void backDrawable(final Drawable d)
                            {
                                Handler mHandler = new Handler(Looper.getMainLooper());
                                mHandler.postDelayed(new Runnable() {

                                    @SuppressLint("NewApi")
									@Override
                                    public void run() {
                                        System.out.println("---------5555555--------");
                                        dismissProgressDialog();
                                        loadimg = true;
                                        person_rela.setBackground(d);
                                        norderioDrawable = d;
                                    } 

                                }, 0);
                            }
                        });
                }
            }).start();

            // Marks the wine label as the side now shown.
            per_switch.setTag("1");
        } else if (!StringUtils.isBlank(wineDetailBean.getWlable_img())) {
            per_switch.setTag("1");
            setNorderioWineLabelImage(null);
        }
        // The tag is toggled before the flip starts, so at the halfway point the listener reads
        // the side that should now appear.
        per_switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enableRefresh = true;
                if (per_switch.getTag() != null && per_switch.getTag().toString().equals("0")) {
                    per_switch.setTag("1");
                    setFlipAnim(true);
                } else {
                    per_switch.setTag("0");
                    setFlipAnim(false);
                }
            }
        });

        // Runs on every layout pass of per_linear and uses the result of hideSoftInputFromWindow
        // as a keyboard test. A true result shows the keyboard again and reveals the edit row; a
        // false result hides the edit row.
        per_linear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                boolean success = m.hideSoftInputFromWindow(per_kin_label_edit.getWindowToken(), 0);
                if (success) {
                    m.showSoftInput(per_kin_label_edit, 0);
                    if (per_kin_label_edit_linear.getVisibility() == View.GONE) {
                        per_kin_label_edit_linear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (per_kin_label_edit_linear.getVisibility() == View.VISIBLE) {
                        per_kin_label_edit_linear.setVisibility(View.GONE);
                    }
                }
            }

        });

        per_winelabel_layout.setOnClickListener(this);
        rl_btn_share_save_pic.setOnClickListener(this);
        per_kinlabel_layout.setOnClickListener(this);
        per_tab_label.setOnClickListener(this);
        per_kin_label_edit_img.setOnClickListener(this);
        per_toast_img.setOnClickListener(this);
        btn_option.setOnClickListener(this);
        // SetOnClickListener marks the view clickable even when given null, so the mask takes taps
        // without acting on them.
        per_msk.setOnClickListener(null);

        // The hint hand rocks 0 to 16 degrees about its centre, 500 ms per swing, repeated up to
        // 1000 times. It is stopped once a label is placed or the edit button is tapped.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 16, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(1000);
        rotateAnimation.setStartOffset(100);   //执行前的等待时间
        per_toast_hand.startAnimation(rotateAnimation);

    }
    /**
     * Loads the user photo (non-null url) or the bean's wine label image (null url) into
     * person_winelabel, hiding it and clearing the card background while loading. On completion
     * the bitmap is shown and, 888 ms later on the main looper, its blur is computed and sent as
     * message 3.
     */
    private void setNorderioWineLabelImage(String url) {

        person_winelabel.setVisibility(View.GONE);
        person_rela.setBackgroundResource(0);
        imageLoader.displayImage(url == null ? wineDetailBean.getWlable_img() : (url.startsWith("http") ? url : "file://" + url), person_winelabel, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, final Bitmap bitmap) {

 

                    person_winelabel.setImageBitmap(bitmap);
                    person_winelabel.setVisibility(View.VISIBLE);
                    // The new thread only creates a main-looper Handler and posts to it, so the
                    // blur itself runs on the main thread after the delay.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.postDelayed(new Runnable() {

                                @SuppressLint("NewApi")
								@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
								@Override
                                public void run() {
                                                                        // A non-null url means the user's photo, cached in
                                                                        // userImg and userDrawable. Otherwise it is the wine
                                                                        // label, cached in norderioImg and norderioDrawable. Each
                                                                        // blur is computed only while its cache is empty.
                                                                        if (url != null) {

                                        userImg = bitmap;

                                        if (userDrawable == null)
                                            userDrawable = ImageBlur.BoxBlurFilter(bitmap);
                                        System.out.println("-----111-------------");

                                        // Message 3 makes the handler dismiss the progress dialog,
                                        // set the card background and set loadimg.
                                        Message message = new Message();
                                        message.what = 3;
                                        message.obj = userDrawable;
                                        handler.sendMessage(message);

                                    } else {
                                        norderioImg = bitmap;
  
                                        if (norderioDrawable == null)
                                            norderioDrawable = ImageBlur.BoxBlurFilter(bitmap) ;

                                            Message message = new Message();  
                                            message.what = 3;  
                                            message.obj = norderioDrawable;  
                                            handler.sendMessage(message);
                                        } 

                                } 

                            }, 888);
                        }
                    }).start();
                }

            

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Flips person_rela about its centre. The listener is called with the interpolated time as the
     * flip runs, and the picture is swapped once that time passes 0.5. Each side reuses its cached
     * bitmap and blur when present, blurs a cached bitmap if the blur is missing, or loads the
     * image afresh.
     */
    private void setFlipAnim(boolean mIsFrontVisible) {
        MyFlipRotateAnimation rotateAnimation = new MyFlipRotateAnimation(
                person_rela.getWidth() / 2f, person_rela.getHeight() / 2f, mIsFrontVisible);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolatedTimeListener(new MyFlipRotateAnimation.InterpolatedTimeListener() {
            @SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
            public void interpolatedTime(float interpolatedTime) {
                if (enableRefresh) {
                    if (interpolatedTime > 0.5f) {
                        enableRefresh = false;

                        if (per_switch.getTag().toString().equals("0")) {

                            per_switch.setBackgroundResource(R.drawable.user_winelable_button);
                            if (userImg != null) {
                                if (userDrawable != null) {

                                    person_winelabel.setImageBitmap(userImg);

                                    person_rela.setBackground(userDrawable);
                                } else
                                    setImageBitAndBlur(userImg);

                            } else {
                                setNorderioWineLabelImage(imgUrl);
                            }

                        } else {

                            per_switch.setBackgroundResource(R.drawable.norderio_winelable_button);
                            if (norderioImg != null) {
                                if (norderioDrawable != null) {
                                    person_winelabel.setImageBitmap(norderioImg);
                                    person_rela.setBackground(norderioDrawable);
                                } else
                                    setImageBitAndBlur(norderioImg, "norderioImg");

                            } else
                                setNorderioWineLabelImage(null);
                        }
                    }
                }
            }
        });
        person_rela.startAnimation(rotateAnimation);
    }

    /**
     * Shows bitmap and, 888 ms later on the main looper, sets a blurred copy as background.
     * Passing any extra msg argument marks the bitmap as the wine label image: its blur is then
     * cached in norderioDrawable and sent through handler message 3.
     */
    private void setImageBitAndBlur(final Bitmap bitmap, final String... msg) {
        // The sharp bitmap is shown at once; only the blurred background waits for the delayed
        // post.
        person_winelabel.setImageBitmap(bitmap);

        new Thread(new Runnable() {
            @SuppressLint("NewApi")
			@Override
            public void run() {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {

                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
                    public void run() {
                        // A varargs array is never null when the method is called with no extra
                        // arguments; it is simply empty, so the length decides the branch.
                        if (msg != null && msg.length > 0) {

                            if (norderioDrawable == null)
                                norderioDrawable = ImageBlur.BoxBlurFilter(bitmap) ;
                            System.out.println("--------33333-------");
                                Message message = new Message();
                                message.what = 3;
                                message.obj = norderioDrawable;
                                // SendMessage only queues message 3, so it is handled after this
                                // runnable finishes, replacing the background set below with the
                                // cached drawable.
                                handler.sendMessage(message);
                            } else {
                            	System.out.println("---------444444-------");
                            }

                            // Runs for both branches and blurs the bitmap again rather than using
                            // the cache.
                            person_rela.setBackground(ImageBlur.BoxBlurFilter(bitmap) );
                    }

                }, 888);
            }
        }).start();
    }

    @Override
    public void onFailure(HttpException error, String msg, int flag, Object obj, String method, String resultJsonStr) {
        super.onFailure(error, msg, flag, obj, method, resultJsonStr);
    }

    /**
     * Last accepted tag-list response; it is handed to AddLabelActivity as "extra_kin_date" and
     * stays null until flag 1025 arrives.
     */
    private WineMarkBean addMarkBean;

    @Override
    public void onSuccess(Object obj, int flag, Object obj1) {
        super.onSuccess(obj, flag, obj1);


        switch (flag) {
            case 1025:
                addMarkBean = (WineMarkBean) obj;
                if ("1".equals(addMarkBean.getResult().getAccept())) {
                    kinDateToList(addMarkBean);
                }
                break;
            case 1026:
                AddWineMarkBean markBean = (AddWineMarkBean) obj;
                if (markBean == null) {
                    return;
                }
                if ("1".equals(markBean.getResult().getAccept())) {
                    addLabel(markBean.getTag().getTag_content(), per_kin_label_xcf,-1,markBean.getTag().getTag_id());

                    // The resize is delayed by a second so that the flow layout has measured its
                    // lines, including the new one, before their heights are summed.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1084:
                BaseApiBean baseApiBean = (BaseApiBean) obj;
                if ("1".equals(baseApiBean.getResult().getAccept())) {
                    if (baseApiBean.getResult().getDescription() != null && !baseApiBean.getResult().getDescription().equals("")) {
                        ToastUtils.show(this, baseApiBean.getResult().getDescription());
                    }
                }
                break;
        }
    }

    /**
     * kin标签分装
     *
     * @param bean
     */
    private void kinDateToList(WineMarkBean bean) {

        if (bean == null) {
            return;
        }

        List<WineMarkTagsBean> tag = bean.getTag();
        List<WineMarkTagsBean> comTag = bean.getComTag();
        if (comTag != null) {
            for (WineMarkTagsBean wineMarkTagsBean : comTag) {
                addLabel(wineMarkTagsBean.getTag_content(), per_kin_label_xcf, 1, wineMarkTagsBean.getTag_id());
            }
        }
        if (tag != null) {
            for (WineMarkTagsBean wineMarkTagsBean : tag) {

                addLabel(wineMarkTagsBean.getTag_content(), per_kin_label_xcf, -1, wineMarkTagsBean.getTag_id());
            }
        }
        // Message 0 is delayed so that per_kin_label_xcf has laid out and filled mLineHeight
        // before the handler sums it.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity, the
     * main thread. It overrides dispatchMessage, which takes every message, including posted
     * runnables, straight into this switch.
     */
    Handler handler = new Handler() {
        @SuppressLint("NewApi")
		@Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // Fits the custom flow to its content: three lines of 40 px give a height of 120.
                // The flow is shown only when the wine tab is GONE.
                case 0:
                    kinLabelHight = 0;
                    List<Integer> mLineHeight = per_kin_label_xcf.mLineHeight;
                    for (int i = 0; i < mLineHeight.size(); i++) {
                        kinLabelHight += mLineHeight.get(i);
                    }
                    ViewGroup.LayoutParams layoutParams = per_kin_label_xcf.getLayoutParams();
                    layoutParams.height = kinLabelHight;

                    per_kin_label_xcf.setLayoutParams(layoutParams);
                    if (per_wine_label_xcf.getVisibility() == View.GONE) {
                        per_kin_label_xcf.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    // Places a label arg1 pixels down, less the measured wine flow height.
                    TextViewMove textViewMove = (TextViewMove) msg.obj;
                    textViewMove.setY(msg.arg1 - wineLabelHight);
                    break;
                case 3:
                   dismissProgressDialog();
                    Drawable backDrawable = (Drawable) msg.obj;
                    person_rela.setBackground(backDrawable);
               
                    loadimg = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * wine标签分装
     *
     * @param wineDetailBean
     */
    private void wineDateToList(WineDetailBean wineDetailBean) {
        if (wineDetailBean == null) {
            return;
        }

        addLabel(wineDetailBean.getName_ch(), per_wine_label_xcf,  0,"");
        addLabel(wineDetailBean.getName_en(), per_wine_label_xcf,  0,"");

        String[] country = wineDetailBean.getCountry().split("/");
        for (int i = 0; i < country.length; i++) {
            addLabel(country[i], per_wine_label_xcf,  0,"");
        }
        String levels = wineDetailBean.getLevel();
        String[] level = levels.split("/");
        for (int i = 0; i < level.length; i++) {
            addLabel(level[i], per_wine_label_xcf,  0,"");
        }
        List<WineDetailGrapeVarietyBean> grape = wineDetailBean.getGrape_variety_arr();
        if (grape != null) {
            for (int i = 0; i < grape.size(); i++) {
                String[] grape_name = grape.get(i).getGrape_name().split("/");
                for (int i1 = 0; i1 < grape_name.length; i1++) {
                    addLabel(grape_name[i1], per_wine_label_xcf,  0,"");
                }

                // The break comes after entry i is handled, so grape names come from at most the
                // first three entries (0, 1 and 2).
                if (i >= 2) {
                    break;
                }
            }
        }
        String winery = wineDetailBean.getWinery();
        String[] winerys = winery.split("/");
        for (int i = 0; i < winerys.length; i++) {
            addLabel(winerys[i], per_wine_label_xcf,  0,"");
        }
        // INVISIBLE keeps the flow in layout so its line heights can be measured, and the first
        // tab tap, seeing it not VISIBLE, shows it.
        per_wine_label_xcf.setVisibility(View.INVISIBLE);
    }

    /**
     * WineLabelHight is summed once in onWindowFocusChanged. kinLabelHight is recomputed each time
     * message 0 arrives.
     */
    private int wineLabelHight = 0;
    private int kinLabelHight = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
        if (wineLabelHight == 0) {
            List<Integer> mLineHeight = per_wine_label_xcf.mLineHeight;
            for (int i = 0; i < mLineHeight.size(); i++) {
                wineLabelHight += mLineHeight.get(i);
            }
            ViewGroup.LayoutParams layoutParams = per_wine_label_xcf.getLayoutParams();
            layoutParams.height = wineLabelHight;
            per_wine_label_xcf.setLayoutParams(layoutParams);
        }
    }


    /**
     * @param string
     * @param itemType 0 默认,-1自定义非推荐标签,1推荐标签
     */
    private void addLabel(String string, final XCFlowLayout xcfFlowLayout, int itemType, final String tag_id) {

        // Null or blank text adds no chip, which lets wineDateToList pass empty fields without
        // checking them.
        if (StringUtils.isBlank(string)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        final TextView textView = new TextView(this);
        textView.setText(string);
        textView.setTextColor(getResources().getColor(R.color.per_xcf_tv_color));

        if (itemType == 1)
            textView.setBackgroundResource(R.drawable.winelabelhot_whitebg);
        else
            textView.setBackgroundResource(R.drawable.winelabel_whitebg);

        if (itemType == 1)
            textView.setPadding((int) getResources().getDimension(R.dimen.label_pd_bt_left),
                    (int) getResources().getDimension(R.dimen.label_pd_bt_top),
                    (int) getResources().getDimension(R.dimen.label_pd_bt_right2),
                    0);

        else if (itemType == 0)
            textView.setPadding((int) getResources().getDimension(R.dimen.label_pd_bt_left),
                    (int) getResources().getDimension(R.dimen.label_pd_bt_top),
                    (int) getResources().getDimension(R.dimen.label_pd_bt_right),
                    0);

        else
            textView.setPadding((int) getResources().getDimension(R.dimen.label_pd_bt_left),
                    (int) getResources().getDimension(R.dimen.label_pd_bt_top),
                    (int) getResources().getDimension(R.dimen.label_pd_bt_right),
                    0);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);

        // Only the user's own tags can be deleted. Confirming sends the delete request with tag_id
        // and removes the chip at once, without waiting for the server's answer.
        if (itemType == -1)
            textView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(PersonalityLabelActivity.this);
                    builder.setMessage(AppUtil.getRString(R.string.label_delete_me));
                    builder.setNegativeButton(AppUtil.getRString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                 
								@Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })

                            .setPositiveButton(AppUtil.getRString(R.string.ok), new android.content.DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog, int which) {
                                    NorderioApi.sendDeleteWindMark(PersonalityLabelActivity.this, tag_id, "1");
                                    xcfFlowLayout.removeView(textView);
                                    dialog.dismiss();
                                }
                            });
                    CustomDialog dialog = builder.create();
                    dialog.show();
                    return true;
                }


            });

        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same limit of 10 as the other add paths; the check comes before setLabelStr
                // increments the count.
                if (countMoveTv >= 10) {
                    ToastUtils.show(PersonalityLabelActivity.this, R.string.personality_label_count);
                    return;
                }
                TextViewMove tv = new TextViewMove(PersonalityLabelActivity.this);
                // The new label starts just below the chip and is shifted into picture
                // coordinates. For a chip at (100, 50), 40 px high, with selectLabelW 129 and
                // topLineH 1251, x is 100 + 129 - 20 = 209 and y is 50 + 1251 - 40 - 20 = 1241.
                // Because the half height uses integer division, a 41 px chip subtracts 20.
                float x = v.getX() + selectLabelW - 20f;
                float y = v.getY() + topLineH - v.getHeight() - v.getHeight() / 2;
                setLabelStr(tv, ((TextView) v).getText().toString(), x, y);
                setTextVieAnim(v, tv, y);
            }
        });
        xcfFlowLayout.addView(textView, marginLayoutParams);
    }

   
    /**
     * Public, and hides the hand hint. Otherwise it toggles the label-source panel: showing it
     * slides it down from one panel height above while fading from 0.5 to 1 over 500 ms, and makes
     * the panel its own click target so a tap hides it again.
     */
    public void imgClick() {
    	if(per_hand_layout.getVisibility() == View.VISIBLE){
    		per_hand_layout.setVisibility(View.GONE);
    	}
        if (per_seteleLabel_layout.getVisibility() == View.VISIBLE) {
            per_seteleLabel_layout.setVisibility(View.GONE);
        } else {
            per_seteleLabel_layout.setOnClickListener(this);
            per_seteleLabel_layout.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation;
            alphaAnimation = new AlphaAnimation(0.5f, 1.0f);

            TranslateAnimation translateAnimation;
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(500);
            per_seteleLabel_layout.startAnimation(animationSet);
        }
    }

    @Override
    public void onClick(View v) {
        // The intent is built for every click but is used only by the two cases that open
        // AddLabelActivity.
        Intent intent = new Intent(this, AddLabelActivity.class);
        switch (v.getId()) {
            case R.id.btn_option:
                // The share panel opens only once at least one label is placed. It shows a
                // snapshot of per_pic_rela as a preview, and the share buttons get their listeners
                // here, so they do nothing before the first opening.
                if (countMoveTv > 0) {
                    share_type.setVisibility(View.VISIBLE);
                    per_switch.setVisibility(View.GONE);
                    share_bg.setImageBitmap(getBitmapByView(per_pic_rela));
                    share_sina.setOnClickListener(this);
                    share_QQ.setOnClickListener(this);
                    share_wx.setOnClickListener(this);
                    share_wxq.setOnClickListener(this);
                    share_cancel.setOnClickListener(this);
                    save_btn.setOnClickListener(this);
                }
                break;
            case R.id.per_kin_label_edit_img:
                Utility.showSoftInput(this, per_kin_label_edit);
                per_kin_label_edit.setFocusable(true);
                per_kin_label_edit.setFocusableInTouchMode(true);
                per_kin_label_edit.requestFocus();
                per_toast_hand.clearAnimation();
                per_toast_hand.setVisibility(View.GONE);
                break;
            case R.id.per_kinlabel_layout:
                // Either source opens AddLabelActivity for a result; the chosen text comes back in
                // onActivityResult and is placed on the picture.
                intent.putExtra("extra_kin_date", addMarkBean);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.overview_up, R.anim.overview_common);
                per_seteleLabel_layout.setVisibility(View.GONE);

                break;

            case R.id.per_winelabel_layout:
                intent.putExtra("extra_date", wineDetailBean);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.overview_up, R.anim.overview_common);
                per_seteleLabel_layout.setVisibility(View.GONE);
                break;

            case R.id.per_tab_label:
                // Swaps tabs: the wine flow and the custom flow, with its edit controls, are shown
                // one at a time. The tab image shows which is active.
                if (per_wine_label_xcf.getVisibility() == View.VISIBLE) {
                    per_tab_label.setImageResource(R.drawable.sharetable_tab1);
                    per_wine_label_xcf.setVisibility(View.GONE);
                    per_kin_label_xcf.setVisibility(View.VISIBLE);
                    per_kin_label_edit_img.setVisibility(View.VISIBLE);
                    per_kin_label_xcf_linear.setVisibility(View.VISIBLE);
                } else {
                    per_tab_label.setImageResource(R.drawable.sharetable_tab2);
                    per_wine_label_xcf.setVisibility(View.VISIBLE);
                    per_kin_label_xcf.setVisibility(View.GONE);
                    per_kin_label_edit_img.setVisibility(View.GONE);
                    per_kin_label_edit_linear.setVisibility(View.GONE);
                    per_kin_label_xcf_linear.setVisibility(View.GONE);
                }
                break;
            case R.id.per_seteleLabel_layout:
                per_seteleLabel_layout.setVisibility(View.GONE);
                break;
            case R.id.share_wx:
                shareContent(SHARE_MEDIA.WEIXIN);
                AppUtil.umengCustom(mActivityInstance, "P02_R03_B12");
                break;
            case R.id.share_wxq:
                shareContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                AppUtil.umengCustom(mActivityInstance, "P02_R03_B12");
                break;
            case R.id.share_sina:
                shareContent(SHARE_MEDIA.SINA);
                AppUtil.umengCustom(mActivityInstance, "P02_R03_B13");
                break;
            case R.id.share_QQ:
                shareContent(SHARE_MEDIA.QQ);
                AppUtil.umengCustom(mActivityInstance, "P02_R03_B17");
                break;
            case R.id.share_cancel:
                reSetSaveBtnText();
                break;
            case R.id.save_btn:
            case R.id.rl_btn_share_save_pic:
                // Both save controls read save_btn's text. While it still reads the save string,
                // the picture is saved; after a successful save saveImage has changed the text, so
                // a tap opens the saved file in an image viewer instead.
                if (save_btn.getText().toString().equals(AppUtil.getRString(R.string.label_share_save))) {

                    saveImage();
                    AppUtil.umengCustom(mActivityInstance, "P02_R03_B14");
                } else {
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_VIEW);
                    intent1.setDataAndType(Uri.fromFile(new File(savePicPath)), "image/*");
                    startActivity(intent1);
                }
                break;
            case R.id.per_toast_img:
                per_toast_img.setVisibility(View.GONE);
                // Storing the flag hides the tip on later launches; the progress dialog is shown
                // only if the blurred background has not yet arrived.
                PreferencesUtils.putBoolean(this, "toast_img", true);
                if(!loadimg)
                	showProgressCancelFalse();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the share panel to its initial state. Resetting the text means the next save tap
     * writes a new file rather than opening the old one.
     */
    private void reSetSaveBtnText() {
        save_btn.setText(AppUtil.getRString(R.string.label_share_save));
        share_type.setVisibility(View.GONE);
        per_switch.setVisibility(View.VISIBLE);

    }

    /**
     * Explains where the saved picture can be found and offers to open savePicPath.
     * setCancelable(false) means the back key does not close it, so one of the two buttons must be
     * chosen.
     */
    private void showSavePicDes() {
        CustomDialog.Builder builder = new CustomDialog.Builder(PersonalityLabelActivity.this);
        builder.setTitle("保存图片说明");
        builder.setMessage("如何找到刚保存的图片?\n方法一：进入手机相册-->查看其它图库-->进入“酒咔嚓”目录\n方法二：进入文件浏览器-->打开存储盘-->找到DCIM目录-->进入“酒咔嚓”目录");
        builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("打开图片", new android.content.DialogInterface.OnClickListener() {

			@Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                intent1.setDataAndType(Uri.fromFile(new File(savePicPath)), "image/*");
                startActivity(intent1);
            }
        });
        CustomDialog dialog = builder.create("left");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Path of the last saved picture; it stays null until saveImage runs.
     */
    private String savePicPath;

    private void saveImage() throws OutOfMemoryError{
        // Hides the label-source panel through its onClick case, if a listener was set, before the
        // capture.
        per_seteleLabel_layout.performClick();
        try {
            String dir = Constants.getPicPath();
            File file = new File(dir);
            if (!file.exists())
                file.mkdirs();

            // Each save writes a new file named after the current time in milliseconds with a
            // ".jpg" suffix, so earlier saves are kept.
            PersonalityLabelActivity.this.savePicPath = dir + File.separator + System.currentTimeMillis() + ".jpg";
            // WriteToFile gets quality 100. On success, the media refresh and the changed button
            // text follow.
            if (ImageUtils.writeToFile(savePicPath, getBitmapByView(per_pic_rela), 100)) {
                ToastUtils.showCenter(PersonalityLabelActivity.this, R.string.image_save_success);
                AppUtil.refreshPhoto2(savePicPath);
                save_btn.setText(AppUtil.getRString(R.string.label_share_save_success));
            } else {
                ToastUtils.showCenter(PersonalityLabelActivity.this, R.string.printscreen_err);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showCenter(PersonalityLabelActivity.this, R.string.printscreen_err);
        }

        // Runs whether or not the file was written.
        setTake("3");
        AppUtil.umengCustom(mActivityInstance, "P02_R03_B14");
    }

    /**
     * 标记用户
     *
     * @param type
     */
    private void setTake(String type) {


        StringBuffer sb = new StringBuffer();
        for (String str : shareContents) {
            sb.append(str).append(";");
        }
        AppLogger.sys(sb.toString());

        if (!StringUtils.isBlank(sb.toString()))
            NorderioApi.TakeUserLabel(this, wineDetailBean.getWine_id(), sb.toString(), type);
        isShareSuccess = true;
    }


    private String getShareUrl() {
        return wineDetailBean.getShareUrl();
    }

    /**
     * 将View转换成Bitmap
     *
     * @param relativeLayout
     * @return Bitmap
     */
    public Bitmap getBitmapByView(RelativeLayout relativeLayout) throws OutOfMemoryError{

        int h = relativeLayout.getHeight() - btLineH;
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(),
                h <= 0 ? relativeLayout.getHeight() : h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        relativeLayout.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are taken only for this activity's request, with RESULT_OK and data; the label
        // limit is then checked before placing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            if (countMoveTv >= 10) {
                ToastUtils.show(this, R.string.personality_label_count);
                return;
            }

            String tv = data.getStringExtra("extra_tv");
            // The returned label is placed at moveX and moveY without the slide animation.
            setLabelStr(new TextViewMove(this), tv, moveX, moveY);
        }
    }

    /**
     * Its View parameter matches the signature used for click handlers declared in layouts. It
     * places the typed text at (selectLabelW, topLineH), the left edge at the bottom of the free
     * area, and slides it up. It then clears the field and, unless the login type is -1, asks the
     * server to save the tag; the reply (flag 1026) adds it to the custom flow.
     */
    public void addLabel(View v) {
        if (countMoveTv >= 10) {
            ToastUtils.show(this, R.string.personality_label_count);
            return;
        }
        String tv = per_kin_label_edit.getText().toString();
        if (StringUtils.isBlank(tv)) {
            return;
        }


        TextViewMove textViewMove = new TextViewMove(this);
        setLabelStr(textViewMove, tv, selectLabelW, topLineH);
        setTextVieAnim(textViewMove, textViewMove, topLineH);

        per_kin_label_edit.setText("");

        if(NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1)
        NorderioApi.sendAddWineMark(PersonalityLabelActivity.this, tv, "1");

    }

    /**
     * Shared by every add path. It hides the hints, raises the share button to full opacity and
     * counts the label. It styles the label by the active tab, puts it at (x, y) and adds it as
     * the newest child of per_pic_rela.
     */
    private void setLabelStr(TextViewMove tv, String str, float x, float y) {

        per_hand_layout.setVisibility(View.GONE);
        per_toast_hand.clearAnimation();
        per_toast_hand.setVisibility(View.GONE);
        try {
            btn_option.setAlpha(1.0f);
        } catch (Exception e) {
        }
        countMoveTv++;
        tv.setVisibility(View.VISIBLE);
        tv.setText(str);

        // Labels from the wine tab get tag_label "0" and are not reported. Labels placed while the
        // custom tab shows get "1" and are added to shareContents for setTake.
        if (per_wine_label_xcf.getVisibility() == View.VISIBLE) {
            tv.setBackgroundResource(R.drawable.winelabelbg);
            tv.setTag(R.id.tag_label, "0");
        } else {
            tv.setBackgroundResource(R.drawable.mylabelbg);
            tv.setTag(R.id.tag_label, "1");
            shareContents.add(str);
        }
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) getResources().getDimension(R.dimen.label_pd_left), 0,
                (int) getResources().getDimension(R.dimen.label_pd_right), 0);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // This plain tag is kept apart from the keyed tags set with resource ids, so it does not
        // overwrite tag_label.
        tv.setTag("0");
        tv.setX(x);
        tv.setY(y);
        per_pic_rela.addView(tv);
    }


    public static int top;
    public static int bottom;

    /**
     * Row offsets for setTextVieAnim. Each call appends ten more values, but indexes below 10
     * always read the first ten.
     */
    private List<Integer> listH = new ArrayList<Integer>();

    public void setTextVieAnim(View v, final TextViewMove tv, float y) {
        // currentY, yHight and isRun are single fields that only record the latest slide. Each
        // slide keeps its own position, target and running flag.
        isRun = true;
        Random random = new Random();
        // The free height above the bottom panel, less the top margin, is cut into ten rows. With
        // topLineH 1251 and top 144, h is 110, giving rows at 0, 110, ..., 990.
        int h = (topLineH - top) / 10;
        for (int i = 0; i < 10; i++) {
            listH.add(h * i);
        }
        int index = random.nextInt(10);
        int c = 0;
        // Up to 99 redraws look for a free row; if all ten are taken, the last pick is used even
        // though it repeats a row.
        while (yList.contains(index) && c < 99) {
            index = random.nextInt(10);
            c++;
        }

        yList.add(index);
        yHight = listH.get(index);
        currentY = (int) y;
        final int targetY = yHight;
        final int[] posY = {currentY};
        final boolean[] running = {true};

        // The chosen row is also kept on the label under movetv_seat.
        tv.setTag(R.id.movetv_seat, String.valueOf(index));
        // Every 10 ms the timer thread posts one step to the main looper, which moves the label up
        // 26 px while it is at or below the target. Starting at 1241 for target 110, it takes 44
        // steps to reach 97 and then snaps to 110 on the next tick, about 450 ms in all. Steps
        // posted after the timer is cancelled fall into the else branch and only set the target
        // again.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (posY[0] >= targetY && running[0]) {
                            posY[0] = posY[0] - 26;
                            tv.setY(posY[0]);
                        } else {
                            timer.cancel();
                            running[0] = false;
                            isRun = false;
                            tv.setY(targetY);
                            posY[0] = 0;
                        }
                    }
                }, 0);

            }
        }, 00, 10);

    }

    int currentY;
    private int yHight;
    boolean isRun;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && share_type.getVisibility() == View.GONE) {
            btnClickReturnBeforeActivity(null);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && share_type.getVisibility() == View.VISIBLE) {
            reSetSaveBtnText();
        }
		return true;
    }

    @Override
    public void btnClickReturnBeforeActivity(View v) {
        if (countMoveTv > 0 && !isShareSuccess) {
            CustomDialog.Builder builder = new CustomDialog.Builder(PersonalityLabelActivity.this);
            builder.setMessage(R.string.personal_cancel);
            builder.setNegativeButton(R.string.cancel,
                    new android.content.DialogInterface.OnClickListener() {
						@Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })

                    .setPositiveButton(R.string.ok,
                            new android.content.DialogInterface.OnClickListener() {

								@Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    onBackKeyUp();
                                    dialog.dismiss();
                                }
                            });
            CustomDialog dialog = builder.create("white");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            onBackKeyUp();
        }
    }

    private void shareContent(SHARE_MEDIA share_media) {

        per_seteleLabel_layout.performClick();
        String shareTitle = String.format(AppUtil.getRString(R.string.share_title),
                AppUtil.getRString(R.string.share_image));
        Bitmap mBitmap = getBitmapByView(per_pic_rela);

        Bitmap compress = BitmapUtil.imageZoom(mBitmap);
         
        AppLogger.e("压缩前的图片大小："+mBitmap.getByteCount() + "\n压缩前尺寸："+mBitmap.getWidth()+" * "+mBitmap.getHeight());
        AppLogger.e("压缩后的图片大小："+compress.getByteCount()+ "\n压缩后尺寸："+compress.getWidth()+" * "+compress.getHeight()); 
        UMengShareUtil util = new UMengShareUtil(PersonalityLabelActivity.this);
        util.setPlatform(share_media)
                .setCallBack(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA resultCode) {
						ToastUtils.show(PersonalityLabelActivity.this, R.string.share_success, 0);
					}
					@Override
					public void onError(SHARE_MEDIA resultCode, Throwable e) {
						ToastUtils.show(PersonalityLabelActivity.this, AppUtil.getRString(R.string.share_failure) + "[" + e.getMessage() + "] ", 0);
						AppLogger.e(e.toString());
					}
					@Override
					public void onCancel(SHARE_MEDIA resultCode) {
					}
					@Override
					public void onStart(SHARE_MEDIA resultCode) {
						
					}
				});
        util.withMedia(new UMImage(PersonalityLabelActivity.this, mBitmap));
        util.share();

        share_type.setVisibility(View.GONE);
    }

    /**
     * Intent keys. EXTRA_IMGURL holds the user photo as an http URL or a local path.
     * EXTRA_WINE_DATE holds the serialized WineDetailBean, without which the activity closes.
     */
    public static String EXTRA_IMGURL = "extra_imgurl";
    public static String EXTRA_WINE_DATE = "EXTRA_WINE_DATE";
    public static String EXTRA_WINE_LABEL_IMG = "EXTRA_WINE_LABEL_IMG";

    @ViewInject(R.id.share_wx)
    private ImageView share_wx;
    @ViewInject(R.id.share_wxq)
    private ImageView share_wxq;
    @ViewInject(R.id.save_btn)
    private TextView save_btn;
    @ViewInject(R.id.share_sina)
    private ImageView share_sina;
    @ViewInject(R.id.share_QQ)
    private ImageView share_QQ;
    @ViewInject(R.id.share_cancel)
    private TextView share_cancel;
    @ViewInject(R.id.share_bg)
    private ImageView share_bg;
    /**
     * The share panel; its visibility decides what the back key does.
     */
    @ViewInject(R.id.share_type)
    private RelativeLayout share_type;
    @ViewInject(R.id.rl_btn_share_save_pic)
    private RelativeLayout rl_btn_share_save_pic;
    /**
     * Blur caches, filled once per picture and reused on later flips.
     */
    private Drawable norderioDrawable;
    private Drawable userDrawable;
    /**
     * Callback handed to the ImageBlur.BoxBlurFilter overload in initView, which receives the
     * blurred drawable; the receiver posts its view updates to the main looper.
     */
    public  interface   MyInterface{
    	public void backDrawable(Drawable d);
    }

    

}
