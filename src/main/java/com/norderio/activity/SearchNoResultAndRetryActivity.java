/*
 * Screen shown after a photo search finds no match: it displays the captured photo, a tip title
 * and a message with an optional queue position, and loads one recommended ad. Callers build the
 * launch Intent with createIntent, and initView reads its extras after onCreate inflates the
 * layout and binds the views. Clicks on the four bound buttons all arrive at onViewClicked, which
 * starts the retake, feedback, text search or service description screens; the header button and
 * the tip text only forward clicks to those views. When the feedback screen returns RESULT_OK, a
 * dialog appears whose buttons again forward clicks into onViewClicked.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norderio.bean.json.AdRecommendBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.FrescoUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

/**
 *
 * 图像识别没有结果
 */
public class SearchNoResultAndRetryActivity extends BaseActivity{

    /**
     * Format for the queue-position suffix. The %s is replaced by the place extra and has one
     * character before it and one after it, which initView relies on when it colours just the
     * number.
     */
    public static final String CONTENT_POSITION_IN_THE_QUEUE = "第%s位";
    /**
     * Built once when the class loads. The HTML fragment turns into a link span with an empty href
     * inside the styled text.
     */
    public static final CharSequence CONTENT_HAS_JOINED_THE_QUEUE = getContentJoinQ();
    public static CharSequence getContentJoinQ(){
        SpannableStringBuilder content = new SpannableStringBuilder("为帮助大家养成规范拍酒标的良好习惯，");
        content.append("咔嚓专家现在只对未识别出来的规范酒标做");
        content.append(Html.fromHtml("<a style='color:#c13b4d' href=''>专家服务</a>"));
        content.append("啦。");
        return content;
    }
    public static final String CONTENT_DOCTOR_IS_CHECKING = "酒咔嚓专家会审核和校正搜索结果";
    public static final String TITLE_THX_FOR_YOUR_FEEDBACK = "感谢您的反馈";
    public static final String TITLE_SEARCH_FAIL = "未能自动识别";


    /**
     * Extra keys written by createIntent and read by initView and onViewClicked; renaming one side
     * alone breaks the lookup.
     */
    private static final String TAG_TITLE = "title";
    private static final String TAG_CONTENT = "content";
    private static final String TAG_POSITION = "PLACE";
    private static final String TAG_IMG_URL = "img";
    private static final String TAG_REPORT_TYPE = "tag_report_type";
    private static final String TAG_WINE_ID = "wine_id";

    /**
     * Request code that onActivityResult matches to recognise the feedback screen's answer.
     */
    public static final int REQUEST_FEEDBACK = 122;
    public static final String TYPE_WINE = "type_wine";
    public static final String TYPE_RESULT = "type_result";


    /**
     * Shortcut with no queue position; it delegates with place set to null.
     */
    public static Intent createIntent(Context context, String img, String title, CharSequence content) {
        return createIntent(context, img, title, content, null);
    }

    /**
     *
     * @param place 排在第几位
     */
    public static Intent createIntent(Context context, String img, String title, CharSequence content, String place) {
        // Defaults the wine id to null and the report type to TYPE_WINE.
        return createIntent(context, img, title, content, place, null, TYPE_WINE);
    }

