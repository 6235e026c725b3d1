/*
 * Drives a two-page camera screen: page 0 takes or picks a photo, lets the user crop it, uploads
 * it and runs an image search, while page 1 scans live preview frames. In scan mode the
 * accelerometer first has to report a steady phone; then each frame is compressed and sent for
 * auto-cropping and upload, and through ThreadPoolUtils it is also decoded as a barcode. Page
 * changes call changeScanning, which switches the views, the sensor listener and the controller
 * bar between the two modes. Network results come back through onSuccess and onFailure keyed by
 * request code, where they start the next request, show an error, or open a result screen and
 * finish. The tag on pageCamera_ok ("0" capture, "1" upload, "2" waiting) holds the photo-mode
 * state, picPathList, onePath, mLastSearchImgUrl, mSearchByPicIsRunning and scanningCount are
 * shared across these callbacks, and UI timing runs through numbered messages on handler.
 */
package com.norderio.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.CropOverlayView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.norderio.adapter.GuidePageAdapter;
import com.norderio.bean.SearchRecordBean;
import com.norderio.bean.json.HelpInfoBean;
import com.norderio.bean.json.InspectImageBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.ScanningBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.bean.json.ShareConfigBean;
import com.norderio.bean.json.SimilarBean;
import com.norderio.bean.json.UploadImgBean;
import com.norderio.bean.json.UploadWineImageBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.camera.ICameraView;
import com.norderio.camera.TakePhotoPresenter;
import com.norderio.camera.search.ImageSearchView;
import com.norderio.camera.search.SinglePicAutoCropPresenter;
import com.norderio.config.SysConfig;
import com.norderio.database.MySimilarDBTask;
import com.norderio.database.SearchRecordDBTask;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.http.retrofit.BaseErrorStatus;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.support.file.FileManager;
import com.norderio.support.imagetool.ImageTool;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.popup.VerficationQuestionPopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomViewPager;
import com.norderio.ui.widget.DrawView;
import com.norderio.ui.widget.LeftRightImageView;
import com.norderio.ui.widget.OpenCVCameraView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BitmapUtil;
import com.norderio.utils.ColorUtils;
import com.norderio.utils.Constants;
import com.norderio.utils.FrescoUtil;
import com.norderio.utils.GlideImageLoader;
import com.norderio.utils.ListUtils;
import com.norderio.utils.LowSpeedClickListener;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.SpringHelper;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ThreadPoolUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.likebamboo.imagechooser.ui.PhotoActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ViewPageCameraActivity extends OpenCVCameraView implements View.OnClickListener, ICameraView, ImageSearchView {

    public static final String SEARCH_ID = "search_id";
    private static final String HAS_SAVE_SAMPLE_IMG = "hasSample";
    public static final String ADVERT = "advert";
    public static final String IMAGE_PATH = "image_path";
    /**
     * Size limit passed to BitmapUtil.imageZoom for a manually cropped picture before it is saved
     * and uploaded in onCameraOkClick; scanCallback passes its own limit of 180 for preview
     * frames.
     */
    public static final int UPLOAD_IMG_MAX_SIZE = 98;
    public static Dialog dialog_hint;
    @Bind(R.id.gl_surface_view_point_cloud)
    GLSurfaceView mGlSurfaceViewPointCloud;
    @ViewInject(R.id.pagecamera_pageview)
    private CustomViewPager viewPager;
    @ViewInject(R.id.pagecamera_camera)
    private SurfaceView mSurfaceView;
    @ViewInject(R.id.page_camera_showimg)
    private ImageView page_camera_showimg;
    @ViewInject(R.id.page_loading)
    private View page_loading;
    @ViewInject(R.id.page_camera_tip3)
    private ImageView page_camera_tip3;
    @ViewInject(R.id.page_hint)
    private ImageView page_hint;

    @ViewInject(R.id.pageCamera_cancel)
    private TextView pageCamera_cancel;
    @ViewInject(R.id.pageCamera_tv_search)
    private TextView pageCamera_tv_search;
    /**
     * The tag on this button is the photo-mode state read by onCameraOkClick through
     * getTag().toString(). onCreate stores the Integer 0, which prints as "0" and so behaves like
     * the string "0" set later; "1" means a picture is shown and ready to upload, "2" means an
     * upload or search is in flight.
     */
    @ViewInject(R.id.pageCamera_ok)
    private ImageView pageCamera_ok;
    @ViewInject(R.id.pageCamera_flash)
    private ImageView pageCamera_flash;
    /**
     * Two things are read from this button: its text chooses the action in onClick (album, delete
     * and retake, or next page), and its visibility acts as a mode flag, since it is VISIBLE in
     * photo mode and scan callbacks return early while it is.
     */
    @ViewInject(R.id.pageCamera_photo)
    private TextView pageCamera_photo;
    @ViewInject(R.id.pageCamera_tools)
    private RelativeLayout pageCamera_tools;
    @ViewInject(R.id.pageCamera_hint)
    private ImageView pageCamera_hint;
    /**
     * Scan-line image, animated up and down in scan mode and left to right by setCrop.
     */
    @ViewInject(R.id.pageCamera_aminImage)
    private LeftRightImageView aminImage;
    @ViewInject(R.id.pageCamera_aminImage_layout)
    private RelativeLayout pageCamera_aminImage_layout;
    @ViewInject(R.id.pageview_bottom_rela)
    private RelativeLayout pageview_bottom_rela;

    @ViewInject(R.id.page_scanning_tv_prompt)
    private TextView page_scanning_tv_prompt;
    @ViewInject(R.id.pagecamera_scanning_toast)
    private TextView pagecamera_scanning_toast;

    @ViewInject(R.id.pageCamera_sample)
    private ImageView pageCamera_sample;

    @Bind(R.id.ll_btn_tip_upload_img)
    LinearLayout mLlBtnTipUploadImg;
    @Bind(R.id.ll_btn_tip_take_photo)
    LinearLayout mLlBtnTipTakePhoto;


    /**
     * Points into the page that is currently active; initView sets it to the first page, and
     * setContent moves it, together with pageRelatCrop, page_delete and page_many, to another
     * page.
     */
    private CropImageView pageCropImage;
    private RelativeLayout pageRelatCrop;
    /**
     * Paths returned by the photo picker when several pictures are chosen; message 8 broadcasts
     * them.
     */
    public ArrayList<String> paths;
    private ImageView page_many, page_delete;
    private TextView pageHelp;
    /**
     * Last bitmap shown in the crop view; reTake and onDestroy recycle it, so any code that keeps
     * a reference must not draw it after either has run.
     */
    private Bitmap showBitmap;
    /**
     * Slides the status text left by 1080 px in 500 ms; its end listener starts a second animation
     * from +1080 px back to 0, so one marquee cycle takes about one second.
     */
    private TranslateAnimation trAnim;
    /**
     * Pager pages in order; removePageView removes an entry at the same index from both this list
     * and picPathList, so the two lists must stay index-aligned.
     */
    private ArrayList<View> listViews;
    private GuidePageAdapter guidePageAdapter;
    private DrawView dr;
    private Toast toast;
    private CameraControllerViewHolder mCameraController;
    /**
     * Guide-mode end point reached through message 5: opens the wine detail screen with an empty
     * WineSimpleDataBean and closes this screen.
     */
    private void startWineDetailActivity() {
        dismissProgressDialog();
        Intent intent = new Intent();
        WineDetailActivity.setIntentClass(this, intent, new WineSimpleDataBean());
        startActivity(intent);
        finish();
    }

    /**
     * Held so that showDialog can refuse to stack a second "not recognised" dialog while one is
     * still showing.
     */
    private CustomDialog mNotWineDialog;
    private SoundPool soundPool;
    /**
     * Search id taken from the 1015 upload response and passed on to searchWineResult and to the
     * no-result screen.
     */
    private String mSearchId;
    private Runnable mTopRightMoveRunnable;

    /**
     * Nine thumbnail slots and their delete buttons, filled by initView from the manuImage and
     * many_delete fields in matching order; message 3 redraws them from picPathList.
     */
    private RelativeLayout[] manyImage;
    private ImageView[] manyDeletes;
    @ViewInject(R.id.many_gonelinear)
    private ImageView many_gonelinear;
    @ViewInject(R.id.many_linear)
    private LinearLayout many_linear;
    @ViewInject(R.id.many_preview1)
    private RelativeLayout manuImage1;
    @ViewInject(R.id.many_delete1)
    private ImageView many_delete1;
    @ViewInject(R.id.many_preview2)
    private RelativeLayout manuImage2;
    @ViewInject(R.id.many_delete2)
    private ImageView many_delete2;
    @ViewInject(R.id.many_preview3)
    private RelativeLayout manuImage3;
    @ViewInject(R.id.many_delete3)
    private ImageView many_delete3;
    @ViewInject(R.id.many_preview4)
    private RelativeLayout manuImage4;
    @ViewInject(R.id.many_delete4)
    private ImageView many_delete4;
    @ViewInject(R.id.many_preview5)
    private RelativeLayout manuImage5;
    @ViewInject(R.id.many_delete5)
    private ImageView many_delete5;
    @ViewInject(R.id.many_preview6)
    private RelativeLayout manuImage6;
    @ViewInject(R.id.many_delete6)
    private ImageView many_delete6;
    @ViewInject(R.id.many_preview7)
    private RelativeLayout manuImage7;
    @ViewInject(R.id.many_delete7)
    private ImageView many_delete7;
    @ViewInject(R.id.many_preview8)
    private RelativeLayout manuImage8;
    @ViewInject(R.id.many_delete8)
    private ImageView many_delete8;
    @ViewInject(R.id.many_preview9)
    private RelativeLayout manuImage9;
    @ViewInject(R.id.many_delete9)
    private ImageView many_delete9;
    /**
     * Paths of the pictures shown on the pages, in page order; reTake clears it and setCrop
     * indexes it with pageInt.
     */
    private ArrayList<String> picPathList = new ArrayList<String>();
    /**
     * Paths that setCrop has already processed, so each page's picture is cropped and scaled only
     * once.
     */
    private ArrayList<String> picPathListContains = new ArrayList<String>();
    /**
     * Index of the selected pager page, set by onPageSelected; 0 is photo mode and 1 is scan mode.
     */
    private int pageInt = 0;
    private final int photoSelect = 0x3001;
    /**
     * Request code for the photo picker opened by openPhotoList; onActivityResult handles it.
     */
    private final int myPhotoSelect = 0x3002;
    private final int searchClass = 0x3003;
    public static final Integer ACTION_SCAN_BAR_CODE = 1001;
    /**
     * Request code whose result carries "result_type" and "result_string" extras, read in
     * onActivityResult.
     */
    public static final int REQUEST_SCAN = 1203;
    /**
     * Integer-truncated accelerometer reading from the previous sensor event, compared against the
     * next one in sensorEventListener.
     */
    private int mX, mY, mZ;
    /**
     * Read from the "search_guide_mode" intent extra; in guide mode onCameraOkClick skips the
     * upload, and the value is forwarded to result screens.
     */
    private boolean isUserGuideMode = false;
    /**
     * Width of the picked bitmap before setPicture scales it, and width after scaling to
     * DrawView.ovaW; reTake resets only the first.
     */
    private int formerSizeWidth = 0,blowUPSizeWidth = 0;

    /**
     * Failed-scan counter: it starts at 1 and grows by one on each failure, and once it exceeds
     * maxScanningCount showDialog replaces the rescan. Worked case: 1 to 2, 3, 4, then 5 > 4, so
     * the fourth failure in a row opens the dialog.
     */
    private int scanningCount = 1, maxScanningCount = 4;
    /**
     * True only while scan mode is active, set by changeScanning; 5008 responses are ignored while
     * it is false.
     */
    private boolean isSetFock = false;
    public int phoneW;
    public int phoneH;
    /**
     * Path of the last picture handled: a picked photo, an uploaded crop or a saved scan frame.
     * Result screens receive it as the IMAGE_PATH extra.
     */
    private String onePath;
    /**
     * Image URL returned by the 5005 upload; it is searched from there and reused by the question
     * popup for request 1087.
     */
    private String imspectImageUrl;
    /**
     * Handler created on the thread that builds the activity, which runs the UI work for every
     * numbered message below; several messages re-post others with delays, so removeMessages calls
     * elsewhere stop those chains.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Guide-mode chain: the picture at onePath is shown at once, message 4 clicks OK
                // after one second, and message 5 then opens the detail screen two seconds later.
                case 0:
                    initView();
                    if (isUserGuideMode) {
                        page_loading.setVisibility(View.GONE);
                        onPictureCallback(onePath);
                        handler.sendEmptyMessageDelayed(4, 1000);
                    } else {
                        if (!isUserGuideMode) {
                            page_hint.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessageDelayed(6, 3000);
                        }
                    }

                    break;
                // Sent by setPicture: shows the OK button with the search icon once a picture is
                // on screen.
                case 1:
                    pageCamera_ok.setVisibility(View.VISIBLE);
                    pageCamera_ok.setImageResource(R.drawable.btn_search_photo);
                    break;
                case 2:
                    setBtVis(View.VISIBLE);
                    break;
                case 4:
                    pageCamera_ok.performClick();
                    handler.sendEmptyMessageDelayed(5, 2000);
                    break;
                // Redraws the thumbnail strip. With two pictures, slots 0 and 1 show those files
                // with delete buttons, slot 2 shows the add-camera icon without a delete button,
                // and slots 3 to 8 are hidden.
                case 3:
                    for (int i = 0; i < manyImage.length; i++) {
                        if (i < picPathList.size()) {
                            manyImage[i]
                                    .setBackgroundDrawable(BitmapDrawable
                                            .createFromPath(picPathList.get(i)));
                            manyImage[i].setVisibility(View.VISIBLE);
                            manyDeletes[i].setVisibility(View.VISIBLE);
                        } else if (picPathList.size() == i) {
                            manyImage[i]
                                    .setBackgroundResource(R.drawable.btn_many_cam);
                            manyImage[i].setVisibility(View.VISIBLE);
                            manyDeletes[i].setVisibility(View.INVISIBLE);
                        } else {
                            manyImage[i].setVisibility(View.INVISIBLE);

                        }
                    }
                    break;
                case 5:
                    startWineDetailActivity();
                    break;
                case 6:
                    page_hint.setVisibility(View.GONE);
                    break;
                // Sent two seconds after a capture in onCameraOkClick; re-enables the take-photo
                // button that was disabled there.
                case 7:
                    if (mCameraController != null) {
                        mCameraController.mBtnLlTakePhoto.setEnabled(true);
                    }
                    break;
                // Hands the several picked paths to a receiver registered under this class name;
                // onActivityResult sends it before finishing the screen.
                case 8:
                    Intent intent = new Intent(ViewPageCameraActivity.class
                            .getName());
                    intent.putStringArrayListExtra(PhotoActivity.EXTRA_PATH,
                            paths);
                    sendBroadcast(intent);
                    break;
                // Puts the screen back into "picture shown, ready to upload" after a failed upload
                // or search: tag "1" makes the next OK click upload the crop again.
                case 9:
                    pageCamera_aminImage_layout.setVisibility(View.GONE);
                    pageCamera_photo.setVisibility(View.VISIBLE);
                    pageCamera_cancel.setVisibility(View.INVISIBLE);
                    pageCamera_tv_search.setVisibility(View.GONE);
                    pageCamera_ok.setTag("1");
                    break;
                // Starts the wait for a steady phone: the listener registered here calls
                // pageSetScanning once readings settle. Without a sensor manager, scanning starts
                // at once.
                case 10:
                    if (mSensorManager != null) {
                        setToast(AppUtil.getRString(R.string.scanning_stable));
                        toastTime = System.currentTimeMillis();
                        mSensorManager.registerListener(sensorEventListener, mSensor,
                                SensorManager.SENSOR_DELAY_NORMAL);
                    } else {
                        pageSetScanning();
                    }
                    break;
                case 11:
                    break;

                // Marquee steps: messages 12, 13 and 16 slide the status text out, and 500 ms
                // later, when the slide-out ends, messages 14, 15 and 17 set the new text that
                // then slides back in.
                case 12:
                    pageCamera_tv_search.startAnimation(trAnim);
                    handler.sendEmptyMessageDelayed(14, 500);
                    break;
                case 13:
                    pageCamera_tv_search.startAnimation(trAnim);
                    handler.sendEmptyMessageDelayed(15, 500);
                    break;
                case 14:
                    pageCamera_tv_search.setText("开始返回结果...");
                    break;
                case 15:
                    pageCamera_tv_search.setText("再耐心稍等...");
                    break;
                case 16:
                    pageCamera_tv_search.startAnimation(trAnim);
                    handler.sendEmptyMessageDelayed(17, 500);
                    break;
                case 17:
                    pageCamera_tv_search.setText("开始搜索...");
                    break;
                // Hides the object-type hint that the 5008 response shows for 1.5 seconds.
                case 18:
                    pagecamera_scanning_toast.setVisibility(View.GONE);
                    break;
                // Sent by setPicture: the crop tip is hidden two seconds after a picture appears.
                case HANDLER_HIDE_CUT_TIP:
                    pageRelatCrop.findViewById(R.id.iv_cut_tip).setVisibility(View.GONE);
                    break;
                // Sent 400 ms after the upload-image tip is clicked: hides the first-use tip and
                // returns to capture state.
                case 19:
                    if (mPageviewBottomFirstTip != null) {
                        mPageviewBottomFirstTip.setVisibility(View.GONE);
                    }
                    reTake();
                    break;
                // Shows a scanned text in a dialog with a copy button; the dialog is skipped when
                // the activity is already destroyed.
                case 20:
                    final String msgText = (String) msg.obj;
                    if (!TextUtils.isEmpty(msgText)) {
                         CustomDialog.Builder builder = new CustomDialog.Builder(mActivityInstance);
                    builder.setTitle("扫描结果");
                    builder.setMessage(msgText);
                    builder.setNegativeButton("复制内容", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface di,
                                            int which) {
                            AppUtil.copyTextToClipboard(mActivityInstance, msgText);
                            di.dismiss();
                        }
                    });
                    if (!mActivityInstance.isDestroyed()) {
                        builder.create().show();
                    }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last image URL sent for search, kept so the verification flows for request 1092 can repeat
     * the search with a key and code.
     */
    private String mLastSearchImgUrl;
    /**
     * Message code for hiding the crop tip; its value stays outside the 0 to 20 range of the other
     * messages.
     */
    public static final int HANDLER_HIDE_CUT_TIP = 1101;
    private static final String TIPS_COUNT = "tips_count";

    /**
     * Takes the picture only when autofocus succeeds; a failed focus takes no picture. The shutter
     * button calls takePicture directly with true as the second argument, this path passes false.
     */
    private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                mTakePhotoPresenter.takePicture(getPictureProvider(), false);
            }
        }
    };

    /**
     * Binding has to run before initView because initView dereferences views of both binding
     * kinds. initView runs here before isUserGuideMode is read from the intent, so during this
     * call the field still holds false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isStatus = false;
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        // Integer 0 here; comparisons go through toString, so it matches "0" like the string tags
        // set later.
        pageCamera_ok.setTag(0);
        page_loading.setVisibility(View.VISIBLE);
        initView();
        isUserGuideMode = getIntent().getBooleanExtra("search_guide_mode", false);
        onePath = getIntent().getStringExtra("picPath");
        trAnim = new TranslateAnimation(0.0f, -1080f, 0.0f, 0.0f);
        trAnim.setDuration(500);
        trAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TranslateAnimation trAnimation = new TranslateAnimation(1080f, 0.0f, 0.0f, 0.0f);
                trAnimation.setDuration(500);
                pageCamera_tv_search.clearAnimation();
                pageCamera_tv_search.startAnimation(trAnimation);
            }
        });

        // The sample button offers to save the bundled sample pictures to the gallery.
        pageCamera_sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSampleImg();
            }
        });
        // The controller bar holds the mode buttons; its currModeIsPhoto flag decides what the
        // take-photo button does.
        mCameraController = new CameraControllerViewHolder(findViewById(R.id.ll_camera_controller));
        // Switches to page 1 without smooth scrolling; onPageSelected then runs
        // changeScanning(false), which starts scan mode.
        mCameraController.mBtnLlScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, false);
            }
        });
        // In photo mode the button acts as the shutter by clicking OK; in scan mode it only
        // returns to page 0, and onPageSelected switches modes.
        mCameraController.mBtnLlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraController.currModeIsPhoto) {
                    pageCamera_ok.performClick();
                } else {
                    viewPager.setCurrentItem(0, false);
                }

            }
        });
    }

    /**
     * Hides the page_camera_scan view and wires it to start a scan when clicked.
     */
    private void initScanAcitivty() {
        findViewById(R.id.page_camera_scan).setVisibility(View.GONE);
        findViewById(R.id.page_camera_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageSetScanning();
            }
        });
    }

    /**
     * Results are split by request code: the picker result feeds a single picture into the crop
     * view, the searchClass result either searches a URL or resets, the verification codes 1087
     * and 1092 retry with the "hci" code, and REQUEST_SCAN hands a decoded string on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == myPhotoSelect && resultCode == Activity.RESULT_OK
                && null != data) {
            // One path is shown here for cropping; more than one is handed on by broadcast and
            // this screen finishes.
            paths = data
                    .getStringArrayListExtra(PhotoActivity.EXTRA_PATH);
            if (!ListUtils.isEmpty(paths)) {
                if (paths.size() == 1) {
                    // Uses the rotation-corrected copy returned by amendRotatePhoto; a null or
                    // missing file shows the "image not found" toast.
                    onePath = BitmapUtil.amendRotatePhoto(paths.get(0),mActivityInstance);
                    if (onePath != null && new File(onePath).exists()) {
                        pageCropImage.setImgPath(onePath);
                        // isResetForm true makes setPicture scale the bitmap to DrawView.ovaW
                        // before it is shown; isSample false starts compression and auto-crop.
                        setPicture(BitmapFactory.decodeFile(onePath), true, false);
                        picPathList.add(onePath);
                    } else {
                        Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Several picks are handed over by broadcast through message 8, and then this
                    // screen finishes. The 500 ms delay applies only when
                    // MyNorderioWebActivity.isCreate is false.
                    Intent intent = new Intent(MainTabhostActivity.class.getName());
                    sendBroadcast(intent);
                    if (MyNorderioWebActivity.isCreate) {
                        handler.sendEmptyMessageDelayed(8, 0);
                    } else {
                        handler.sendEmptyMessageDelayed(8, 500);
                    }
                    finish();
                }
            } else {
                Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
            }
        } else if (searchClass == requestCode && resultCode == Activity.RESULT_OK && null != data) {
            // A "resultint" of 0 means an image URL came back to search; any other value, or a
            // missing extra (default -1), resets the capture.
            if (data.getIntExtra("resultint", -1) == 0) {
                String imgurl = data.getStringExtra("imgurl");
                searchWineWithImgUrl(imgurl, null, null);
            } else {
                remakeImage();
            }
        } else if ((resultCode == Activity.RESULT_OK && requestCode == 1087) || requestCode == 1092) {
            // 1087: 扫码验证, 1092: 拍照搜索验证
            String imgCode = data == null ? null : data.getStringExtra("hci");
            // Given the parentheses above, 1092 enters this branch whatever the result code, while
            // 1087 needs RESULT_OK; an empty "hci" extra does nothing in either case.
            if (!TextUtils.isEmpty(imgCode)) {
                if (requestCode == 1087) {
                    // For 1087 the scan preview restarts, and any exception from it is swallowed.
                    try {
                        pageSetScanning();
                    } catch (Exception e) {
                    }
                } else if (requestCode == 1092) {
                    // The verification code goes in as the third argument, with "norderio" as the
                    // key.
                    if (TextUtils.isEmpty(mLastSearchImgUrl)) {
                        dismissProgressDialog();
                    } else {
                        showProgressCancelFalse(AppUtil.getRString(R.string.loadings));
                        // The last image URL is searched again with the key "norderio" and the
                        // verification code. Without a URL only the progress dialog is dismissed.
                        searchWineWithImgUrl(mLastSearchImgUrl, "norderio", imgCode);
                    }
                }
            }
        } else if (requestCode == REQUEST_SCAN && data != null) {
            // result_type 1 passes the decoded string to onAnalyzeSuccess, 2 shows a failure
            // toast, and any other value is ignored.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            switch (bundle.getInt("result_type")) {
                case 1:
                    onAnalyzeSuccess(bundle.getString("result_string"));
                    break;
                case 2:
                    ToastUtils.show(mActivityInstance, "扫描失败，请重试");
                    break;
            }
        }
    }

    /**
     * Full reset after a rejected crop: the marquee messages are removed, the OK tag becomes "0",
     * and the photo button text is set to the delete string and clicked, so onClick takes its
     * delete branch and reTake returns to the live camera.
     */
    private void remakeImage() {
        // 移除跑马灯
        handler.removeMessages(12);
        handler.removeMessages(13);
        handler.removeMessages(16);
        dismissProgressDialog();
        pageCamera_photo.setVisibility(View.VISIBLE);
        pageCamera_cancel.setVisibility(View.INVISIBLE);
        pageCamera_tv_search.setVisibility(View.GONE);
        pageCamera_ok.setTag("0");
        pageCropImage.showCropOverlayView();
        pageCamera_photo.setText(AppUtil.getRString(R.string.acmera_delete));
        pageCamera_photo.performClick();
    }

    /**
     * Handed to the camera code, which runs mAutoFocusCallBack after an autofocus attempt.
     */
    @Override
    public Camera.AutoFocusCallback getAutoFocusCallBack() {
        return mAutoFocusCallBack;
    }

    /**
     * Clicks on the ids below are routed here from initView; the OK button uses its own
     * LowSpeedClickListener and only reaches this switch through the ll tips.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pageCamera_cancel:
                onBackKeyUp();
                break;
            case R.id.pageCamera_ok:
                onCameraOkClick();
                break;
            case R.id.pageCamera_flash:
                // The first time, the flash only toggles through the dialog button; the preference
                // is written right after the dialog is shown, so it appears once even if it is
                // dismissed some other way.
                if (!(boolean) PreferencesUtils.getBoolean(this, "CameraFlash")) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage(R.string.acmera_flash_content);
                    builder.setNegativeButton(R.string.acmera_flash_hint, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface di,
                                            int which) {
                            flashlightState(pageCamera_flash);
                            di.dismiss();
                        }
                    });
                    builder.create().show();
                    PreferencesUtils.putBoolean(this, "CameraFlash", true);
                } else {
                    flashlightState(pageCamera_flash);
                }
                AppUtil.umengCustom(mActivityInstance, "P04_R01_B01");
                break;
            case R.id.pageCamera_photo:
                // The photo button's text chooses the branch. Text that the tip buttons set
                // literally reaches the first two branches only when it equals the matching string
                // resource; any other text, including the "next" string, moves to the following
                // page.
                if (pageCamera_photo.getText().toString().equals(AppUtil.getRString(R.string.acmera_photo))) {
                    // isGuest runs on the io scheduler and its result is used on the main thread:
                    // 1 is passed to PhotoActivity.createIntent for a guest and 9 otherwise.
                    Flowable.just(1).map(new Function<Integer, Boolean>() {
                        @Override
                        public Boolean apply(Integer integer) throws Exception {

                            return isGuest();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    openPhotoList(aBoolean ? 1 : 9);
                                }
                            })
                            .subscribe();

                } else if (pageCamera_photo.getText().toString().equals(AppUtil.getRString(R.string.acmera_delete))) {
                    if (mPageviewBottomFirstTip != null) {
                        mPageviewBottomFirstTip.setVisibility(View.GONE);
                    }
                    reTake();
                } else {
                    // Moves one page forward and closes the thumbnail strip if it is open.
                    if (many_linear.getVisibility() == View.GONE) {
                        viewPager.setCurrentItem(pageInt + 1);
                    } else {
                        many_linear.setVisibility(View.GONE);
                        viewPager.setCurrentItem(pageInt + 1);
                    }
                }

                break;
            case R.id.many_gonelinear:
                many_linear.setVisibility(View.GONE);
                break;
            // 提示按钮
            case R.id.pageCamera_hint:
                try {
                    // Camera mode is inferred from the photo button's visibility and selects share
                    // config "27" or "28". A configured URL domain, or else the IP domain, opens
                    // in the inner browser; without either a local hint dialog is shown.
                    boolean isCameraMode = pageCamera_photo.getVisibility() == View.VISIBLE;
                    ShareConfigBean shareConfig = SysConfig.getShareConfigBean(isCameraMode ? "27" : "28");
                    String shareUrl = null;
                    if (shareConfig != null) {
                        shareUrl = shareConfig.getUrl_domain();
                        if (TextUtils.isEmpty(shareUrl)) {
                            shareUrl = shareConfig.getIp_domain();
                        }
                    }
                    if (TextUtils.isEmpty(shareUrl)) {
                        final Dialog dialog_hint = new Dialog(this, R.style.camera_dialog_hint);
                        if (isCameraMode) {
                            View view_hint = View.inflate(this, R.layout.dialog_camera_hint, null);
                            dialog_hint.setContentView(view_hint);
                        } else {
                            View view_hint = View.inflate(this, R.layout.dialog_camera_hint2, null);
                            view_hint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog_hint.dismiss();
                                }
                            });
                            dialog_hint.setContentView(view_hint);
                            // Until "scanningHint1" is set, closing the scan-mode hint restarts
                            // the wait for a steady phone through messages 10 and 11.
                            if (!(boolean) PreferencesUtils.getBoolean(
                                    this, "scanningHint1")) {
                                dialog_hint.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        handler.sendEmptyMessageDelayed(10, 200);
                                        handler.sendEmptyMessageDelayed(11, 0);
                                    }
                                });
                            }
                        }
                        dialog_hint.setCanceledOnTouchOutside(true);
                        dialog_hint.show();
                    } else {
                        Utility.openInnerBrowser(mActivityInstance, shareUrl);
                    }
                } catch (OutOfMemoryError e) {
                }
                break;
            case R.id.page_many:
                // Shows the thumbnail strip; message 3 fills it 100 ms later.
                many_linear.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(3, 100);
                break;
            case R.id.page_help:
                // Opens the help page from domain id "8", or a built-in address when none is
                // configured.
                Utility.openInnerBrowser(this, "",
                        SysConfig.getDomainIdUrl("8") == null ? "http://app.sample-help.example/html/camera_help.html" : SysConfig.getDomainIdUrl("8"), 0);
                AppUtil.umengCustom(mActivityInstance, "P04_R02_B01");
                break;
            case R.id.ll_btn_tip_upload_img:
                // Sets the text, then clicks, so onClick picks its branch from that text; 400 ms
                // later message 19 hides the tip and retakes.
                pageCamera_photo.setText("相册");
                pageCamera_photo.performClick();
                handler.sendEmptyMessageDelayed(19, 400);
                break;
            case R.id.ll_btn_tip_take_photo:
                pageCamera_photo.setText("重拍");
                pageCamera_photo.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Debounced by mCameraBtnLock, which an 800 ms timer releases. The tag picks the action: "0"
     * captures, "1" uploads the shown picture (cropped by hand or as stored), and anything else,
     * including "2", clicks cancel.
     */
    private void onCameraOkClick() {
        if (mCameraBtnLock.isLock()) {
            AppLogger.e("pageCamera_ok:isLock");
            return;
        }
        mCameraBtnLock.lock();
        if (pageCamera_ok.getTag().toString().equals("0")) {
            AppLogger.e("pageCamera_ok:0");
            // Capture: the take-photo button stays disabled for two seconds (message 7) and paging
            // stays off until reTake turns it on again.
            mTakePhotoPresenter.takePicture(getPictureProvider(), true);
            if (mCameraController != null) {
                mCameraController.mBtnLlTakePhoto.setEnabled(false);
            }
            handler.sendEmptyMessageDelayed(7, 2000);
            viewPager.setPagingEnabled(false);
            AppUtil.umengCustom(mActivityInstance, "P04_R01_B03");
            if (mPageviewBottomFirstTip != null) {
                mPageviewBottomFirstTip.setVisibility(View.GONE);
            }
        } else if (pageCamera_ok.getTag().toString().equals("1")) {
            AppLogger.e("pageCamera_ok:1");
            try {
                // Stops any pending AI auto-crop so a late selection box cannot move the crop
                // window during the upload.
                mPicAutoCropPresenter.cancelTheRunningTask();
                if (!isUserGuideMode) {
                    pageCamera_tv_search.setVisibility(View.VISIBLE);
                    pageCamera_tv_search.setText("正在上传图片...");
                    String imgPath = null;
                    // A crop window moved by hand is cut out, zoomed to UPLOAD_IMG_MAX_SIZE and
                    // saved; otherwise the stored path is used. A null path throws and is caught,
                    // leaving imgPath null, while a blank but non-null one goes through
                    // compressPic1.
                    if (pageCropImage.isMove()) {//手动裁剪
                        AppLogger.e("takePicture", "before getCroppedImage()");
                        Bitmap croppedImage = pageCropImage.getCroppedImage();
                        AppLogger.e("takePicture", "after getCroppedImage()");
                        File file = BitmapUtil.saveBitmapOnly(BitmapUtil.imageZoom(croppedImage, UPLOAD_IMG_MAX_SIZE));
                        AppLogger.e("图片处理：保存完毕:" + file.length() / 1024);
                        imgPath = file.getPath();
                        AppLogger.e("takePicture", "getCroppedImage()Size:" + file.length());
                        AppUtil.umengCustom(mActivityInstance, "P04_R01_B04");
                    } else {
                        try {
                            if (StringUtils.isBlank(pageCropImage.getImgPath())) {
                                if (pageCropImage.getImgPath() == null) {
                                    throw new IllegalStateException("image path not ready");
                                }
                                imgPath = ImageTool.compressPic1(this, pageCropImage.getImgPath(), 9);
                                AppUtil.umengCustom(mActivityInstance, "P04_R01_B05");
                            } else {
                                imgPath = pageCropImage.getImgPath();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // No usable path: an error toast, reset through message 9, and the lock is
                    // released at once instead of after 800 ms.
                    if (StringUtils.isBlank(imgPath)) {
                        ToastUtils.show(this, R.string.upload_img_error);
                        resetViewOnCancelOrFail();
                        mCameraBtnLock.unlock();
                        return;
                    }


                    // Tag "0" marks a photo upload; its 5005 response with that tag starts the
                    // image search.
                    FileApi.sendImageUploadByFilePath(this, imgPath, "0");

                    onePath = imgPath;
                    stopFlash(pageCamera_flash);
                } else {
                    // Guide mode uploads nothing; the flow continues through the handler's delayed
                    // messages.
                    pageCropImage.setCropOverlayViewGone();
                }
                pageCamera_photo.setVisibility(View.INVISIBLE);
                pageCamera_cancel.setVisibility(View.INVISIBLE);
                pageCamera_aminImage_layout.setVisibility(View.GONE);
                showProgressCancelFalse(AppUtil.getRString(R.string.loadings));
                pageCamera_ok.setVisibility(View.GONE);
                // Tag "2" means waiting for the upload and search, so a further OK click goes to
                // cancel.
                pageCamera_ok.setTag("2");
            } catch (OutOfMemoryError e) {
                onBackKeyUp();
            }
        } else {
            pageCamera_cancel.performClick();
        }
        // 延时解锁
        try {
            // The unlock runs on a Timer thread 800 ms later; if scheduling throws, the lock is
            // released right away.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mCameraBtnLock.unlock();
                }
            }, 800);
        } catch (Exception e) {
            mCameraBtnLock.unlock();
        }
    }

    /**
     * Starts the picker under myPhotoSelect and turns off the flash.
     */
    private void openPhotoList(int type) {
        startActivityForResult(PhotoActivity.createIntent(this, type),
                myPhotoSelect);
        stopFlash(pageCamera_flash);
        AppUtil.umengCustom(mActivityInstance, "P04_R01_B02");
    }

    /**
     * Returns to live capture: the auto-crop is cancelled, tag set to "0", picPathList cleared,
     * the crop page hidden, paging enabled, and the bottom bar animated back, which is the reverse
     * of the animation in setPicture.
     */
    private void reTake() {
        mPicAutoCropPresenter.cancelTheRunningTask();
        handler.sendEmptyMessage(2);
        pageCamera_ok.setTag("0");
        pageCamera_photo.setVisibility(View.VISIBLE);
        pageCamera_photo.setText(AppUtil.getRString(R.string.acmera_photo));
        pageRelatCrop.setVisibility(View.GONE);
        pageCamera_tools.setVisibility(View.VISIBLE);
        picPathList.clear();
        pageCamera_cancel.setVisibility(View.VISIBLE);
        formerSizeWidth = 0;
        pageCamera_tv_search.setVisibility(View.GONE);
        // The crop view drops its image before showBitmap is recycled, so it no longer holds the
        // recycled bitmap.
        pageCropImage.setImageResource(0);
        if (showBitmap != null && !showBitmap.isRecycled()) {
            showBitmap.recycle();
            AppLogger.e(this.getLocalClassName() + "  -- >showBitmap.recycle()");
        }
        setBtVis(View.VISIBLE);
        viewPager.setPagingEnabled(true);
        // The bar fades from opaque to transparent white while the photo button's stroke and text
        // go from dark grey to white; spring values above 1 are skipped.
        SpringHelper.start(1, new SpringHelper.SimpleListener() {

            @Override
            public void onUpdate(float currValue) {
                if (currValue <= 1) {
                    String caculateColor = ColorUtils.caculateColor("#ffffffff", "#00ffffff", currValue);
                    pageview_bottom_rela.setBackgroundColor(Color.parseColor(caculateColor));

                    String caculateColor2 = ColorUtils.caculateColor("#ff333333", "#ffffffff", currValue);
                    ((GradientDrawable) pageCamera_photo.getBackground()).setStroke(AppUtil.dip2px(mActivityInstance, 1), Color.parseColor(caculateColor2));
                    pageCamera_photo.setTextColor(Color.parseColor(caculateColor2));
                }
            }
        });
        mCameraController.photoMode();
        pageCamera_ok.setVisibility(View.INVISIBLE);
    }

    /**
     * 保存样张到指定目录
     */
    private void checkSampleImg() {
        // The stored flag only changes the dialog wording. Confirming copies four bundled sample
        // pictures into Constants.getPicPath(), records the flag and asks the gallery to index
        // each copied file.
        boolean flag = PreferencesUtils.getBoolean(this, HAS_SAVE_SAMPLE_IMG);
        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        final DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String savePath = Constants.getPicPath();
                String tempPath0 = savePath + "/source-0.jpg";
                String tempPath1 = savePath + "/source-1.jpg";
                String tempPath2 = savePath + "/source-2.jpg";
                String tempPath3 = savePath + "/source-3.jpg";

                File tempFile0 = new File(tempPath0);
                File tempFile1 = new File(tempPath1);
                File tempFile2 = new File(tempPath2);
                File tempFile3 = new File(tempPath3);

                FileManager.copyAssetsFile(ViewPageCameraActivity.this, "img/source-0.jpg", tempFile0);
                FileManager.copyAssetsFile(ViewPageCameraActivity.this, "img/source-1.jpg", tempFile1);
                FileManager.copyAssetsFile(ViewPageCameraActivity.this, "img/source-2.jpg", tempFile2);
                FileManager.copyAssetsFile(ViewPageCameraActivity.this, "img/source-3.jpg", tempFile3);

                ToastUtils.show(ViewPageCameraActivity.this, "保存完成");
                PreferencesUtils.putBoolean(ViewPageCameraActivity.this, HAS_SAVE_SAMPLE_IMG, true);
                dialog.dismiss();

                AppUtil.updateGallery(tempPath0);
                AppUtil.updateGallery(tempPath1);
                AppUtil.updateGallery(tempPath2);
                AppUtil.updateGallery(tempPath3);
            }
        };

        if (flag) {
            showDialog(R.string.request_save_sample_pic_again, R.string.cancel, cancelListener, R.string.need, confirmListener);
        } else {
            showDialog(R.string.request_save_sample_pic, R.string.not_now, cancelListener, R.string.need, confirmListener);

        }
    }

    /**
     * Cancels the auto-crop task, drops the photo presenter, recycles the shown bitmap,
     * unregisters the accelerometer, releases the sound pool and cancels any toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPicAutoCropPresenter != null) {
            mPicAutoCropPresenter.cancelTheRunningTask();
        }
        if (mTakePhotoPresenter != null) {
            mTakePhotoPresenter = null;
        }
        if (showBitmap != null && !showBitmap.isRecycled()) {
            showBitmap.recycle();
            AppLogger.e(this.getLocalClassName() + "  -- >showBitmap.recycle()");
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(sensorEventListener);
        }
        if (soundPool != null) {
            soundPool.release();
        }
        try {
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Schedules the hint to hide after three seconds, builds the slot arrays, wires the click
     * listeners, sets up the first-use tips, inflates the two pager pages and gets the
     * accelerometer. The handler's message 0 calls it again.
     */
    private void initView() {
        handler.sendEmptyMessageDelayed(6, 3000);
        manyImage = new RelativeLayout[]{manuImage1, manuImage2, manuImage3,
                manuImage4, manuImage5, manuImage6, manuImage7, manuImage8,
                manuImage9};
        manyDeletes = new ImageView[]{many_delete1, many_delete2,
                many_delete3, many_delete4, many_delete5, many_delete6,
                many_delete7, many_delete8, many_delete9};
        // Rapid repeat clicks go to onFastClick, which does nothing, so only single clicks reach
        // onCameraOkClick.
        pageCamera_ok.setOnClickListener(new LowSpeedClickListener() {
            @Override
            protected void onSingleClick() {
                onCameraOkClick();
            }

            @Override
            protected void onFastClick() {

            }
        });
        pageCamera_cancel.setOnClickListener(this);
        pageCamera_flash.setOnClickListener(this);
        pageCamera_photo.setOnClickListener(this);
        mLlBtnTipTakePhoto.setOnClickListener(this);
        mLlBtnTipUploadImg.setOnClickListener(this);
        many_gonelinear.setOnClickListener(this);
        pageCamera_hint.setOnClickListener(this);
        // Each slot's tag is its index, so a click selects the page at that index.
        for (int i = 0; i < manyImage.length; i++) {
            manyImage[i].setTag(i);
            manyImage[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    many_linear.setVisibility(View.GONE);
                    viewPager.setCurrentItem(Integer.valueOf(v.getTag()
                            .toString()));
                }
            });
        }

        // Removes the page and path at the slot's index, then redraws the strip 10 ms later.
        for (int i = 0; i < manyDeletes.length; i++) {
            manyDeletes[i].setTag(i);
            manyDeletes[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    removePageView(Integer.valueOf(v.getTag().toString()));
                    handler.sendEmptyMessageDelayed(3, 10);
                }
            });
        }
        // Returning true consumes every touch, so touches on the open strip do not reach the views
        // beneath it.
        many_linear.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });

        // First-use tips run only while "CameraHint3" is unset and guide mode is off; skipping
        // them or opening the sample sets the flag.
        if (!(boolean) PreferencesUtils.getBoolean(this, "CameraHint3")) {
            if (!isUserGuideMode) {
                page_camera_showimg.setVisibility(View.VISIBLE);
                mTvBtnSkipTips.setVisibility(View.VISIBLE);
                mTvBtnSkipTips
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                page_camera_showimg.setVisibility(View.GONE);
                                mTvBtnSkipTips.setVisibility(View.GONE);
                                PreferencesUtils.putBoolean(
                                        ViewPageCameraActivity.this, "CameraHint3", true);
                            }
                        });
                page_camera_tip3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pageCamera_sample.setVisibility(View.VISIBLE);
                        page_camera_tip3.setVisibility(View.GONE);
                        String path = FileManager.getFilesDirPath()
                                + File.separator + "search_sample.jpeg";
                        if (!(boolean) PreferencesUtils.getBoolean(
                                mActivityInstance, "CameraHint3")
                                && !isUserGuideMode) {
                            mPageviewBottomFirstTip.setVisibility(View.VISIBLE);
                        }
                        // isSample true shows the bundled sample without Luban compression or AI
                        // auto-crop.
                        setPicture(BitmapFactory.decodeFile(path), false, true);
                        picPathList.add(path);
                        PreferencesUtils.putBoolean(
                                ViewPageCameraActivity.this, "CameraHint3", true);
                    }
                });
                page_camera_showimg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        page_camera_showimg.setVisibility(View.GONE);
                        mTvBtnSkipTips.setVisibility(View.GONE);
                        page_camera_tip3.setVisibility(View.VISIBLE);
                        pageCamera_sample.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        listViews = new ArrayList<View>();
        // Both pages use the same layout; the first page supplies the crop view, help link and
        // delete and many buttons, and the second page supplies the DrawView.
        View firstPage = View.inflate(this, R.layout.item_viewpage_view, null);
        pageCropImage = (CropImageView) firstPage
                .findViewById(R.id.page_crop_image);

        pageHelp = (TextView) firstPage.findViewById(R.id.page_help);
        pageHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pageHelp.setOnClickListener(this);
        pageRelatCrop = (RelativeLayout) firstPage.findViewById(R.id.page_relat_crop);

        page_delete = (ImageView) firstPage.findViewById(R.id.page_delete);
        page_many = (ImageView) firstPage.findViewById(R.id.page_many);
        page_delete.setOnClickListener(this);
        page_many.setOnClickListener(this);
        // Touching the crop overlay cancels the AI auto-crop, so a result that arrives later does
        // not override the user's adjustment.
        pageCropImage.getCropOverlayView().setOnMoveListener(new CropOverlayView.OnMoveListener() {
            @Override
            public void onActionDown() {
                mPicAutoCropPresenter.cancelTheRunningTask();
            }

            @Override
            public void onMove() {
            }
        });
        firstPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFocus();
            }
        });
        listViews.add(firstPage);
        View secondPage = View.inflate(this, R.layout.item_viewpage_view, null);
        dr = (DrawView) secondPage.findViewById(R.id.page_drawview);
        dr.rX = 0;
        dr.rY = 0;
        secondPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFocus();
            }
        });

        listViews.add(secondPage);

        guidePageAdapter = new GuidePageAdapter(listViews);
        viewPager.setAdapter(guidePageAdapter);
        // Page 0 switches to camera mode and page 1 to scan mode; pageInt follows the selection.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                pageInt = arg0;
                switch (arg0) {
                    case 0:
                        changeScanning(true);
                        break;
                    case 1:
                        changeScanning(false);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (mSensorManager == null) {
            AppLogger.d("deveice not support SensorManager");
        }
        ((GradientDrawable) pageCamera_photo.getBackground()).setStroke(AppUtil.dip2px(mActivityInstance, 1), Color.WHITE);
        ((GradientDrawable) pageCamera_cancel.getBackground()).setStroke(AppUtil.dip2px(mActivityInstance, 1), Color.WHITE);
    }

    /**
     * flag true is camera mode and false is scan mode. Camera mode hides the scan pad and line,
     * cancels toasts, unregisters the accelerometer and clears isSetFock. Scan mode shows them,
     * resets scanningCount, sets isSetFock and starts the steady-phone wait after 200 ms.
     */
    public void changeScanning(boolean flag) {

        if (flag) {// 相机模式
            DrawView.setDrawPad(false);
            dr.postInvalidate();
            page_scanning_tv_prompt.setVisibility(View.GONE);
            pageCamera_aminImage_layout.setVisibility(View.GONE);
            pageCamera_aminImage_layout.setPadding(0, 0, 0, 0);
            aminImage.setImageResource(R.drawable.search_scan_line);
            pageCamera_photo.setVisibility(View.VISIBLE);
            if (toast != null) {
                toast.cancel();
            }
            setPageHiht(flag);
            isSetFock = false;
            mSensorManager.unregisterListener(sensorEventListener);
        } else {// 扫码模式
            pageCamera_ok.setVisibility(View.GONE);
            pageCamera_photo.setVisibility(View.INVISIBLE);
            DrawView.setDrawPad(true);
            dr.postInvalidate();
            page_scanning_tv_prompt.setVisibility(View.VISIBLE);
            pageCamera_aminImage_layout.setVisibility(View.VISIBLE);
            pageCamera_aminImage_layout.setPadding(0, AppUtil.dip2px(this, 10), 0, AppUtil.dip2px(this, 29));
            aminImage.setImageResource(R.drawable.search_scan_line2);
            setPageHiht(flag);
            // The sound pool is made once and loads a single sound; the 1087 success path plays
            // sound id 1, the id SoundPool gives the first loaded sound.
            if (soundPool == null) {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                soundPool.load(this, R.raw.di, 1);
            }
            aminImage.startScanningAnim();
            scanningCount = 1;// 重置扫码次数
            isSetFock = true;
            handler.sendEmptyMessageDelayed(10, 200);
            handler.sendEmptyMessageDelayed(11, 0);
        }
        mCameraController.setMode(flag);
        showPointClound(!flag);// 打开或关闭光点云
    }


    /**
     * Swaps the hint image for the mode and restarts its three-second hide timer; the pending
     * message 6 is removed first so an older timer cannot hide the new hint early.
     */
    private void setPageHiht(boolean flag) {
        if (flag) {
            page_hint.setImageResource(R.drawable.tips_1);
        } else {
            page_hint.setImageResource(R.drawable.tips_3);
        }
        page_hint.setVisibility(View.VISIBLE);
        if (handler.hasMessages(6)) {
            handler.removeMessages(6);
        }
        handler.sendEmptyMessageDelayed(6, 3000);
    }

    /**
     * Posts to the main looper, so it works from sensor and network callbacks; the previous toast
     * is cancelled, and nothing is shown in photo mode (photo button visible).
     */
    private void setToast(final String msg) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                if (pageCamera_photo.getVisibility() == View.VISIBLE) {
                    return;
                }
                toast = Toast.makeText(ViewPageCameraActivity.this,
                        msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, AppUtil.dip2px(ViewPageCameraActivity.this, 186)); // 设置Toast显示位置
                toast.show();
            }
        });
    }

    /**
     * Shows or hides the whole controller bar with the mode buttons.
     */
    private void setBtVis(int flag) {
        mCameraController.mControllerView.setVisibility(flag);

    }

    /**
     * Moves the crop-view and button references to the page at index and reattaches the click
     * listeners there.
     */
    public void setContent(int index) {
        View secondPage = listViews.get(index);
        pageCropImage = (CropImageView) secondPage
                .findViewById(R.id.page_crop_image);
        pageRelatCrop = (RelativeLayout) secondPage
                .findViewById(R.id.page_relat_crop);
        page_delete = (ImageView) secondPage.findViewById(R.id.page_delete);
        page_many = (ImageView) secondPage.findViewById(R.id.page_many);
        page_delete.setOnClickListener(this);
        page_many.setOnClickListener(this);
    }

    /**
     * Removes the path and page at index and resets the adapter; an exception, such as an index
     * with no entry, is swallowed. When one page is left, the screen goes back to capture state on
     * the first page.
     */
    private void removePageView(int index) {
        try {
            picPathList.remove(index);
            listViews.remove(index);
            guidePageAdapter.setList(listViews);
            viewPager.setAdapter(guidePageAdapter);
            guidePageAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        if (listViews.size() == 1) {
            handler.sendEmptyMessage(2);
            pageCamera_ok.setTag("0");
            pageCamera_tools.setVisibility(View.VISIBLE);
            pageCamera_photo.setText(AppUtil.getRString(R.string.acmera_photo));
            setContent(0);
            many_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Pages are capped at nine, matching the nine thumbnail slots; at the cap the photo button is
     * hidden instead of offering "next".
     */
    private void addPageView() {
        if (listViews.size() < 9) {
            View secondPage = View.inflate(this, R.layout.item_viewpage_view,
                    null);
            listViews.add(secondPage);
            guidePageAdapter.notifyDataSetChanged();
            pageCamera_photo.setText(AppUtil.getRString(R.string.acmera_next));
            if (pageCamera_photo.getVisibility() != View.VISIBLE) {
                pageCamera_photo.setVisibility(View.VISIBLE);
            }
        } else {
            pageCamera_photo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For the current page's picture, done once per path: the crop is cut out, scaled to
     * DrawView.ovaW wide, and sets the size of the scan-line view. Worked case: a 540 px crop with
     * ovaW 1080 gives sWidth 2.0 and aWidth 0.5.
     */
    public void setCrop(boolean isScroll) {
        if (picPathList.size() > pageInt) {
            if (!picPathListContains.contains(picPathList.get(pageInt))) {
                pageCropImage.setCropOverlayViewGone();
                Bitmap cropImage = pageCropImage.getCroppedImage();

                int cWidth = cropImage.getWidth();
                int cHeight = cropImage.getHeight();
                float sWidth = ((float) DrawView.ovaW) / cropImage.getWidth();
                float aWidth = ((float) cropImage.getWidth()) / DrawView.ovaW;

                Matrix matrix = new Matrix();
                matrix.postScale(sWidth, sWidth);
                cropImage = Bitmap.createBitmap(cropImage, 0, 0, cWidth, cHeight,
                        matrix, true);
                int wi = cropImage.getWidth();
                int hi = cropImage.getHeight();
                ViewGroup.LayoutParams lp = aminImage.getLayoutParams();
                lp.height = hi;
                lp.width = wi;
                aminImage.invalidate();
                aminImage.clearAnimation();

                // Taller than the pad: a left-right sweep. With aWidth 0.5, begin is (0.95 - 0.5)
                // / 2 = 0.225, so the sweep runs from -0.225 to -0.725 and back over 4000 * 0.5 =
                // 2000 ms.
                if (hi > DrawView.ovaH) {
                    float begin = (0.95f - aWidth) / 2;
                    aminImage.startLeftRightAnim(-begin, -begin - aWidth, -begin - aWidth, -begin, (long) (4000 * aWidth));
                } else {
                    aminImage.startLeftRightAnim();
                }
                pageCropImage.setImageBitmap(cropImage);
                picPathListContains.add(picPathList.get(pageInt));
            }

        }
    }

    /**
     * Called with a captured file; the decoded bitmap is shown unscaled and the path is added to
     * picPathList.
     */
    @Override
    public void onPictureCallback(String path) {
        setPicture(BitmapFactory.decodeFile(path), false, false);
        picPathList.add(path);
    }

    @Override
    public void showPicture(Bitmap bitmap) {
        setPicture(bitmap, false,false);
    }

    /**
     * Shows the bitmap, then, unless it is the sample, saves and compresses it on a pool thread
     * before starting the AI auto-crop. isResetForm true scales it to DrawView.ovaW wide. Finally
     * the screen moves into the "ready to upload" state.
     */
    private void setPicture(final Bitmap bitmapSrc, boolean isResetForm, boolean isSample) {
        AppLogger.e("takePicture:", "setPicture");

        if (pageCropImage ==null){
            return;
        }
        pageCropImage.setImageBitmap(bitmapSrc);
        if (!isSample) {
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Per Luban's ignoreBy, files under 200 KB are kept as is; compressed output
                    // goes to Constants.getPicTempPath().
                    Luban.with(mActivityInstance)
                            .load(BitmapUtil.saveBitmapOnly(bitmapSrc))                                   // 传人要压缩的图片
                            .ignoreBy(200)                                  // 忽略不压缩图片的大小
                            .setTargetDir( Constants.getPicTempPath())                        // 设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    showProgressDialog();
                                    AppLogger.e("图片处理：onStart");
                                }

                                @Override
                                public void onSuccess(final File file) {
                                    try {
                                        AppLogger.e("图片处理：保存完毕:" + file.length() / 1024);
                                        // The compressed file becomes the crop view's image path,
                                        // which onCameraOkClick uploads when the crop is untouched
                                        // and setSelectBox decodes for scaling.
                                        pageCropImage.setImgPath(file.getPath());
                                        AppLogger.e("takePicture:", "upload file size:" + file.length());
                                        mPicAutoCropPresenter.autoCropImageByAi(file);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression resets the screen through message 9.
                                    resetViewOnCancelOrFail();
                                    AppLogger.e("鲁班压缩出错", e);
                                }
                            }).launch();    //启动压缩

                }
            });

        }


        // A null bitmap returns here, before the UI switches, so the screen stays in its previous
        // state.
        if (!isResetForm) {
            showBitmap = bitmapSrc;
            if (showBitmap == null) {
                return;
            }
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            try {
                showBitmap = bitmapSrc;
                if (showBitmap == null) {
                    ToastUtils.show(this, R.string.cant_found_select_image);
                    return;
                }
                int swidth = showBitmap.getWidth();
                int sheight = showBitmap.getHeight();
                formerSizeWidth = swidth;
                // Scale to fit the pad width: a 3000 px wide picture with ovaW 1080 gives s =
                // 0.36, so formerSizeWidth is 3000 and blowUPSizeWidth 1080.
                float s = ((float) DrawView.ovaW) / showBitmap.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(s, s);
                showBitmap = Bitmap.createBitmap(showBitmap, 0, 0,
                        swidth, sheight, matrix, true);
                blowUPSizeWidth = showBitmap.getWidth();
                pageCropImage.setImageBitmap(showBitmap);

            } catch (OutOfMemoryError e) {
                ToastUtils.show(this, R.string.camera_oom);
                return;
            }
        }
        AppLogger.e("takePicture:", "setPicture1");
        pageCamera_tools.setVisibility(View.GONE);
        handler.sendEmptyMessage(1);
        // Tag "1" makes the next OK click upload; the lock is released here so that click is
        // accepted.
        pageCamera_ok.setTag("1");
        mCameraBtnLock.unlock();

        pageRelatCrop.setVisibility(View.VISIBLE);
        pageRelatCrop.findViewById(R.id.iv_cut_tip).setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(HANDLER_HIDE_CUT_TIP, 2000);
        pageCropImage.setGuidelines(1);
        pageCamera_photo.setText(AppUtil.getRString(R.string.acmera_delete));
        pageCamera_cancel.setVisibility(View.INVISIBLE);
        setBtVis(View.GONE);
        viewPager.setPagingEnabled(false);
        // The reverse of reTake: the bar fades from transparent to opaque white, and the photo
        // button stroke and text go from white to dark grey.
        SpringHelper.start(1, new SpringHelper.SimpleListener() {

            @Override
            public void onUpdate(float currValue) {
                if (currValue <= 1) {
                    String caculateColor = ColorUtils.caculateColor("#00ffffff", "#ffffffff", currValue);
                    pageview_bottom_rela.setBackgroundColor(Color.parseColor(caculateColor));

                    String caculateColor2 = ColorUtils.caculateColor("#ffffffff", "#ff333333", currValue);
                    ((GradientDrawable) pageCamera_photo.getBackground()).setStroke(AppUtil.dip2px(mActivityInstance, 1), Color.parseColor(caculateColor2));
                    pageCamera_photo.setTextColor(Color.parseColor(caculateColor2));
                }
            }
        });
    }

    /**
     * Converts the exception code to a message through BaseActivity.getNetErrStr.
     */
    private void toastNetErr(HttpException exception) {
        toastNetErr(BaseActivity.getNetErrStr(exception.getExceptionCode()));
    }

    /**
     * Resets the screen, then shows a dialog that cannot be cancelled: cancel leaves the screen,
     * and retry clicks OK, which by then carries tag "1" from message 9 and uploads the crop
     * again.
     */
    private void toastNetErr(String msg) {
        resetViewOnCancelOrFail();
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                        onBackKeyUp();
                    }
                });
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface di, int which) {
                pageCamera_ok.performClick();
                di.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Stops the marquee and shows a non-cancellable dialog with the user's picture, an example
     * image and a cropping guide. Retry runs remakeImage, search-anyway searches imgUrl and
     * restarts the marquee, and the help and close buttons swap the two panels.
     */
    public void showTipsDialog(final String url, String typeDesc, final String imgUrl, String deformityImg) {
        handler.removeMessages(12);
        handler.removeMessages(13);
        handler.removeMessages(16);
        pageCamera_tv_search.setVisibility(View.GONE);

        final Dialog searchErr = new Dialog(this, R.style.camera_dialog_hint);
        View tipsView = View.inflate(this, R.layout.activity_kachasearchtips, null);
        View typehelp = tipsView.findViewById(R.id.stips_typehelp);
        View stips_close = tipsView.findViewById(R.id.stips_close);
        final View stips_linear1 = tipsView.findViewById(R.id.stips_linear1);
        final View stips_linear2 = tipsView.findViewById(R.id.stips_linear2);
        TextView stips_typedesc = (TextView) tipsView.findViewById(R.id.stips_typedesc);
        TextView retry = (TextView) tipsView.findViewById(R.id.take_photo_again);
        TextView still_search = (TextView) tipsView.findViewById(R.id.still_search);
        ImageView stips_user_image = (ImageView) tipsView.findViewById(R.id.stips_user_image);
        SimpleDraweeView iv_photo_tip2 = (SimpleDraweeView) tipsView.findViewById(R.id.iv_photo_tip2);

        ImageView stips_errimg = (ImageView) tipsView.findViewById(R.id.stips_errimg);

        stips_typedesc.setText(typeDesc);
        GlideImageLoader.loadImage(stips_user_image, url);
        GlideImageLoader.loadImage(stips_errimg, deformityImg);
        FrescoUtil.playGifRes(iv_photo_tip2, R.drawable.cut_pic_guide);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remakeImage();
                searchErr.dismiss();
                AppUtil.umengCustom(mActivityInstance, "10009");
            }
        });
        still_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWineWithImgUrl(imgUrl, null, null);
                handler.sendEmptyMessage(12);
                searchErr.dismiss();
                AppUtil.umengCustom(mActivityInstance, "10010");
            }
        });
        typehelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stips_linear1.setVisibility(View.GONE);
                stips_linear2.setVisibility(View.VISIBLE);

            }
        });
        stips_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stips_linear1.setVisibility(View.VISIBLE);
                stips_linear2.setVisibility(View.GONE);
            }
        });
        searchErr.setContentView(tipsView);
        searchErr.setCancelable(false);
        searchErr.show();
    }
    /**
     * Ignored while a search is running; the flag is cleared by the 1082/1092 responses, the 1092
     * failure and the question popup. A blank URL re-triggers the upload by forcing tag "1",
     * unlocking and clicking OK.
     */
    private void searchWineWithImgUrl(@Nonnull String imgUrl, String key, String verifcationCode) {
        if(mSearchByPicIsRunning) {
            return;
        }
        if  (StringUtils.isBlank(imgUrl)) {
            pageCamera_ok.setTag("1");
            mCameraBtnLock.unlock();
            pageCamera_ok.performClick();
        } else {
            mLastSearchImgUrl = imgUrl;
            FileApi.searchWineLabel(this, null, imgUrl, key, verifcationCode);
            mSearchByPicIsRunning = true;
        }
    }
    /**
     * Per request code: 1087 counts a failed scan unless photo mode is showing; 1092 shows the
     * error and clears the search flag; 5005 and 5008 report only when the tag is "0"; 55028001
     * only closes progress; 1015 and 1016 show the error dialog.
     */
    @Override
    public void onFailure(HttpException error, String msg, int requestCode,
                          Object tag, String failInfo, String errorCode) {
        super.onFailure(error, msg, requestCode, tag, failInfo, errorCode);
        switch (requestCode) {
            case 1087: // scan search
                dismissProgressDialog();
                if (pageCamera_photo.getVisibility() == View.VISIBLE) {
                    AppLogger.sys("pageCamera_photo.getVisibility() : " + pageCamera_photo.getVisibility());
                    return;
                }
                scanningCount++;
                if (scanningCount > maxScanningCount) {
                    showDialog();
                } else {
                    pageSetScanning();
                }
                break;
            case 1092: // photo search
                toastNetErr(error);
                mSearchByPicIsRunning = false;
                break;
            case 5005:
                if (tag.toString().equals("0")) {
                    toastNetErr(error);
                }
                break;
            case 5008:
                if(tag.toString().equals("0")){
                    toastNetErr(error);
                }
                break;
            case 55028001:
                dismissProgressDialog();
                break;
            case 1015:
                toastNetErr(error);
                break;
            case 1016:
                toastNetErr(error);
                break;
            default:
                break;
        }
    }

    /**
     * tag must be the Integer request code that produced the question. For 1087 the scan image is
     * re-uploaded with the key and answer; for 1092 the last URL is searched again with them.
     */
    private void showQuestionPopup(QuestionImgBean bean, final Object tag) {
        new VerficationQuestionPopup(mActivityInstance, bean, new NorderioOnClickListener<HashMap<CharSequence, CharSequence>>() {

            @Override
            public void onClick(HashMap<CharSequence, CharSequence> extra) {
                CharSequence answer = extra.get("answer");
                CharSequence key = extra.get("key");
                switch ((Integer) tag) {
                    case 1087: {
                        FileApi.uploadScanningImg(mActivityInstance, imspectImageUrl, "", key.toString(), answer.toString());
                        break;
                    }
                    case 1092: {
                        mSearchByPicIsRunning  = false;
                        if  (TextUtils.isEmpty(mLastSearchImgUrl)) {
                            dismissProgressDialog();
                        } else {
                            showProgressCancelFalse(AppUtil.getRString(R.string.loadings));
                            searchWineWithImgUrl(mLastSearchImgUrl, key.toString(), answer.toString());
                        }
                        break;
                    }
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onCancel() {

            }
        }).showPopupWindow();
    }

    /**
     * Dispatch by request code: 1087 scan results, 55028001 verification questions, 5008 AI box
     * results, 5005 upload results, 1082 and 1092 search results, and 1015 upload-and-search-id
     * results.
     */
    @Override
    public void onSuccess(Object obj, int requestCode, Object tag) {
        super.onSuccess(obj, requestCode, tag);
        switch (requestCode) {
            case 1087: { // scan search
                dismissProgressDialog();
                if (pageCamera_photo.getVisibility() == View.VISIBLE) {
                    return;
                }
                ScanningBean bean = (ScanningBean) obj;
                // Accepted scan: with one match the detail screen opens, otherwise the result
                // list. A null match list returns before anything opens.
                if (bean.getResult().getAccept().equals("1")) {// 扫码成功
                    soundPool.play(1, 1, 1, 0, 0, 1);
                    Intent intentScanning = new Intent();
                    intentScanning.putExtra( "activity_name", ViewPageCameraActivity.class
                            .getName());
                    if(bean.getMatch() == null){
                        return;
                    }
                    if (bean.getMatch().size() == 1) {
                        ScanningBean.MatchWine wine = bean.getMatch().get(0);
                        WineDetailActivity.setIntentClass(this,intentScanning, new WineSimpleDataBean(wine.getWine_id(),wine.getSign(),wine.getYear()));
                        intentScanning.putExtra(IMAGE_PATH,onePath);
                    } else {
                        // IMAGE_PATH is put twice; the later putExtra replaces the first, so
                        // onePath is the value sent.
                        Gson gson = new Gson();
                        intentScanning.setClass(ViewPageCameraActivity.this,
                                SearchResultActivity.class)
                                .putExtra("search_guide_mode", isUserGuideMode)
                                .putExtra(IMAGE_PATH, imspectImageUrl)
                                .putExtra("scanning_match",
                                        gson.toJson(bean.getMatch()))
                                .putExtra(IMAGE_PATH, onePath)
                                .putExtra("Caller", MyNorderioWebActivity.class.getSimpleName());
                    }
                    startActivity(intentScanning);

                    Intent intentScanningNorderio = new Intent(
                            MyNorderioWebActivity.class.getName());
                    sendBroadcast(intentScanningNorderio);

                    AppUtil.umengCustom(mActivityInstance, "success_of_scan");
                    finish();
                } else { //扫码失败 识别不了
                    // These result codes end the attempt without counting it; APP_1_20100 opens
                    // HCIWebViewActivity, whose result comes back through onActivityResult under
                    // this request code with an "hci" extra.
                    if(bean.getResult().getCode().equals("APP_1_10087")){
                        handleResultCode(bean.getResult());
                        pageCamera_aminImage_layout.setVisibility(View.GONE);
                        break;
                    }else if ("APP_1_20100".equalsIgnoreCase(bean.getResult().getCode())) {
                        HCIWebViewActivity.open(mActivityInstance,requestCode);
                       break;
                    } else if ("APP_1_12001".equalsIgnoreCase(bean.getResult().getCode())) {
                        handleResultCode(bean.getResult());
                       break;
                    }


                    // Any other rejection counts as a failure, and message 10 then re-registers
                    // the steady-phone wait.
                    scanningCount++;
                    if (scanningCount > maxScanningCount) {
                        showDialog();
                    } else {
                        pageSetScanning();
                    }
                    handler.sendEmptyMessageDelayed(10, 200);
                }
                break;
            }

            case 55028001: {
                dismissProgressDialog();
                QuestionImgBean questionBean = (QuestionImgBean) obj;
                if (questionBean != null) {
                    // Flag "1" asks a question in the popup; otherwise the description is shown as
                    // an error dialog.
                    if ("1".equals(questionBean.getFlag())) {
                        showQuestionPopup(questionBean, tag);
                    } else {
                        showErrCodeDesDialog(questionBean.getDesc(), 1);
                    }
                }
                break;
            }

            case 5008:
            {
                InspectImageBean bean = (InspectImageBean) obj;
                // Processed only in scan mode. An image of type 1 is cropped to the AI box and
                // uploaded, another type counts as a failure with a hint, and a response without
                // success uploads the crop anyway.
                if (bean != null && isSetFock) {
                    if (bean.isSuccess()) {
                        if (bean.getImagetype() == 1) {
                            FileApi.uploadScanningImg(ViewPageCameraActivity.this, cropTheImageFromScan(tag, bean), "");

                        } else {
                            scanningCount++;
                            if (scanningCount > maxScanningCount) {
                                showDialog();
                            } else {
                                handler.removeMessages(18);
                                // The hint shows the type description, with the line break the
                                // replace adds, for 1.5 seconds, and scanning restarts.
                                String typeDesc = bean.getTypedesc().replace("是", "是\n");// 加个换行
                                pagecamera_scanning_toast.setText(typeDesc);
                                pagecamera_scanning_toast.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(18, 1500);
                                pageSetScanning();
                            }
                        }
                    } else {
                        FileApi.uploadScanningImg(ViewPageCameraActivity.this, cropTheImageFromScan(tag, bean), "");
                    }
                }
                break;
            }
            case 5005: {
                UploadWineImageBean uploadImgBean = (UploadWineImageBean) obj;
                // Only the photo upload (tag "0") continues here: status "0" starts the search and
                // the marquee, any other status shows the error dialog.
                imspectImageUrl = uploadImgBean.getUrl();
                if (tag.toString().equals("0")) {// 上传照片
                    if (uploadImgBean.getStatus().equals("0")) {
                        searchWineWithImgUrl(imspectImageUrl, null, null);
                        handler.sendEmptyMessage(12);
                    } else {
                        toastNetErr(getNetErrStr());
                    }
                }
                break;
            }

            case 1082:
            case 1092: { // photo search
                // Cleared first so a new search can start whatever the outcome.
                mSearchByPicIsRunning = false;
                SearchResultBean searchResultBean = (SearchResultBean) obj;
                if (null == searchResultBean) {
                    ToastUtils.show(this, getResources().getString(R.string.search_result_err));
                    handler.sendEmptyMessage(9);
                    Intent intentScanningNorderio = new Intent(
                            MyNorderioWebActivity.class.getName());
                    sendBroadcast(intentScanningNorderio);
                    return;
                }
                dismissProgressDialog();
                ResultBean result = searchResultBean.getResult();
                // By operator precedence this reads accept "0" OR (no similar results AND request
                // 1082); a rejection retakes, and most of these codes then return without opening
                // a screen.
                if(result.getAccept().equals("0") || ListUtils.isEmpty(searchResultBean.getSimilar()) && 1082 == requestCode){
                    reTake();
                    if ("APP_1_20100".equalsIgnoreCase(result.getCode())) {
                        HCIWebViewActivity.open(mActivityInstance,requestCode);
                        return;
                    } else  if(result.getCode().equals("APP_1_10087")||"APP_1_20013".equals(result.getCode())|| "APP_1_20006".equals(result.getCode())){
                        handleResultCode(result,getResources().getString(R.string.search_result_err));
                        return;
                    } else if(1082 == requestCode){
                        if("APP_1_10082".equals(result.getCode())) {
                            String sendImgUrl = (String)tag;
                            startActivity(CommitWineInfoActivity.createIntent(mActivityInstance,sendImgUrl));
                            finish();
                        } else {
                            handleResultCode(result);
                        }
                        return;
                    } else if("APP_1_12001".equals(result.getCode())) {
                        // APP_1_12001 and a rejection with help info continue below to the
                        // no-result screen; without help info the screen closes.
                        handleResultCode(result);
                    } else if (searchResultBean.getHelpinfo() == null){
                        finish();
                        return;
                    }
                }
                String searchId = searchResultBean.getSearch_id();
                Intent intent = new Intent();
                intent.putExtra( "activity_name", ViewPageCameraActivity.class
                        .getName());
                intent.putExtra("search_id", searchResultBean);
                // For a rejection the intent is replaced by
                // SearchNoResultAndRetryActivity.createIntent, so the class and extras set just
                // before are discarded and only the result bean is put back under "search_id".
                if ("0".equalsIgnoreCase(result.getAccept())) { // 不符合
                    intent.setClass(ViewPageCameraActivity.this,
                            SearchNoResultActivity.class)
                            .putExtra(IMAGE_PATH, onePath)
                            .putExtra("search_id", mSearchId);
                    HelpInfoBean help_info = searchResultBean.getHelpinfo();
                    intent.putExtra("title", help_info.getTitle());
                    intent.putExtra("notes", help_info.getNotes());
                    intent = SearchNoResultAndRetryActivity.createIntent(mActivityInstance, imspectImageUrl, "未能自动识别", SearchNoResultAndRetryActivity.CONTENT_HAS_JOINED_THE_QUEUE, null, searchId, "type_result");
                    intent.putExtra("search_id", searchResultBean);
                } else if (searchResultBean.getAdvert() != null && !StringUtils.isBlank(searchResultBean.getAdvert().getFile_path())) {// 广告
                    // An advert with a file path opens the result list with the advert;
                    // range_return 1 opens a detail screen directly; anything else opens the
                    // result list.
                    intent.setClass(this, SearchResultActivity.class)
                            .putExtra("Caller", MyNorderioWebActivity.class.getSimpleName())
                            .putExtra("search_guide_mode", isUserGuideMode)
                            .putExtra(IMAGE_PATH, onePath)
                            .putExtra("search_id", searchResultBean);
                    intent.putExtra(ADVERT, searchResultBean.getAdvert());
                } else if (searchResultBean.getRange_return() == 1) {
                    if(requestCode == 1082) {
                        SearchResultBaseBean similar = searchResultBean.getSimilar().get(0);
                        WineSimpleDataBean wineSimpleData = new WineSimpleDataBean(similar,similar.getWlable_img(),false);
                        WineDetailActivity.setIntentClass(this, intent, wineSimpleData);
                    } else {
                        openWineDerail(intent, searchResultBean.getMatch());
                    }
                } else {  // 识别出有多个 -> 搜索结果界面
                    intent.setClass(this, SearchResultActivity.class)
                            .putExtra("Caller", MyNorderioWebActivity.class.getSimpleName())
                            .putExtra("search_guide_mode", isUserGuideMode)
                            .putExtra(IMAGE_PATH, onePath)
                            .putExtra("search_id", searchResultBean);
                    intent.putExtra(ADVERT, searchResultBean.getAdvert());
                }
                // Every path that reaches this point opens the chosen screen, broadcasts to
                // MyNorderioWebActivity's receiver and closes this screen.
                startActivity(intent);
                Intent sendIntent = new Intent(
                        MyNorderioWebActivity.class.getName());
                sendBroadcast(sendIntent);
                finish();
                break;
            }

            case 1015: {
                UploadImgBean uploadBean = (UploadImgBean) obj;
                // Accept "0" reports the error and resets; otherwise the search id is kept and the
                // result query follows with the returned image URL.
                if ("0".equalsIgnoreCase(uploadBean.getResult().getAccept())) {
                    dismissProgressDialog();
                    handleResultCode(uploadBean.getResult(), R.string.upload_img_error);
                    handler.sendEmptyMessage(9);
                } else {
                    mSearchId = uploadBean.getSearch_id();
                    NorderioApi.searchWineResult(this, mSearchId, "wine", "", "ch", null, uploadBean.getImg_url(), "");
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Tag sent with autoCropByAi: the compressed frame plus the original frame size, so
     * cropTheImageFromScan can scale the returned box.
     */
    private class ScanUnit {
        private int inspectWidth;
        private int inspectheight;
        private Bitmap src;
    }

    /**
     * Uses the crop view's image path as the user picture in the dialog.
     */
    @Override
    public void showTipsDialog(String typeDesc, String imgUrl, String deformityImg) {
        showTipsDialog(pageCropImage.getImgPath(), typeDesc, imgUrl, deformityImg);
    }

    /**
     * Moves the crop window to the AI box only while the user has not moved it and the tag is "1".
     * Box coordinates are in bitmap pixels and get scaled to the shown image size.
     */
    @Override
    public void setSelectBox(InspectImageBean.ObjPosiBean objPositon) {
        if (pageCropImage.isMove()||!"1".equals(pageCamera_ok.getTag())) {return;}
        if (objPositon == null) return;
        Bitmap bm = BitmapFactory.decodeFile(pageCropImage.getImgPath());
        float scaleRateX = 1;
        float scaleRateY = 1;
        if (bm != null){

            float bitmapWidth = bm.getWidth();
            float bitmapHeight = bm.getHeight();
            int[] imgSize = com.norderio.utils.ViewUtils.getRealImgShowSize(pageCropImage.getImageView());
            float imageViewWidth= imgSize[0];
            float imageViewHeight = imgSize[1];
            // Worked case: a 1000 x 2000 bitmap shown at 500 x 1000 gives rates 0.5 and 0.5, so a
            // box at (200, 400) of 300 x 600 becomes (100, 200) of 150 x 300. With zero sizes the
            // rates stay 1.
            if (bitmapWidth > 0 && bitmapHeight > 0 && imageViewWidth>0 && imageViewHeight>0){
                scaleRateX= imageViewWidth/bitmapWidth;
                scaleRateY= imageViewHeight/bitmapHeight;
            }
        }

        float left= objPositon.getLeft();
        float top= objPositon.getTop();
        float width = objPositon.getWidth();
        float height = objPositon.getHeight();
        left = left*scaleRateX;
        top = top*scaleRateY;
        width = width*scaleRateX;
        height= height*scaleRateY;
        CropOverlayView cropOverlayView = pageCropImage.getCropOverlayView();
        if (cropOverlayView == null){
            return;

        }
        // Reads the span of the current Edge coordinates; simulateTouch then receives left, top,
        // and the right and bottom margins, which with a 500 x 1000 span are 500 - 100 - 150 = 250
        // and 1000 - 200 - 300 = 500.
        float imgLeft = Edge.LEFT.getCoordinate();
        float imgTop = Edge.TOP.getCoordinate();
        float imgRight = Edge.RIGHT.getCoordinate();
        float imgBottom = Edge.BOTTOM.getCoordinate();
        float imgWidth = imgRight - imgLeft;
        float imgHeight = imgBottom - imgTop;
        float viewLeft = left;
        float viewTop = top;

        cropOverlayView.simulateTouch(viewLeft,viewTop,(int)(imgWidth - viewLeft - width),
                (int)(imgHeight - viewTop - height));

    }

    /**
     * A tag that is not a ScanUnit gives null. Without a box, the whole compressed frame is
     * returned; with one, the box is scaled from the original frame to the compressed size.
     */
    private Bitmap cropTheImageFromScan(Object tag, InspectImageBean bean) {
        InspectImageBean.ObjPosiBean objPosiBean = bean.getObj_posi();
        ScanUnit scanUnit = (tag instanceof ScanUnit) ? (ScanUnit) tag : null;
        Bitmap result = null;
        if (scanUnit != null){
            result = scanUnit.src;
            if (objPosiBean != null){
                float inspectW = scanUnit.inspectWidth;
                float inspectH = scanUnit.inspectheight;
                float cropW = result.getWidth();
                float cropH = result.getHeight();
                float rateX= 1;
                float rateY = 1;
                // Worked case: an original of 1080 x 1920 and a compressed frame of 540 x 960 give
                // rates 0.5, so a box at (200, 400) of 300 x 600 crops (100, 200) of 150 x 300.
                if (inspectW > 0 && inspectH > 0 && cropW > 0 && cropH > 0){
                    rateX = cropW / inspectW;
                    rateY = cropH / inspectH;
                }

                result = BitmapUtil.cropBitmap(result, (int) ((float) (objPosiBean.getLeft())*rateX), (int) ((float) (objPosiBean.getTop())*rateY), (int) ((float) (objPosiBean.getWidth())*rateX), (int) ((float) (objPosiBean.getHeight())*rateY));
            }
        }

        return result;
    }

    /**
     * Closes progress, stops the marquee chain and sends message 9, which makes OK upload the crop
     * again.
     */
    private void resetViewOnCancelOrFail() {
        dismissProgressDialog();
        handler.removeMessages(12);
        handler.removeMessages(13);
        handler.removeMessages(16);
        handler.sendEmptyMessage(9);
    }

    /**
     * Time of the last sampled sensor check; checks run at most every 200 ms.
     */
    long time;
    /**
     * Time of the last "hold steady" toast, limiting the reminder to one every three seconds.
     */
    long toastTime;
    private Sensor mSensor;
    private SensorManager mSensorManager;
    /**
     * -1 after a moving sample, 0 after one still sample; a second still sample in a row starts
     * the scan.
     */
    long mark = -1;
    /**
     * Readings are truncated to integers and compared with the previous event. Worked case: (0.4,
     * 9.6, 1.2) then (0.8, 9.9, 1.7) both give (0, 9, 1), so the largest change is 0 and the
     * sample counts as still.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor == null) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                int x = (int) event.values[SensorManager.DATA_X];
                int y = (int) event.values[SensorManager.DATA_Y];
                int z = (int) event.values[SensorManager.DATA_Z];
                int subX = Math.abs(mX - x);
                int subY = Math.abs(mY - y);
                int subZ = Math.abs(mZ - z);
                int max = getMaxValue(subX, subY, subZ);
                // mX, mY and mZ update on every event, but the still check only runs when 200 ms
                // have passed, so it compares consecutive events at that moment.
                if (System.currentTimeMillis() - time > 200) {
                    time = System.currentTimeMillis();
                    // Second still check in a row: the listener unregisters itself and the scan
                    // starts, so scanning begins only once per registration.
                    if (max == 0 && mark == 0) {
                        mSensorManager.unregisterListener(sensorEventListener);

                        setToast(AppUtil.getRString(R.string.scanning_start));
                        pageSetScanning();
                    } else if (max == 0) {
                        mark = 0;
                    } else {
                        mark = -1;
                        if (System.currentTimeMillis() - toastTime > 3000) {
                            toastTime = System.currentTimeMillis();
                            setToast(AppUtil.getRString(R.string.scanning_stable));
                        }
                    }
                }
                mX = x;
                mY = y;
                mZ = z;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    /**
     * Largest of three values, used for the largest per-axis change.
     */
    public int getMaxValue(int a, int b, int c) {
        a = a > b ? a : b;
        a = a > c ? a : c;
        return a;
    }

    /**
     * Time the last scan preview was requested.
     */
    public long tempT = 0;

    private void pageSetScanning() {
        pageSetScanning(true);
    }

    /**
     * restart is passed to requestPreview, which the camera base class provides.
     */
    private void pageSetScanning(boolean restart) {
        tempT=System.currentTimeMillis();
        requestPreview(restart);
    }

    /**
     * Shown once the failure counter passes its limit; rescan resets the counter and restarts the
     * preview, and the other button clicks take-photo, which in scan mode goes back to page 0.
     */
    private void showDialog() {
        if (mNotWineDialog != null && mNotWineDialog.isShowing()) return;
        pageCamera_aminImage_layout.setVisibility(View.GONE);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.camera_scanning_notHigt);
        builder.setNegativeButton(R.string.camera_page_scanning,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pageSetScanning();
                        scanningCount = 1;
                        pageCamera_aminImage_layout.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.camera_page_cam,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mCameraController.mBtnLlTakePhoto.performClick();
                                dialog.dismiss();
                            }
                        });
        mNotWineDialog =  builder.create("white");
        mNotWineDialog.setCanceledOnTouchOutside(false);
        mNotWineDialog.setCancelable(false);
        mNotWineDialog.show();
    }

    /**
     * Builds the image source from the domain URL, wine id, separator and sign. With domain "d/",
     * id "12" and sign "ab" on a "/" separator this gives "d/12/ab". Any added_flag other than "0"
     * counts as collected.
     */
    public void openWineDerail(Intent intent, SimilarBean results) {
        String source = SysConfig.getDomainUrl() + results.getWine_id() + File.separator + results.getSign();
        boolean hasCollect = !results.getAdded_flag().equals("0");

        WineDetailActivity.setIntentClass(this,intent,new WineSimpleDataBean(results,source,hasCollect));
        intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, onePath);

    }

    /**
     * Stores a local search record (picture, search id, user, time), then the match with flag 1
     * and each similar result with flag 0.
     */
    private void saveSearchRecord(SearchResultBean searchResultBean) {
        final SearchRecordBean recordLocalBean = new SearchRecordBean();
        recordLocalBean.setPicPath(onePath);
        recordLocalBean.setSearchId(mSearchId);
        recordLocalBean.setUserId(NordeRioApplication.getInstance().getAccountBean().getUserId());
        recordLocalBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
        SearchRecordDBTask.addOrUpdateMySimilar(recordLocalBean);
        if (searchResultBean.getMatch() != null ){
            MySimilarDBTask.addOrUpdateMySimilar(searchResultBean.getMatch(),mSearchId,1);

        }
        if (!ListUtils.isEmpty(searchResultBean.getSimilar())){
            for (SearchResultBaseBean beans:searchResultBean.getSimilar()
                    ) {
                MySimilarDBTask.addOrUpdateMySimilar(beans,mSearchId,0);
            }
        }

    }

    /**
     * Presenter callbacks: loading shows a progress dialog that cannot be cancelled, network
     * errors and error statuses go through toastNetErr, which also resets the screen.
     */
    @Override
    public void showLoading() {
        showProgressCancelFalse(AppUtil.getRString(R.string.loadings));
    }

    @Override
    public void onNetException(HttpException error) {
        toastNetErr(BaseActivity.getNetErrStr(error.getExceptionCode()));
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void handleErrorStatus(BaseErrorStatus bean) {
        toastNetErr(bean.getDescription());
    }

    /**
     * Each preview frame in scan mode is compressed to 180, saved and sent to autoCropByAi with a
     * ScanUnit tag, which leads to the 5008 response; the uncompressed frame is also queued for
     * barcode decoding.
     */
    @Override
    public void scanCallback(Bitmap bitmap) {
        AppLogger.e("scanCallback", "scanCallback");
        if (pageCamera_photo.getVisibility() == View.VISIBLE){
            return;
        }

        setToast(AppUtil.getRString(R.string.scanning_ing));
        AppLogger.e("扫一扫压缩图片:start");
        Bitmap bitmapZip = BitmapUtil.imageZoom(bitmap,180);
        AppLogger.e("扫一扫压缩图片:end & save");
        onePath = ImageTool.saveBitmapToPath(bitmapZip,10,50);
        AppLogger.e("扫一扫压缩图片:save end");
        ScanUnit tag = new ScanUnit();
        tag.src = bitmapZip;
        if (tag.src != null) {
            tag.inspectWidth = bitmap.getWidth();
            tag.inspectheight = bitmap.getHeight();
        }
        try {

            FileApi.autoCropByAi(mActivityInstance, new File(onePath), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtil.umengCustom(mActivityInstance,"search_scan");

        mRunnable.setBitmap(bitmap);
        ThreadPoolUtils.execute(mRunnable);

    }

    @Bind(R.id.tv_btn_skip_tips)
    TextView mTvBtnSkipTips;

    /**
     * Runnable reused for every frame; setBitmap sets the frame it decodes next.
     */
    private class DecodeBitmapRunnable implements Runnable{
        private Bitmap b;
        public void setBitmap(Bitmap b) {
            this.b = b;
        }

        @Override
        public void run() {
            analyzeBarcode(b);
        }
    }

    private DecodeBitmapRunnable mRunnable = new DecodeBitmapRunnable();
    /**
     * Stops once mStopScanCode is set; a frame that fails to decode is ignored and the next one is
     * tried.
     */
    private void analyzeBarcode(Bitmap b) {
        if (mStopScanCode) {
            return;
        }
        CodeUtils.analyzeBitmap(b, new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                ViewPageCameraActivity.this.onAnalyzeSuccess(result);
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });


    }

    private void onAnalyzeSuccess(String result) {
        URL url = null;
        try {
            url = new URL(result);
            Utility.openInnerBrowser(mActivityInstance,result);
            mStopScanCode = true;
            finish();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            try {
                if (StringUtils.isInteger(result)){
                    NorderioApi.queryWineWithRss14(mActivityInstance,result);
                }
            } catch (Exception ew) {
                ew.printStackTrace();
            }
        }
    }

    /**
     * Set once a URL has opened, so later frames are no longer decoded.
     */
    boolean mStopScanCode;

    /**
     * Holds the mode bar views, bound with ButterKnife to the given view. setMode updates both
     * buttons' icons, indicators and alpha and makes the scan button unclickable while scanning.
     */
    static class CameraControllerViewHolder {
        @Bind(R.id.ll_camera_controller)
        LinearLayout mControllerView;
        @Bind(R.id.btn_ll_scan)
        LinearLayout mBtnLlScan;
        @Bind(R.id.btn_ll_take_photo)
        LinearLayout mBtnLlTakePhoto;
        @Bind(R.id.page_sacn_dian_tv)
        TextView mPageSacnDianTv;
        @Bind(R.id.page_scan_auto)
        TextView mPageScanAuto;
        @Bind(R.id.iv_icon_take_photo)
        ImageView mIvIconTakePhoto;
        @Bind(R.id.iv_indicator_take_photo)
        ImageView mIvIndicatorTakePhoto;
        @Bind(R.id.iv_icon_scan)
        ImageView mIvIconScan;
        @Bind(R.id.iv_indicator_scan)
        ImageView mIvIndicatorScan;
        /**
         * Read by the take-photo button: true means it acts as shutter, false means it switches
         * back to photo mode.
         */
        boolean currModeIsPhoto = true;
        boolean enableScanIconAnimation = false;

        CameraControllerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void photoMode() {
            setMode(true);
        }

        public void scanMode() {
            setMode(false);
        }

        private void setMode(boolean isPhotoMode) {
            currModeIsPhoto = isPhotoMode;
            mIvIconTakePhoto.setImageResource(isPhotoMode ? R.drawable.ic_take_photo : R.drawable.ic_take_photo_default);
            mIvIndicatorTakePhoto.setVisibility(isPhotoMode ? View.VISIBLE : View.INVISIBLE);
            mPageSacnDianTv.setAlpha(isPhotoMode ? 1 : 0.5f);

            boolean isScanMode = !isPhotoMode;
            mIvIconScan.setImageResource(isScanMode ? R.drawable.ic_qr : R.drawable.ic_qr_default);
            mIvIndicatorScan.setVisibility(isScanMode ? View.VISIBLE : View.INVISIBLE);
            mPageScanAuto.setAlpha(isScanMode ? 1 : 0.5f);
            mBtnLlScan.setClickable(!isScanMode);
            if (isScanMode) {
                startScanIconAnimation();
            } else {
                stopScanIconAnimation();
            }
        }

        /**
         * Only clears the flag: the running rotation finishes and then does not restart.
         */
        public void stopScanIconAnimation() {
            enableScanIconAnimation = false;
        }

        /**
         * Each spring run turns the scan icon by up to 180 degrees from its rotation at start;
         * onEnd restarts the animation while the flag is set, so it loops until
         * stopScanIconAnimation.
         */
        public void startScanIconAnimation() {
            enableScanIconAnimation = true;
            SpringHelper.start(180, new SpringHelper.IUpdateListener() {
                private float mMCurrRotation;

                @Override
                public void onStart() {
                    mMCurrRotation = mIvIconScan.getRotation();
                }

                @Override
                public void onEnd() {
                    if (enableScanIconAnimation) {
                        startScanIconAnimation();
                    }
                    mIvIconScan.setRotation(0);
                }

                @Override
                public void onUpdate(float currValue) {
                    if (currValue <= 180) {
                        mIvIconScan.setRotation(mMCurrRotation + currValue);
                    }
                }

            });
        }
    }

    /**
     * First-use tip under the bottom bar; several paths hide it, and the sample tip click shows
     * it.
     */
    @Bind(R.id.pageview_bottom_first_tip)
    LinearLayout mPageviewBottomFirstTip;
    /**
     * Plain flag guarding onCameraOkClick against reentry; setPicture, the 800 ms timer and the
     * blank-path branches release it.
     */
    public class CameraBtnLock {
        private boolean mLock;

        public void lock() {
            mLock = true;
        }

        public void unlock() {
            mLock = false;
        }

        public boolean isLock() {
            return mLock;
        }
    }

    private CameraBtnLock mCameraBtnLock = new CameraBtnLock();
    /**
     * Both presenters get this activity at construction and report back through the ICameraView
     * and ImageSearchView callbacks.
     */
    TakePhotoPresenter mTakePhotoPresenter = new TakePhotoPresenter(this);
    SinglePicAutoCropPresenter mPicAutoCropPresenter = new SinglePicAutoCropPresenter(this);

    /**
     * True from a search request until its 1082/1092 response, its 1092 failure or the question
     * popup, blocking a second searchWineWithImgUrl.
     */
    private boolean mSearchByPicIsRunning = false;
}