    /**
     *
     * @param place 排在第几位
     */
    public static Intent createIntent(Context context, String img, String title, CharSequence content, String place,String id, String type) {
        Intent intent = null;
        Activity atv = null;
        if(context instanceof Activity){
            atv = (Activity)context;
        }
        // From an Activity, the caller's own Intent is retargeted in place, so its existing extras
        // travel along and the keys below overwrite any with the same name. Any other context gets
        // a fresh Intent.
        if (atv != null) {
            intent = atv.getIntent().setClass(context, SearchNoResultAndRetryActivity.class);
        } else {
            intent = new Intent(context, SearchNoResultAndRetryActivity.class);
        }

        // Null arguments are still stored as extras and read back as null; for example, a null
        // place makes initView skip the queue suffix.
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_IMG_URL, img);
        intent.putExtra(TAG_CONTENT, content);
        intent.putExtra(TAG_POSITION, place);
        intent.putExtra(TAG_REPORT_TYPE, type);
        intent.putExtra(TAG_WINE_ID, id);
        return intent;
    }

    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_news_count)
    TextView mTvNewsCount;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.header_in_activity_layout)
    LinearLayout mHeaderInActivityLayout;
    @Bind(R.id.tv_tip_title)
    TextView mTvTipTitle;
    @Bind(R.id.tv_tip_content)
    TextView mTvTipContent;
    @Bind(R.id.iv_icon_help)
    ImageView mIvIconHelp;
    @Bind(R.id.rl_btn_service_desc)
    RelativeLayout mRlBtnServiceDesc;
    @Bind(R.id.tv_other_choice)
    TextView mTvOtherChoice;
    @Bind(R.id.iv_photo_tip1)
    SimpleDraweeView mIvPhotoTip1;
    @Bind(R.id.iv_photo_tip2)
    SimpleDraweeView mIvPhotoTip2;
    @Bind(R.id.iv_btn_text_search)
    View mIvBtnTextSearch;
    @Bind(R.id.iv_btn_text_feedback)
    View mIvBtnTextFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which throws for any required id
        // absent from it, and initView depends on the fields bound here.
        setContentView(R.layout.activity_search_no_result_and_retry);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Default header texts. The title is replaced below only when the exact search-fail title
        // was passed.
        mBtnOption.setText("问题反馈");
        mTitle.setText("用户反馈");
        Intent intent = getIntent();

        String title = intent.getStringExtra(TAG_TITLE);

        if(TITLE_SEARCH_FAIL.equals(title)){
            mTitle.setText("咔嚓结果");
        }

        // An empty or missing title leaves the tip title with whatever text the layout gives it.
        if (!TextUtils.isEmpty(title))
            mTvTipTitle.setText(title);


        // The message is copied into a builder so that the guest branch and the position suffix
        // can edit it without touching the extra.
        SpannableStringBuilder content = new SpannableStringBuilder(intent.getCharSequenceExtra(TAG_CONTENT));
        // Guests lose the feedback button and see a fixed login prompt instead of the passed
        // message; a queue position is still appended below.
        if(isGuest()){
            mIvBtnTextFeedback.setVisibility(View.GONE);
            content.clear();
            content.append("登录后，可享受专家服务");
        }
        String place = intent.getStringExtra(TAG_POSITION);
        if (!TextUtils.isEmpty(content)){
            // A place of "0" counts as no position. With a 10-character message and place "12",
            // the 4-character suffix grows content to 14, and the coloured range passed is 11 to
            // 13. That range starts just after the suffix's first character and stops before its
            // last.
            if(!TextUtils.isEmpty(place) && !"0".equals(place)){
                String  pla = String.format(CONTENT_POSITION_IN_THE_QUEUE, place);
                content.append(pla);
                content = StringUtils.customColorOfPart(content, content.length() - pla.length() +1, content.length() - 1, Color.parseColor("#c13b4d"));
                mTvTipContent.setText(content);
            }else {
                mTvTipContent.setText(content);
            }

            // The sub-content line is shown only when there is message text.
            findViewById(R.id.tv_sub_content).setVisibility(View.VISIBLE);

            // Tapping the message acts like tapping the service description row, so it reaches
            // onViewClicked through that row's listener.
            mTvTipContent.setOnClickListener(view -> mRlBtnServiceDesc.performClick());
        }

        FrescoUtil.playGifRes(mIvPhotoTip2, R.drawable.cut_pic_guide);

        String imgUrl = intent.getStringExtra(TAG_IMG_URL);
        if (imgUrl != null) {
            if(imgUrl.startsWith("http")){
                mIvPhotoTip1.setImageURI(Uri.parse(imgUrl));
            }else{
                if (!imgUrl.startsWith("file://")) {
                    imgUrl = "file://" + imgUrl;
                }
                mIvPhotoTip1.setImageURI(Uri.parse(imgUrl));
            }
        }

        // The header button is an alias for the feedback button. performClick fires that listener
        // even when the button is hidden for guests.
        mBtnOption.setOnClickListener(view -> {
            mIvBtnTextFeedback.performClick();
        });

        //初始化广告
        NorderioApi.getAdRecommendWine(new SimpleCallback(mActivityInstance){

            @Override
            public void onFailure(HttpException e, String error, int resultCode, Object tag, String errMsg, String message) {
                super.onFailure(e, error, resultCode, tag, errMsg, message);
            }

            // Only the first ad in the list is used. An empty list or a null first entry leaves
            // the ad area untouched.
            @Override
            public void onSuccess(Object result, int resultCode, Object tag) {
                super.onSuccess(result, resultCode, tag);
                ArrayList<AdRecommendBean> list = (ArrayList<AdRecommendBean>) result;

                if(ListUtils.isEmpty(list)){
                    return;
                }

                final AdRecommendBean bean = list.get(0);
                if(bean == null){
                    return;
                }

                // The holder binds its views from the ad container, so all four ad ids must exist
                // under rl_ad_layout whichever ad style is shown.
                final AdViewHolder holder = new AdViewHolder(findViewById(R.id.rl_ad_layout));

                // Big-image ads use getAnd_img_url and a click on the image itself. Small ads use
                // getImg, the getName_ch text and a separate link button.
                if(bean.isBigImg()){

                    Glide.with(mActivityInstance).load(bean.getAnd_img_url()).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            return false;
                        }

                        // The image and the ad container become visible only once Glide delivers
                        // the picture, so this code never reveals them after a failed load.
                        // Returning false lets Glide still place the image into the target.
                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            holder.mIvAdBigImg.setVisibility(View.VISIBLE);
                            findViewById(R.id.rl_ad_layout).setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(holder.mIvAdBigImg);

                    // The listener is attached straight away, before the image loads. It opens
                    // getBuy_url in the in-app browser and logs the event.
                    holder.mIvAdBigImg.setOnClickListener(view -> {
                        Utility.openInnerBrowser(mActivityInstance, bean.getBuy_url());
                        getBaseLoggerBean().setOp_event("点击大图广告").send(mActivityInstance);
                    });
                }else {
                    Glide.with(mActivityInstance).load(bean.getImg()).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            return false;
                        }

                        // Here only the container and the link button are made visible; the small
                        // image view's visibility is not changed.
                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            findViewById(R.id.rl_ad_layout).setVisibility(View.VISIBLE);
                            holder.mBtnTvGotoUrl.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(holder.mIvAdSmallImg);
                    // The ad text is set immediately, before the image result arrives.
                    holder.mTvAdContent.setText(bean.getName_ch());
                    holder.mBtnTvGotoUrl.setOnClickListener(view -> {
                        Utility.openInnerBrowser(mActivityInstance, bean.getBuy_url());
                        getBaseLoggerBean().setOp_event("点击小图酒款广告").send(mActivityInstance);
                    });

                }

            }
        });

    }

    /**
     * Called from the debouncing listeners attached by the view binder, and from the performClick
     * forwards in initView and in the result dialog. The view id chooses the action.
     */
    @OnClick({R.id.iv_btn_text_search, R.id.iv_btn_text_feedback, R.id.rl_btn_service_desc, R.id.btn_tv_take_photo_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retake opens the camera screen and finishes this one, so going back does not return
            // here.
            case R.id.btn_tv_take_photo_again:
                startActivity(new Intent(mActivityInstance, ViewPageCameraActivity.class));
                getBaseLoggerBean().setOp_event("点击重拍").send(mActivityInstance);
                finish();
                break;
            case R.id.iv_btn_text_feedback:
            {
                // Passes on the stored wine id and report type extras (TYPE_WINE by default) and
                // names this activity in an extra. The answer comes back through onActivityResult.
                Intent feedback = EditFeedbackActivity.createIntent(mActivityInstance, null, getIntent().getStringExtra(TAG_WINE_ID), getIntent().getStringExtra(TAG_REPORT_TYPE));
                feedback.putExtra("activity_name", SearchNoResultAndRetryActivity.class.getName());
                getBaseLoggerBean().setOp_event("点击问题反馈").send(mActivityInstance);
                startActivityForResult(feedback, REQUEST_FEEDBACK);
            }
            break;
            // Text search starts without a transition and leaves this screen in the back stack.
            case R.id.iv_btn_text_search:
                Intent intent = TextSearchActivity.createIntent(mActivityInstance);
                getBaseLoggerBean().setOp_event("点击文字搜索").send(mActivityInstance);
                startActivityWithoutTransition(intent);
                break;
            case R.id.rl_btn_service_desc:
                startActivity(ServiceDescriptionActivity.createIntent(mActivityInstance));
                getBaseLoggerBean().setOp_event("点击服务说明").send(mActivityInstance);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the feedback request shows the dialog; cancelled results
        // and other requests get nothing beyond the base class handling.
        if(requestCode == REQUEST_FEEDBACK && resultCode == RESULT_OK){
            try {
                new CustomDialog.Builder(mActivityInstance)
                        .setMessage("感谢反馈，您也可以尝试文字搜索或者重拍，让您更快找到酒。")
                        .setNegativeButton("文字搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Each dialog button dismisses the dialog first, then replays a
                                // click so that the usual logging and navigation in onViewClicked
                                // run.
                                mIvBtnTextSearch.performClick();
                            }
                        })
                        .setPositiveButton("重拍", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                findViewById(R.id.btn_tv_take_photo_again).performClick();
                            }
                        })
                        .setCloseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing broadcasts an Intent whose action is the
                                // MainTabhostActivity class name, then finishes this screen.
                                sendBroadcast(new Intent(MainTabhostActivity.class.getName()));
                                finish();
                            }
                        })
                        .setCloseBtnVisivility(View.VISIBLE)
                        .create()
                        .show();
            } catch (Exception e1) {
                // Any exception while building or showing the dialog is printed and ignored,
                // leaving the screen as it was.
                e1.printStackTrace();
            }

        }
    }

    /**
     * Module label that this screen supplies to the base activity.
     */
    @Override
    public String getModuleName() {
        return "搜索无结果";
    }


    /**
     * Holder for the ad views inside the ad container. Constructing it binds the fields through
     * its own view binder.
     */
    static class AdViewHolder{

        @Bind(R.id.iv_ad_small_img)
        ImageView mIvAdSmallImg;
        @Bind(R.id.btn_tv_goto_url)
        TextView mBtnTvGotoUrl;
        @Bind(R.id.tv_ad_content)
        TextView mTvAdContent;

        @Bind(R.id.iv_ad_big_img)
        ImageView mIvAdBigImg;

        AdViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
