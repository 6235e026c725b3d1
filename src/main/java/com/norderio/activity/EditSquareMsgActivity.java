/*
 * Screen for writing a wine review, or for sharing a URL, and publishing it to the square feed, to
 * the user's personal note, or to both. The review carries a star score, up to four descriptor
 * rating bars, occasion tags, photos, a topic, a location and an optional retailer link. onCreate
 * binds the views and calls initView, which reads the intent through initData and prefills from a
 * passed CellarBean2 or a cached draft; it also starts the topic, location and (in note-edit mode)
 * attached-mark requests, whose replies arrive in onSuccess/onFailure keyed by api code.
 * commitClick either publishes at once or first uploads each local photo on a thread pool; each
 * upload reply swaps that path for its URL in paths, and the reply that leaves only URLs triggers
 * commitPublish. mPubToSquareStatus and mPubToNoteStatus track the two publish requests so the
 * screen can finish, wait or offer a retry, and DiskCacheHelper holds the draft under the user id
 * plus the wine id.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.norderio.R;
import com.norderio.adapter.TopicListAdapter;
import com.norderio.bean.LocationInfoBean;
import com.norderio.bean.ShareUrlToSquareBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CellarBean2;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.GetTopicListBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.SquareMsgPublishTagListBean;
import com.norderio.bean.json.UploadWineImageBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.bean.json.WineMarkTagsBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.bean.json.WxAccessTokenBean;
import com.norderio.config.SysConfig;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.support.imagetool.ImageTool;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.custom.SmoothCheckBox;
import com.norderio.ui.popup.EditSquareMsgCachePopup;
import com.norderio.ui.popup.ShowTopicListPopupWindow;
import com.norderio.ui.popup.WineCountEditPopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.CustomRatingBar;
import com.norderio.ui.widget.NorderioScrollview;
import com.norderio.ui.widget.SELinearLayout;
import com.norderio.utils.AndroidBug5497Workaround;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.DiskCacheHelper;
import com.norderio.utils.FontDisplayUtil;
import com.norderio.utils.GlideImageLoader;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.KeyboardChangeListener;
import com.norderio.utils.ListUtils;
import com.norderio.utils.SpringHelper;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ThreadPoolUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.likebamboo.imagechooser.ui.PhotoActivity;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditSquareMsgActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.btn_option)
    TextView mBtnOption;
    /**
     * Read from the intent in initView. The wine-based createIntent never puts TAG_SHARE_TYPE, so
     * in wine mode this stays null; every check is therefore written as
     * ShareType.URL.equals(mShareType), which does not throw on null.
     */
    private ShareType mShareType;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    /**
     * Filled from the "wine_detail" extra in initData's wine branch only. It stays null in URL
     * mode, and getCacheKey, mWine_info and both wine publish calls depend on it.
     */
    private WineDetailBean wineDetailDataBean = null;
    /**
     * initTagItem appends one list of CheckBoxes per tag group here; the boxes within a group act
     * as a single choice through closeBrotherCheckBox.
     */
    private ArrayList<ArrayList> mRadioGroupList = new ArrayList<>();
    /**
     * Shared media JSON. formatImgUrlsDataToCommit writes into it in place, and the same object is
     * passed to every publish call, including retries.
     */
    private JSONObject mMedialUrlsBean = new JSONObject();
    private  String  PERSONAL_TITLE = "个性化：";
    /**
     * Captured from the edit text when a publish request is built, then reused as the push content
     * of the event posted after a square publish succeeds.
     */
    private String mMsgTextContent;
    @Bind(R.id.msv_edit_msg)
    NorderioScrollview mMsvEditMsg;
    @Bind(R.id.et_feedback_detail_text)
    EditText mEtContentDetailText;
    @Bind(R.id.tv_feedback_write_count)
    TextView mTvFeedbackWriteCount;
    @Bind(R.id.cv_btn_add_photo_edit_msg)
    CardView mCvBtnAddPhotoEditMsg;
    @Bind(R.id.ll_upload_img_group)
    LinearLayout mLlUploadImgGroup;
    @Bind(R.id.iv_btn_add_upload_img)
    ImageView mIvBtnAddUploadImg;
    /**
     * One holder per descriptor bar, in the order initCustomRatingTag added them.
     * customRatingTagsToJson reads their texts, and autoFillData finds them by title.
     */
    private ArrayList<CustomRatingTagHolder> mCustomRatingTagHolders = new ArrayList<>();
    @Bind(R.id.sell_edittext_parent)
    SELinearLayout mSellEdittextParent;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_btn_add_tag)
    TextView mTvBtnAddTag;
    @Bind(R.id.switch_enable_location)
    SwitchCompat mSwitchEnableLocation;
    /**
     * Set by the topic-list reply (case 8023). Until that reply arrives, a click on the add-topic
     * button does nothing.
     */
    private GetTopicListBean mTopicListBean;

    /**
     * URL-share entry point. TAG_TEMP_DATA holds a ShareUrlToSquareBean here, but a CellarBean2 in
     * the wine-based createIntent, so readers must cast according to mShareType.
     */
    public static Intent createIntent(Context context, ShareUrlToSquareBean bean) {

        Intent intent = new Intent(context, EditSquareMsgActivity.class);
        intent.putExtra(TAG_SHARE_TYPE, ShareType.URL);
        intent.putExtra(TAG_TEMP_DATA, bean);
        return intent;
    }

    public enum ShareType {WINE, URL}

    /**
     * TAG_SHARE_TYPE selects the mode. TAG_TEMP_DATA carries the prefill or share data, and
     * TAG_SHOW_CELLAR_TAGW switches on note-edit mode in initView.
     */
    public static final String TAG_SHARE_TYPE = "share_type";
    public static final String TAG_TEMP_DATA = "tag_temp_data";
    public static final String TAG_SHOW_CELLAR_TAGW = "tag_show_cellar_tagw";

    /**
     * Marks already attached to this wine. They come from the attached-marks reply (case 55001107)
     * or from AddMarkActivity's result, and gotoTagEditor hands them back to AddMarkActivity for
     * editing.
     */
    private CustomMarkBean mAttachedMarks;
    /**
     * Starts false, so a failure of the location request made at startup unchecks the switch
     * silently. It becomes true once the switch's change listener fires.
     */
    private boolean shouldShowLocationErrorToast;

    /**
     * Full-width comma that joins the selected occasion labels. autoFillData splits saved occasion
     * text on the same character, so the two must stay in step.
     */
    public static final String LABEL_SPLIT = "，";

    /**
     * 将自定义评分标签和适合场景转为json数组
     *
     * @return
     */
    private String customRatingTagsToJson() {

        // Each element is a string in "title：value" form with a full-width colon. Example: aroma
        // bar at 3 stars, acidity bar untouched, and the first and third occasions selected give
        // ["香气：中等","适合场景：聚会畅饮，商务宴请"]. autoFillData parses this same format back from a draft.
        JSONArray jsonArray = new JSONArray();

        for (CustomRatingTagHolder holder : mCustomRatingTagHolders) {
            if (holder != null) {
                CharSequence desc = holder.mTvTagDesc.getText();
                if (!TextUtils.isEmpty(desc)) {
                    // A bar left at zero stars has an empty description (initTagTextArray blanks
                    // it), so that bar is left out of the array.
                    jsonArray.put(holder.mTvTagTitle.getText() + "：" + desc);
                }
            }
        }

        try {

            // mMoreTagHolder is created in initView after initData has run, which is why it is
            // checked before use.
            if (mMoreTagHolder != null) {

                StringBuilder tagLabels = new StringBuilder();
                int childCount = mMoreTagHolder.mFblEditOccasion.getChildCount();


                for (int i = 0; i < childCount; i++) {
                    View childAt = mMoreTagHolder.mFblEditOccasion.getChildAt(i);
                    TextView tagText = null;
                    if (childAt instanceof TextView) {
                        tagText = (TextView) childAt;
                    }
                    if (tagText != null) {
                        // Selection is the View's selected flag, which
                        // MoreTagHolder.setItemViewClickEvent toggles on every click.
                        if (!tagText.isSelected()) {
                            continue;
                        }
                        CharSequence text = tagText.getText();

                        tagLabels.append(text);
                        tagLabels.append(LABEL_SPLIT);
                    }
                }
                String labels = tagLabels.toString();
                if (!TextUtils.isEmpty(labels)) {
                    // Each label is followed by exactly one LABEL_SPLIT character, so dropping the
                    // last character removes the trailing separator: "聚会畅饮，商务宴请，" becomes
                    // "聚会畅饮，商务宴请".
                    labels = labels.substring(0, labels.length() - 1);//移除尾部逗号
                }
                if (!TextUtils.isEmpty(labels)) {
                    // autoFillData spots this entry by the "场景" inside the prefix, so the prefix
                    // text must keep that word.
                    labels = "适合场景：" + labels;
                }
                if (!TextUtils.isEmpty(labels)) {
                    jsonArray.put(labels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no described bars and no selected occasions, the result is the empty array "[]".
        return jsonArray.toString();
    }

    /**
     * True in note-edit mode. That mode hides the publish-target cards, forces note-only
     * publishing, skips the zero-star check in commitClick, and shows the count/price/capacity
     * editor.
     */
    private boolean mShowCellarTag;
    @Bind(R.id.tv_rating_count)
    TextView mTvRatingCount;
    @Bind(R.id.rb_wine_detail_slide_square)
    CustomRatingBar mRbWineDetailSlideSquare;
    @Bind(R.id.tv_stars_tip)
    TextView mTvStarsTip;

    /**
     * The occasion tag group. It is also the source of the static tag-view helpers that
     * initWineTags reuses.
     */
    private MoreTagHolder mMoreTagHolder;//更多标签一组
    /**
     * The result returns to onActivityResult under REQUEST_CELLAR_TAG, where it replaces
     * mAttachedMarks and rebuilds the wine tag row.
     */
    private void gotoTagEditor() {
        Intent intent = new Intent(mActivityInstance, AddMarkActivity.class);
        intent.putExtra(AddMarkActivity.MARK, mAttachedMarks);
        intent.putExtra("wine_data", mWineSimpleDataBean);
        startActivityForResult(intent, REQUEST_CELLAR_TAG);
    }
    public static final int REQUEST_CELLAR_TAG = 11;

    /**
     * The popup opens only when the result's accept field is "1". Its delete button clears the
     * topic, and a list item selects that topic; both paths dismiss the popup. Any other result
     * goes to handleResultCode.
     */
    private void showTopicList(GetTopicListBean bean) {
            if (bean != null) {
                if (bean.getResult() != null
                        && "1".equals(bean.getResult().getAccept())) {

                    final ShowTopicListPopupWindow listPopupWindow = new ShowTopicListPopupWindow(mActivityInstance);
                    listPopupWindow.getFlDelTopic().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTopic(null);
                            listPopupWindow.dismiss();
                        }
                    });
                    RecyclerView rvTopicList = listPopupWindow.getRvTopicList();
                    rvTopicList.setLayoutManager(new LinearLayoutManager(mActivityInstance));
                    TopicListAdapter topicListAdapter = new TopicListAdapter(bean.getTopic_list(), mActivityInstance);
                    topicListAdapter.setOnTopicItemClickListener(new TopicListAdapter.OnTopicItemClickListener() {
                        @Override
                        public void onTopicItemClick(GetTopicListBean.TopicListBean topic) {
                            setTopic(topic);
                            listPopupWindow.dismiss();
                        }
                    });
                    rvTopicList.setAdapter(topicListAdapter);
                    listPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                } else {
                    handleResultCode(bean.getResult());
                }
            } else {
                handleResultCode(bean.getResult());
            }
    }
    private GetTopicListBean.TopicListBean mSelectedTopic;
    /**
     * A null topic restores the placeholder label. The stored topic's id is what publishToNote,
     * publishToSquare and publishUrlToSquare put into their topic arrays.
     */
    private void setTopic(GetTopicListBean.TopicListBean topic) {
        if (topic != null) {
            mTvBtnAddTag.setText(topic.getName());
        } else {
            mTvBtnAddTag.setText("#添加话题");
        }
        this.mSelectedTopic = topic;
    }
    @Bind(R.id.ll_tags_layout)
    LinearLayout mLlTagsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and initView must run after binding,
        // because it uses bound views right away.
        setContentView(R.layout.activity_edit_square_msg);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        initView();
    }
    @Bind(R.id.tv_btn_commit)
    Button mTvBtnCommit;

    @Bind(R.id.tv_select_product_tip)
    TextView mTvSelectProductTip;

    @Bind(R.id.iv_product_retailear_logo)
    ImageView mIvProductRetailearLogo;

    private String mThird_platformId;
    private String mThird_productId;
    private LocationInfoBean mLocationInfoBean;
    private void initView(){

        // For wine intents this is null, so the title keeps its review text; only URL mode changes
        // it to the share title.
        mShareType = (ShareType) getIntent().getSerializableExtra(TAG_SHARE_TYPE);
        mTitle.setText("点评");
        if (ShareType.URL.equals(mShareType)){
            mTitle.setText("分享");
        }
        // Registers onLocation to receive AppMessageEvent location results on the main thread.
        EventBus.getDefault().register(this);
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {

            }
        });

        //删除XML中的选项按钮，改为代码创建
        mHeaderLayout.removeView(mBtnOption);
        // pdH (4dp) is used as the top and bottom padding, and pdV (11dp) as the left and right
        // padding and the right margin.
        int pdH = AppUtil.dip2px(mActivityInstance, 4);
        int pdV = AppUtil.dip2px(mActivityInstance, 11);
        mBtnOption=new TextView(mActivityInstance);
        RelativeLayout.LayoutParams optionBtnlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        optionBtnlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        optionBtnlp.addRule(RelativeLayout.CENTER_VERTICAL);
        optionBtnlp.rightMargin = pdV;
        mHeaderLayout.addView(mBtnOption, optionBtnlp);

        // The click listener is set directly below because ButterKnife's @OnClick listener was
        // attached to the XML view that has just been removed.
        mBtnOption.setId(R.id.btn_option);//防止ID错乱
        mBtnOption.setTextColor(Color.WHITE);
        mBtnOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBtnOption.setText("发布");
        mBtnOption.setPadding(pdV,pdH,pdV,pdH);
        mBtnOption.setGravity(Gravity.CENTER);
        mBtnOption.setBackgroundResource(R.drawable.sel_bg_radius_4_red_c13b4d);
        mBtnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitClick();
            }
        });


        // initData must come first, because it sets wineDetailDataBean. In URL mode that field
        // stays null, the first addProperty call throws, and the catch leaves mWine_info empty.
        initData();
        mWine_info = new JsonObject();

        try {
            mWine_info.addProperty("imgurl_thumb", wineDetailDataBean.getSmall_img());
            mWine_info.addProperty("imgurl_source", wineDetailDataBean.getWlable_img());
            mWine_info.addProperty("name_en", wineDetailDataBean.getName_en());
            mWine_info.addProperty("name_ch", wineDetailDataBean.getName_ch());
            // trimEnglish keeps only the text before the first "/", so "A/B" is sent as "A".
            mWine_info.addProperty("country",trimEnglish(wineDetailDataBean.getCountry()));
            mWine_info.addProperty("winery", trimEnglish(wineDetailDataBean.getWinery()));
            mWine_info.addProperty("sub_region", trimEnglish(wineDetailDataBean.getSub_region()));
            mWine_info.addProperty("village_region", trimEnglish(wineDetailDataBean.getVillage_region()));
            mWine_info.addProperty("wineYear", wineDetailDataBean.getYear());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bottom commit button simply replays a click on the header publish button, so both go
        // through commitClick.
        mTvBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnOption.performClick();
            }
        });
        // The descriptor bars are added only when a publish tag list is configured; the bean's
        // content itself is only logged. Each bar maps stars 1 to 5 onto the five words given for
        // it.
        final SquareMsgPublishTagListBean bean = SysConfig.getPublishTagListBean();


        if(bean != null) {
            AppLogger.e("读取到标签信息:" +  bean.toString());

            mLlTagsLayout.addView(initCustomRatingTag("香气", new String[]{"寡淡", "较淡", "中等", "较浓", "浓郁"}));
            mLlTagsLayout.addView(initCustomRatingTag("酸度", new String[]{"低", "中低", "中等", "酸", "极酸"}));
            mLlTagsLayout.addView(initCustomRatingTag("酒体", new String[]{"极轻盈", "轻盈", "中等", "中高", "饱满"}));
            mLlTagsLayout.addView(initCustomRatingTag("单宁", new String[]{"低", "中低", "中等", "中高", "高"}));
        }


        // The counter only displays the length. Nothing in this watcher stops typing past 2000
        // characters.
        mEtContentDetailText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mTvFeedbackWriteCount.setText("已输入"+s.length()+ "/2000字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The reply is handled in onSuccess under case 8023, which shows the add-topic button.
        NorderioApi.getTopicList(mActivityInstance);

        mSellEdittextParent.setParentScrollview(mMsvEditMsg);
        mSellEdittextParent.setEditeText(mEtContentDetailText);
        // Turning the switch on without a stored location requests one again. Any toggle also
        // turns on the failure toast for later attempts.
        mSwitchEnableLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EditSquareMsgActivity.this.enableCommitLocationInfo = isChecked;
                shouldShowLocationErrorToast = true;
                if(isChecked && mLocationInfoBean == null){
                    NordeRioApplication.getInstance().getLocation();
                }
            }
        });

        // Startup location request. Its result arrives as an AppMessageEvent in onLocation; until
        // success, publish requests carry no location.
        NordeRioApplication.getInstance().getLocation();

        // Built after initData, so occasion tags exist before any later autoFillData call tries to
        // click them.
        mMoreTagHolder =  new MoreTagHolder(findViewById(R.id.ll_more_tag_group_layout));
        mRbWineDetailSlideSquare.setOnScoreChanged(new CustomRatingBar.IRatingBarCallbacks() {
            @Override
            public void scoreChanged(float currentScore) {
                // Clamps the reported score into 0–5 before it is displayed. Example: 5.3 is shown
                // as 5.0.
                if (currentScore < 0) {
                    currentScore = 0;
                } else if (currentScore > 5) {
                    currentScore = 5;
                }
                mTvRatingCount.setText(String.valueOf(currentScore));
                // The layout's view tag marks that the descriptor area has already been expanded.
                // Only the first score change springs its height to 140dp.
                if (null == mLlTagsLayout.getTag()) {//未显示过
                    mLlTagsLayout.setTag("haveSet");//下次点击不再出现动画
                    final ViewGroup.LayoutParams lp = mLlTagsLayout.getLayoutParams();
                    SpringHelper.start(AppUtil.dip2px(mActivityInstance, 140), new SpringHelper.SimpleListener() {
                        @Override
                        public void onUpdate(float currentValue) {
                            lp.height = ((int) currentValue);
                            mLlTagsLayout.setLayoutParams(lp);
                        }
                    });
                }
            }
        });
        // Note-edit mode. Square is unchecked and note is checked, so commitPublish calls only
        // publishToNote. The attached-marks request fills the wine tag row through case 55001107,
        // and mCountInfoHolder is created only here.
        mShowCellarTag = getIntent().getBooleanExtra(TAG_SHOW_CELLAR_TAGW, false);
        if (mShowCellarTag) {
            // Uses mWineSimpleDataBean, which initData has already read from the
            // "wine_simple_data" extra.
            NorderioApi.getWineAttachedMarks(this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean.sign, mWineSimpleDataBean.year);
            mCvBtnPublishToNote.setVisibility(View.GONE);
            mCvBtnPublishToSquare.setVisibility(View.GONE);
            mCbToSquare.setChecked(false);
            mTitle.setText("编辑笔记");
            mCbToNote.setChecked(true);
            mBtnOption.setText("保存");
            mMoreTagHolder.mFblEditOccasion.setVisibility(View.GONE);
            mMoreTagHolder.mTvOccasionTitle.setVisibility(View.GONE);
            mCountInfoHolder = new CountInfoHolder(findViewById(R.id.ll_count_info_layout));
            mTvStarsTip.setVisibility(View.GONE);
        }
    }


    /**
     * FutureTasks for the photo uploads of a commit. cancelUpload cancels them and empties the
     * list.
     */
    ArrayList<FutureTask> taskList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(AppMessageEvent appMessageEvent) {
        switch (appMessageEvent) {
            case ON_LOCATION_FAILURE:
                if (shouldShowLocationErrorToast)
                    ToastUtils.show(mActivityInstance, "定位失败，请检查手机定位功能是否开启");
                mSwitchEnableLocation.setChecked(false);
                break;
            case ON_LOCATION_SUCCESS:
                // Stored here and attached to publish requests only while enableCommitLocationInfo
                // is true.
                mLocationInfoBean = appMessageEvent.getLocationInfoBean();
                break;
        }
    }

    /**
     * Editor for bottle count, purchase price and capacity, shown only in note-edit mode. Its
     * values go into publishToNote.
     */
    static class CountInfoHolder {
        @Bind(R.id.ll_count_info_layout)
        LinearLayout mLlCountInfoLayout;
        @Bind(R.id.et_count)
        EditText mEtCount;
        @Bind(R.id.et_price)
        TextView mEtPrice;
        @Bind(R.id.btn_tv_cap)
        TextView mBtnTvCap;
        @Bind(R.id.iv_icon_right)
        ImageView mIvIconRight;
        @Bind(R.id.btn_ll_open_editor)
        LinearLayout mBtnLlOpenEditor;

        CountInfoHolder(View countInfoLayout) {
            // The layout is made visible before binding. Outside note-edit mode no holder is
            // created, so the layout keeps whatever visibility the XML gives it.
            countInfoLayout.setVisibility(View.VISIBLE);
            ButterKnife.bind(this, countInfoLayout);
            mIvIconRight.setColorFilter(countInfoLayout.getContext().getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
            // The popup opens with the current price and capacity. On OK the values are checked
            // before they are copied back into the row.
            mBtnLlOpenEditor.setOnClickListener((v) -> {
                WineCountEditPopup popup = new WineCountEditPopup((Activity) v.getContext());

                popup.setPrice(mEtPrice.getText());
                popup.setCap(mBtnTvCap.getText().toString());
                popup.getBtnTvOk().setOnClickListener(view -> {
                    // An empty price is accepted only when the capacity is "750ml". Example: a
                    // 375ml capacity with no price shows the "请填写价格" prompt and leaves the row
                    // unchanged.
                    if (TextUtils.isEmpty(popup.getPrice()) && !"750ml".equals(popup.getCap())) {
                        try {
                            new CustomDialog.Builder(countInfoLayout.getContext()).useDefaultTitle().setMessage("请填写价格").setPositiveButton("确定", (di, i) -> {
                                di.cancel();
                            }).create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    String priceNow = null;
                    if (!TextUtils.isEmpty(popup.getPrice())) {
                        priceNow = popup.getPrice().toString();
                        try {
                            // A price that parses to 0 or less is rejected with a prompt. Text
                            // that does not parse as a float goes to the catch and is accepted as
                            // entered.
                            float priceValue = Float.valueOf(priceNow);
                            if (priceValue <= 0) {
                                new CustomDialog.Builder(countInfoLayout.getContext()).useDefaultTitle().setMessage("购入价格要大于0元哦～").setPositiveButton("确定", (di, i) -> {
                                    di.cancel();
                                }).create().show();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached only when the checks pass; the popup closes after copying the values
                    // back.
                    mEtPrice.setText(popup.getPrice());
                    mBtnTvCap.setText(popup.getCap());
                    popup.dismiss();
                });
                popup.showPopupWindow();
            });
        }

        /**
         * Returns -1 when the field does not hold an integer, for example when it is empty.
         * publishToNote also sends -1 when there is no holder.
         */
        public int getCount() {
            int count = -1;
            try {
                count = Integer.valueOf(mEtCount.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return count;
        }

        public void setCount(String count) {
            mEtCount.setText(count);
        }

        public String getPrice() {
            return mEtPrice.getText().toString();
        }

        public void setPrice(String price) {
            mEtPrice.setText(price);
        }

        public String getCapacity() {
            return mBtnTvCap.getText().toString();
        }

        public void setCapacity(String capacity) {
            mBtnTvCap.setText(capacity);
        }
    }

    private CountInfoHolder mCountInfoHolder;
    /**
     * Starts true, so a location obtained at startup is attached even if the user never touches
     * the switch.
     */
    private boolean enableCommitLocationInfo = true;
    /**
     * 增加自定义的标签
     * @param tagName 标签名
     * @param tagDesc 标签描述
     */
    private View initCustomRatingTag(String tagName, String[] tagDesc) {
        // Inflated against mLlTagsLayout only to get its layout params, without attaching. The
        // caller adds the returned view, while the holder is registered here so JSON building and
        // autofill can see it.
        View item_publish_custom_tag_item = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_publish_custom_tag_item, mLlTagsLayout, false);
        CustomRatingTagHolder customRatingTagHolder = new CustomRatingTagHolder(item_publish_custom_tag_item);
        initTagTextArray( customRatingTagHolder, tagName, tagDesc);
        mCustomRatingTagHolders.add(customRatingTagHolder);
        return item_publish_custom_tag_item;
    }

    /**
     * 初始化自定义标签的text
     *
     *  @param customRatingTagHolder
     * @param tagName  标签名
     * @param tagDescs 描述列表
     */
    private void initTagTextArray(final CustomRatingTagHolder customRatingTagHolder, String tagName, final String[] tagDescs) {
        // title and values let autoFillData map a saved word back to a star count: its index in
        // values plus one.
        customRatingTagHolder.title = tagName;
        customRatingTagHolder.values = Arrays.asList(tagDescs);
        customRatingTagHolder.mTvTagTitle.setText(tagName);
        customRatingTagHolder.mRatingTag.setOnScoreChanged(new CustomRatingBar.IRatingBarCallbacks() {
            @Override
            public void scoreChanged(float currentScore) {
                // Stars map to array indices by subtracting one. Example: 3.0 stars gives index 2,
                // which is "中等" in the aroma bar. A score of 0 gives index -1, which throws, and
                // the catch blanks the description.
                int currentIndex = (int) currentScore - 1;
                try {
                    customRatingTagHolder.mTvTagDesc.setText(tagDescs[currentIndex]);
                } catch (Exception e) {
                    customRatingTagHolder.mTvTagDesc.setText("");
                    e.printStackTrace();
                }
            }
        });
    }



    private void initTagList(LinearLayout llTagsLayout, final SquareMsgPublishTagListBean bean) {
        // Adds the first three groups straight away, followed by a "show more" button. Clicking
        // that button removes it and adds the remaining groups.
        final List sourceList = bean.getPub_content();
        for (int i = 0; i < 3; i++) {
            initTagItem(llTagsLayout, (SquareMsgPublishTagListBean.PubContentBean) sourceList.get(i));
        }
        final LinearLayout showMoreBtn = (LinearLayout) LayoutInflater.from(mActivityInstance).inflate(R.layout.btn_show_more_below, llTagsLayout, false);
        showMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTagsLayout.removeView(showMoreBtn);
                for (int j = 3; j < ListUtils.getSize(sourceList); j++) {
                    final SquareMsgPublishTagListBean.PubContentBean pubContentBean = (SquareMsgPublishTagListBean.PubContentBean) sourceList.get(j);
                    initTagItem(llTagsLayout, pubContentBean);
                }

            }
        });
        llTagsLayout.addView(showMoreBtn);
    }

    /**
     * 初始化标签item
     *
     * @param llTagsLayout
     * @param pub_content
     */
    private void initTagItem(LinearLayout llTagsLayout, SquareMsgPublishTagListBean.PubContentBean pub_content) {
        final LinearLayout item_layout = (LinearLayout) LayoutInflater.from(mActivityInstance).inflate(R.layout.item_publish_tag_item, llTagsLayout, false);
        if (item_layout != null) {
            TextView tv_group_name = (TextView) item_layout.findViewById(R.id.tv_group_name);
            String title = pub_content.getTitle();
            if (title != null && title.length() < 3) {
                int small = 3 - title.length();
                for (int i = 0; i < small; i++) {
                    title = title + "　";
                }
            }
            tv_group_name.setText(title + ":");
            final LinearLayout ll_btn_layout = (LinearLayout) item_layout.findViewById(R.id.ll_btn_layout);
            JSONArray content_arr;
            try {
                final ArrayList<CheckBox> checkBoxArrTemp = new ArrayList<>();
                content_arr = new JSONArray(pub_content.getContent());
                // Fills existing CheckBox children in the item layout, stopping at whichever is
                // shorter: the content array or the child count. Entries with empty text leave
                // their box untouched.
                for (int i = 0; i < content_arr.length() && i <= ll_btn_layout.getChildCount() - 1; i++) {
                    String str_btn_content = (String) content_arr.get(i);
                    if (!TextUtils.isEmpty(str_btn_content)) {
                        CheckBox checkBox = ((CheckBox) ll_btn_layout.getChildAt(i));
                        checkBox.setVisibility(View.VISIBLE);
                        // The view tag stores the child position, and closeBrotherCheckBox uses it
                        // as the index of the box to keep.
                        checkBox.setTag(Integer.valueOf(i));
                        checkBox.setText(str_btn_content);
                        checkBoxArrTemp.add(checkBox);
                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeBrotherCheckBox(checkBoxArrTemp, (Integer) checkBox.getTag());
                            }
                        });
                    }
                }
                mRadioGroupList.add(checkBoxArrTemp);
                llTagsLayout.addView(item_layout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private ArrayList<android.widget.CheckBox> initAppRaiseGroup(LinearLayout radioGroup, ArrayList<CheckBox> checkBoxArrayList){
        ArrayList<CheckBox> checkBoxArrList = checkBoxArrayList;
        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                final CheckBox checkBox = ((CheckBox) radioGroup.getChildAt(i));
                checkBox.setTag(Integer.valueOf(i));
                checkBoxArrList.add(checkBox);
                final ArrayList<CheckBox> finalCheckBoxArrList = checkBoxArrList;
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeBrotherCheckBox(finalCheckBoxArrList, (Integer)checkBox.getTag());
                    }
                });
            }
        }
        return checkBoxArrList;
    }

    /**
     * Unchecks every box except the one at index, so each group acts as a single choice. The
     * clicked box keeps whatever state its click gave it, so clicking a checked box leaves the
     * whole group unchecked.
     */
    private void closeBrotherCheckBox(ArrayList<CheckBox> checkBoxArrList, int index) {
        for (int i = 0; i < ListUtils.getSize(checkBoxArrList); i++) {
            if (i != index) {
                checkBoxArrList.get(i).setChecked(false);
            }
        }
    }

    private JsonObject mWine_info;

    /**
     * Null or empty input is returned unchanged. Otherwise everything from the first "/" onward is
     * cut off.
     */
    private String trimEnglish(String english) {
        if(TextUtils.isEmpty(english)) return english;
        if(english.contains("/")){
            return english.substring(0, english.indexOf("/"));
        }else return english;
    }

    private void initData() {
        Intent intent = getIntent();
        // URL mode: every child of the page content except the first is hidden, apart from the
        // listed ids for the text editor, stars, topic, counter, URL card and add-photo card. The
        // URL card then shows the shared thumbnail and title.
        if (ShareType.URL.equals(mShareType)) {
            ShareUrlToSquareBean bean = (ShareUrlToSquareBean) intent.getSerializableExtra(TAG_TEMP_DATA);

            LinearLayout ll_page_content_layout = (LinearLayout) findViewById(R.id.ll_page_content_layout);
            if (ll_page_content_layout != null) {
                for (int i = 0; i < ll_page_content_layout.getChildCount(); i++) {
                    if (i > 0) {
                        View childAt = ll_page_content_layout.getChildAt(i);
                        int id = childAt.getId();
                        if (id != R.id.sell_edittext_parent && id != R.id.ll_stars && id != R.id.rl_topic && id != R.id.ll_text_counter_layout && id != R.id.btn_ll_url_card && id != R.id.cv_btn_add_photo_edit_msg) {
                            childAt.setVisibility(View.GONE);
                        } else {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            Glide.with(mActivityInstance).load(bean.getImgurl_thumb()).placeholder(R.drawable.pic_holder_norderio_logo).into((ImageView) findViewById(R.id.iv_url_img));
            if (!TextUtils.isEmpty(bean.getName_ch())) {
                ((TextView) findViewById(R.id.tv_url_title)).setText(bean.getName_ch());
            }
        } else {

            // Wine mode: the rating passed in the intent (0 when absent) is shown at once. The
            // retailer card is hidden when there is no retailer list to choose from.
            float ratingNum = intent.getFloatExtra(RATING_NUM, 0.0f);

            WineDetailBeanPrice wineRetailear = (WineDetailBeanPrice) intent.getSerializableExtra("wine_retailear");
            mRating = ratingNum;
            mPrices = wineRetailear;
            if (wineRetailear == null || ListUtils.isEmpty(wineRetailear.getYear_list())) {
                mCvBtnSelectProduct.setVisibility(View.GONE);//无零售商直接屏蔽
            }
            mWineSimpleDataBean = (WineSimpleDataBean) intent.getSerializableExtra("wine_simple_data");
            mRbWineDetailSlideSquare.setScore(mRating);
            mTvRatingCount.setText(String.valueOf(mRating));
            wineDetailDataBean = (WineDetailBean) intent.getSerializableExtra("wine_detail");

            try {
                if (!ShareType.URL.equals(mShareType)) {
                    // The draft is read asynchronously and the callback is posted through a new
                    // Handler. When both a draft and passed-in data exist, the dialog's positive
                    // button fills from the draft and its negative button fills from the passed
                    // data; otherwise whichever one exists is used.
                    DiskCacheHelper.getGson(getCacheKey(), CellarBean2.class, new Handler(), (diskCacheBean) -> {
                        CellarBean2 temp_data = (CellarBean2) intent.getSerializableExtra(TAG_TEMP_DATA);
                        //缓存数据和传入数据都有时让用户选择
                        if (diskCacheBean != null && temp_data != null) {
                            try {
                                new CustomDialog.Builder(mActivityInstance).useDefaultTitle().setMessage("您以前有这款酒的点评草稿，是否需要展示").setPositiveButton("需要", (di, i) -> {
                                    di.dismiss();
                                    autoFillData(diskCacheBean);
                                    checkPhotoCount();//根据paths数量来显示隐藏上传按钮
                                }).setNegativeButton("取消", (di, i) -> {
                                    di.dismiss();
                                    autoFillData(temp_data);
                                    checkPhotoCount();//根据paths数量来显示隐藏上传按钮
                                }).create().show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (temp_data != null) {
                            autoFillData(temp_data);
                            checkPhotoCount();//根据paths数量来显示隐藏上传按钮
                        } else if (diskCacheBean != null) {
                            autoFillData(diskCacheBean);
                            checkPhotoCount();//根据paths数量来显示隐藏上传按钮
                        }
                    }, mActivityInstance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private WineDetailBeanPrice mPrices;
    private float mRating;
    private WineSimpleDataBean mWineSimpleDataBean;
    private WineDetailYearRetailearBean mRetailearBean;

    /**
     * Restores a CellarBean2 into the form: descriptor bars, occasion tags, text, photos, star
     * score and, in note-edit mode, count, price and capacity.
     */
    private void autoFillData(CellarBean2 cellarBean2) {
        try {
            JSONArray array = new JSONArray(cellarBean2.getAppraise());
            for (int i = 0; i < array.length(); i++) {

                try {
                    // Each appraise entry is split on the full-width colon. An entry without one
                    // throws on splitX[1] and is skipped by the inner catch, so the other entries
                    // still load.
                    String[] splitX = ((String)array.get(i)).split("：");
                    String tag = splitX[0];
                    String itemValue = splitX[1];
                    for (CustomRatingTagHolder item : mCustomRatingTagHolders) {
                        try {
                            if (item.title.equals(tag)) {
                                // Example: "酸度：中低" matches the acidity bar, whose values list has
                                // "中低" at index 1, so the bar gets 2 stars. A word that is not in
                                // the list gives index -1, which means 0 stars.
                                // setScoreAndCallListener is used so the description text updates
                                // as well.
                                int xingdiShu = item.values.indexOf(itemValue) + 1;
                                item.mRatingTag.setScoreAndCallListener(xingdiShu);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(tag.contains("场景")){
                        String[] split = itemValue.split(LABEL_SPLIT);
                        for (int j = 0; j < mMoreTagHolder.mFblEditOccasion.getChildCount(); j++) {
                            TextView childAt = (TextView)mMoreTagHolder.mFblEditOccasion.getChildAt(j);
                            if(Arrays.asList(split).contains(childAt.getText().toString())){
                                // performClick toggles the tag, so a saved occasion becomes
                                // selected only if the tag was unselected before.
                                childAt.performClick();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mEtContentDetailText.setText(cellarBean2.getContent());
            SquareMsgListBean.SquareListBean.MediaUrlbean media_url = cellarBean2.getMedia_url();
            if (media_url != null) {
                ArrayList<String> imgUrlList = media_url.getImgUrlList();
                // The draft's images are appended to paths, not put in its place.
                // loadSelectedImgList then adds a thumbnail for every entry, without clearing the
                // group first.
                paths.addAll(imgUrlList);
            }
            loadSelectedImgList();
            String starrate = cellarBean2.getStarrate();
            mRbWineDetailSlideSquare.setScore(Float.valueOf(starrate));
            if(mCountInfoHolder != null){
                if(!TextUtils.isEmpty(cellarBean2.getPrice())){
                    mCountInfoHolder.setPrice(cellarBean2.getPrice());
                }
                if(!TextUtils.isEmpty(cellarBean2.getWine_count())){
                    mCountInfoHolder.setCount(cellarBean2.getWine_count());
                }
                if(!TextUtils.isEmpty(cellarBean2.getCapacity())){
                    mCountInfoHolder.setCapacity(cellarBean2.getCapacity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bound views of one descriptor bar, plus the title and ordered value words that
     * autoFillData matches against.
     */
    static class CustomRatingTagHolder {
        CustomRatingTagHolder(View item_layout) {
            ButterKnife.bind(this, item_layout);
        }

        @Bind(R.id.ll_custom_tag_item)
        LinearLayout mLlCustomTagItem;
        @Bind(R.id.tv_tag_title)
        TextView mTvTagTitle;
        @Bind(R.id.tv_tag_desc)
        TextView mTvTagDesc;
        @Bind(R.id.rating_tag)
        CustomRatingBar mRatingTag;
        String title;
        List<String> values;
    }

    /**
     * Occasion tag group. Its static helpers build and toggle tag views; initWineTags reuses them
     * for the wine mark row.
     */
    public static class MoreTagHolder {
        ArrayList<CharSequence>mSelectedOccasion = new ArrayList<>();


        @Bind(R.id.ll_more_tag_content_layout)
        LinearLayout mLlMoreTagLayout;
        @Bind(R.id.tv_occasion_title)
        TextView mTvOccasionTitle;
        @Bind(R.id.fbl_edit_occasion)
        FlexboxLayout mFblEditOccasion;

        /**
         * Builds the four fixed occasion tags, all unselected, and makes the group visible.
         */
        MoreTagHolder(View view) {
            ButterKnife.bind(this,view);
            initOccasionTagLayout(view);
            mLlMoreTagLayout.setVisibility(View.VISIBLE);
        }

        private void initOccasionTagLayout(View view) {
             createOccasionItem(view, "聚会畅饮"); createOccasionItem(view, "配餐能手"); createOccasionItem(view, "商务宴请"); createOccasionItem(view, "浅斟低酌");
        }

        private void createOccasionItem(View view, String text) {

            TextView textView = getTagTextView(view.getContext());
            setItemViewClickEvent(textView);
            textView.setText(text);
            mFblEditOccasion.addView(textView);
        }

        @NonNull
        public static TextView getTagTextView(Context context) {
            TextView textView = new TextView(context);
            GradientDrawable textDrawable = new GradientDrawable();
            textDrawable.setCornerRadius(AppUtil.dip2px(context,2)); textDrawable.setColor(Color.WHITE); textDrawable.setStroke(AppUtil.dip2px(context, 1), context.getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
            textView.setBackgroundDrawable(textDrawable);
            int pdH = AppUtil.dip2px(context, 10);
            int pdV = AppUtil.dip2px(context, 6);
            textView.setPadding(pdH, pdV, pdH, pdV);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dip2px = AppUtil.dip2px(context, 5);

            lp.setMargins(dip2px,dip2px,dip2px,dip2px);
            textView.setLayoutParams(lp);

            textView.setTextColor(context.getResources().getColor(R.color.creative_card_text_black_333333));
            return textView;

        }

        /**
         * Each click redraws the tag from its state before the click: an unselected tag turns red
         * and becomes selected, and a selected tag turns gray and becomes unselected.
         * customRatingTagsToJson and publishToNote read this selected flag.
         */
        public static void setItemViewClickEvent(final TextView textView) {
            textView.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                int textColor;
                int strokeColor;
                if(textView.isSelected()){
                    strokeColor = R.color.creative_card_line_gray_dcdcdc;
                    textColor = R.color.creative_card_text_black_333333;
                }else{
                    strokeColor = R.color.login_red_c13b4d;
                    textColor = R.color.login_red_c13b4d;
                }
                textView.setTextColor(textView.getContext().getResources().getColor(textColor));

                GradientDrawable textDrawable = new GradientDrawable(); textDrawable.setCornerRadius(AppUtil.dip2px(textView.getContext(), 2)); textDrawable.setColor(Color.WHITE); textDrawable.setStroke(AppUtil.dip2px(textView.getContext(), 1), textView.getContext().getResources().getColor(strokeColor));
                textView.setBackgroundDrawable(textDrawable);
                textView.setSelected(!textView.isSelected());
            } });
        }

    }

    @Bind(R.id.ll_cellar_tags_layout)
    LinearLayout mLlCellarTagsLayout;
    @Bind(R.id.tv_btn_add_cellar_tags)
    TextView mTvBtnAddCellarTags;
    @Bind(R.id.fbl_wine_tags_layout)
    FlexboxLayout mFblWineTagsLayout;
    @Bind(R.id.tv_cellar_tags_count)
    TextView mTvCellarTagsCount;

    @Bind(R.id.cv_btn_select_product)
    CardView mCvBtnSelectProduct;
    @Bind(R.id.tv_retailear_name_without_logo)
    TextView mTvRetailearNameWithoutLogo;
    @Bind(R.id.tv_product_price)
    TextView mTvProductPrice;
    @Bind(R.id.ll_add_photo_zero)
    LinearLayout mLlAddPhotoZero;
    @Bind(R.id.ll_added_some_photo)
    LinearLayout mLlAddedSomePhoto;
    @Bind(R.id.rl_btn_show_more)
    RelativeLayout mRlBtnShowMore;
    @Bind(R.id.rl_more_info_layout)
    RelativeLayout mRlMoreInfoLayout;
    @Bind(R.id.ll_more_layout)
    LinearLayout mLlMoreLayout;
    /**
     * The header publish button is rebuilt in initView, and initView also gives tv_btn_commit its
     * own listener, so clicks on those two reach commitClick through the code in initView.
     */
    @OnClick({R.id.btn_option, R.id.cv_btn_add_photo_edit_msg, R.id.cv_btn_select_product, R.id.tv_btn_commit,
            R.id.rl_btn_show_more, R.id.tv_btn_add_tag, R.id.cv_btn_publish_to_square, R.id.cv_btn_publish_to_note,
            R.id.tv_btn_add_cellar_tags})
    public void onClick(View view) {
        boolean toSquare = mCbToSquare.isChecked();
        boolean toNote = mCbToNote.isChecked();
        switch (view.getId()) {
            case R.id.cv_btn_publish_to_note:
                // Keeps at least one target checked. Tapping an unchecked target checks it, and
                // tapping a checked one unchecks it only when the other target is checked.
                // Example: note on, square off, tap note → nothing changes.
                if (!toNote) {
                    mCbToNote.setChecked(true);
                } else {
                    if (toSquare) {
                        mCbToNote.setChecked(false);
                    }
                }
                break;
            case R.id.cv_btn_publish_to_square:
                if (!toSquare) {
                    mCbToSquare.setChecked(true);
                } else {
                    if (toNote) {
                        mCbToSquare.setChecked(false);
                    }
                }
                break;
            case R.id.cv_btn_add_photo_edit_msg: {
                AppLogger.e("paths数量：" + paths.size());
                // Up to six photos. PhotoActivity is told how many remain, so with four selected
                // it gets Max = 2.
                if (MAX_PHOTO_COUNT - paths.size() <= 0) {
                    ToastUtils.show(mActivityInstance, "最多可选" + MAX_PHOTO_COUNT + "张图片");
                    return;
                }
                Intent intent = new Intent(mActivityInstance, PhotoActivity.class);
                intent.putExtra("Max", MAX_PHOTO_COUNT - paths.size());
                startActivityForResult(intent, myPhotoSelect);
                break;
            }
            case R.id.btn_option:
                commitClick();
                break;
            case R.id.cv_btn_select_product:
                // The chosen retailer returns under mRetailearSelected and fills mProductUrl and
                // the third-party ids sent by publishToSquare.
                Intent intentProduct = new Intent(mActivityInstance, SelectRetailearActivity.class);
                intentProduct.putExtra("wine_retailear", mPrices);
                intentProduct.putExtra("wine_detail", wineDetailDataBean);
                intentProduct.putExtra("wine_simple_data", mWineSimpleDataBean);
                startActivityForResult(intentProduct, mRetailearSelected);
                break;
            case R.id.tv_btn_add_tag:
                if (mTopicListBean != null) {
                    showTopicList(mTopicListBean);
                }
                break;
            case R.id.tv_btn_add_cellar_tags:
                gotoTagEditor();
                break;
            case R.id.rl_btn_show_more:
                // Reveals the extra options once; the button hides itself.
                mRlBtnShowMore.setVisibility(View.GONE);
                mLlMoreLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Bind(R.id.ll_tip_select_link)
    LinearLayout mLlTipSelectLink;

    @Bind(R.id.cb_to_square)
    SmoothCheckBox mCbToSquare;
    @Bind(R.id.cv_btn_publish_to_square)
    CardView mCvBtnPublishToSquare;
    @Bind(R.id.cb_to_note)
    SmoothCheckBox mCbToNote;
    @Bind(R.id.cv_btn_publish_to_note)
    CardView mCvBtnPublishToNote;
    @Bind(R.id.cv_btn_location_layout)
    CardView mCvBtnLocationLayout;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;


    private void commitClick() {

        // The click time is kept so the cancel log and the upload-complete log can report the
        // milliseconds spent.
        mTimeOfClickCommit = System.currentTimeMillis();

        // Starts a new upload round: calls registered by an earlier round are forgotten, and the
        // cancel flag is lowered so new upload tasks register their calls.
        synchronized (mUploadTasks) {
            mUploadTasks.clear();
        }
        mUploadCancelled = false;
        // A zero-star score blocks publishing, but not saving in note-edit mode.
        if (0 == mRbWineDetailSlideSquare.getScore() && !mShowCellarTag) {//只有在发布的时候才必须星级大于0 //只在用户点击后做校验
            ToastUtils.show(mActivityInstance, "星级必须大于0！请重新评星");
            return;
        }

        showProgressCancelFalse(getString(mShowCellarTag ? R.string.saving : R.string.publishing));
        // Local photos whose file no longer exists can never be uploaded, so they are dropped.
        boolean removedMissing = false;
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int k = paths.size() - 1; k >= 0; k--) {
            if (!StringUtils.isValidUrl(paths.get(k)) && !new File(paths.get(k)).exists()) {
                paths.remove(k);
                removedMissing = true;
            }
        }
        // The thumbnail row is rebuilt from the pruned list so it matches paths again.
        if (removedMissing) {
            mLlUploadImgGroup.removeAllViews();
            loadSelectedImgList();
            checkPhotoCount();
        }
        // An empty list also counts as all URLs, so a post without photos publishes at once and
        // formatImgUrlsDataToCommit removes any old image keys.
        if (allIsUrl(paths)) {
            formatImgUrlsDataToCommit(mMedialUrlsBean, paths);
            commitPublish();
        } else {
            // i counts only the files that are actually uploaded, starting at 1, and is passed to
            // compressPic1 with each file.
            int i = 1;
            for (final String path : paths) {

                //已经是线上链接的忽略
                if (StringUtils.isValidUrl(path)) {
                    continue;
                }

                if (!new File(path).exists()) {
                    continue;
                }
                final int temp = i;

                FutureTask<String> tempTask = new FutureTask<String>(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the pool thread: compresses the file, then starts the upload
                        // with the original path passed as the last argument. The upload reply,
                        // case 5005, looks up msgTag in paths to replace it.
                        String filePathAfterCompressed = ImageTool.compressPic1(mActivityInstance, path, temp);
                        RequestCall call = FileApi.sendImageUploadByFilePath(EditSquareMsgActivity.this, filePathAfterCompressed, path);
                        // Shares the lock with cancelUpload. A call created after cancelUpload has
                        // set the flag is cancelled here instead of being left running.
                        synchronized (mUploadTasks) {
                            if (mUploadCancelled && call != null) {
                                call.cancel();
                            } else {
                                mUploadTasks.add(call);
                            }
                        }
                    }
                }, null);
                taskList.add(tempTask);
                ThreadPoolUtils.execute(tempTask);

                i++;
            }
        }
    }

    @Override
    protected void onProgressDialogCancel(DialogInterface dialog) {
        ToastUtils.show(mActivityInstance, "已取消发布");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("spent", System.currentTimeMillis() - mTimeOfClickCommit);
            getBaseLoggerBean()
                    .setOp_event("取消发布")
                    .setJson_data(jsonObject)
                    .send(mActivityInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelUpload();
    }
    private long mTimeOfClickCommit;

    private void cancelUpload() {
        // Queued upload tasks are cancelled, and calls already registered by upload tasks are
        // cancelled here.
        for (FutureTask task : taskList) {
            // false leaves running tasks uninterrupted. Such a task still reaches its synchronized
            // block, sees mUploadCancelled and cancels its own call.
            task.cancel(false);
        }
        taskList.clear();
        synchronized (mUploadTasks) {
            // The flag is raised inside the lock before the registered calls are walked, so no
            // task can register a call between the two steps.
            mUploadCancelled = true;
            for (RequestCall requestCall : mUploadTasks) {
                if (requestCall != null) {
                    try {
                        requestCall.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mUploadTasks.clear();
        }
    }

    /**
     * A null status means that target was not started in this session; the failure handlers treat
     * null as success.
     */
    private enum PublishStatus {
        going, fail, success
    }

    private PublishStatus mPubToNoteStatus;
    private PublishStatus mPubToSquareStatus;
    /**
     * Square failed as well → combined retry dialog. Square succeeded or was not started → a
     * dialog that retries the note alone. Square still going → no dialog here.
     */
    private void onPubToNoteFail() {

        switch (mPubToSquareStatus == null ? PublishStatus.success : mPubToSquareStatus){
            case fail:
                bothPubAreFail();
                break;
            case success:
                try {
                    new CustomDialog.Builder(mActivityInstance).setMessage("收藏笔记失败,是否重试？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();

                                }
                            }).setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            publishToNote();
                        }
                    }).create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Mirror of onPubToNoteFail with the roles of square and note swapped.
     */
    private void onPubToSquareFail() {
        switch (mPubToNoteStatus == null ? PublishStatus.success : mPubToNoteStatus){
            case fail:
                bothPubAreFail();
                break;
            case success:
                try {
                    new CustomDialog.Builder(mActivityInstance).setMessage("发布淘醉失败,是否重试？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            }).setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            publishToSquare();
                        }
                    }).create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Retry goes through commitPublish, which re-sends to whichever targets are still checked. It
     * reuses mMedialUrlsBean, so no photo is uploaded again.
     */
    private void bothPubAreFail() {
        try {
            new CustomDialog.Builder(mActivityInstance).setMessage("发布淘醉失败,收藏笔记失败\n是否重试？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setPositiveButton("重试", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    commitPublish();
                }
            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交数据
     */
    private void commitPublish() {

        // URL mode sends only the square share. In wine mode both requests may run at once, each
        // tracked by its own PublishStatus.
        if(ShareType.URL.equals(mShareType)){
            publishUrlToSquare();
        }else{

            if (mCbToSquare.isChecked()) {
                publishToSquare();
            }
            if (mCbToNote.isChecked()) {
                publishToNote();
            }
        }
    }

    private void publishToNote() {
        // Each target's status becomes going before its request is sent, so the success handler of
        // the other target knows to wait.
        mMsgTextContent = mEtContentDetailText.getText().toString();
        LocationInfoBean locationInfoBean = enableCommitLocationInfo?mLocationInfoBean:null;

        JSONArray jsonArray = new JSONArray();
        if (mSelectedTopic != null) {

            jsonArray.put(mSelectedTopic.getTopic_id());
        }

        mPubToNoteStatus = PublishStatus.going;

        JSONArray jsonWithTagArray = new JSONArray();

        // The selected wine mark tags are collected only in note-edit mode. Otherwise an empty
        // array is sent to both publishToNote and attachMarkToWine.
        if (mShowCellarTag) {
            try {

                for (int i = 0; i < mFblWineTagsLayout.getChildCount(); i++) {
                    View childAt = mFblWineTagsLayout.getChildAt(i);
                    TextView tagText = null;
                    if (childAt instanceof TextView) {
                        tagText = (TextView) childAt;
                    }
                    if (tagText != null) {
                        if (!tagText.isSelected()) {
                            continue;
                        }
                        CharSequence text = tagText.getText();

                        if(!TextUtils.isEmpty(text)){
                            jsonWithTagArray.put(text.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Outside note-edit mode count is -1 and price and capacity are empty strings.
        final String price; final String cap; final int count;
        if(mCountInfoHolder != null){
            count = mCountInfoHolder.getCount();
            price = mCountInfoHolder.getPrice();
            cap = mCountInfoHolder.getCapacity();
        }else{
            count = -1;price = "";cap = "";
        }
        NorderioApi.publishToNote(mActivityInstance,
                String.valueOf(mRbWineDetailSlideSquare.getScore()),
                wineDetailDataBean.getWine_id(),
                wineDetailDataBean.getSign(),
                mWineSimpleDataBean.getYear(),
                jsonWithTagArray,
                mMsgTextContent,
                mMedialUrlsBean,
                customRatingTagsToJson(),
                jsonArray,
                locationInfoBean, count, price, cap);
        // The same tag array is sent to attach the marks to the wine, alongside the note request.
        NorderioApi.attachMarkToWine(mActivityInstance,
                wineDetailDataBean.getWine_id(),
                wineDetailDataBean.getSign(),
                mWineSimpleDataBean.getYear(),
                jsonWithTagArray);
    }

    /**
     * Also sends mWine_info and the retailer fields. These stay null until a retailer is chosen,
     * and are set to empty strings when the chooser returns without a retailer.
     */
    private void publishToSquare() {
                mMsgTextContent = mEtContentDetailText.getText().toString();
        LocationInfoBean locationInfoBean = enableCommitLocationInfo?mLocationInfoBean:null;

        JSONArray jsonArray = new JSONArray();
        if (mSelectedTopic != null) {

            jsonArray.put(mSelectedTopic.getTopic_id());
        }

        mPubToSquareStatus = PublishStatus.going;
        float score = mRbWineDetailSlideSquare.getScore();
        NorderioApi.sendSquareMsg(mActivityInstance,
                String.valueOf(score),
                wineDetailDataBean.getWine_id(),
                mWine_info,
                mMsgTextContent,
                mProductUrl,
                mThird_platformId,
                mThird_productId,
                mMedialUrlsBean,
                customRatingTagsToJson(),
                jsonArray,
                locationInfoBean);
    }

    private void publishUrlToSquare() {
                mMsgTextContent = mEtContentDetailText.getText().toString();
        LocationInfoBean locationInfoBean = enableCommitLocationInfo?mLocationInfoBean:null;
        mPubToSquareStatus = PublishStatus.going;
        // The share bean is read again from the intent instead of being kept in a field.
        ShareUrlToSquareBean bean = (ShareUrlToSquareBean) getIntent().getSerializableExtra(TAG_TEMP_DATA);

        JSONArray jsonArray = new JSONArray();
        if (mSelectedTopic != null) {

            jsonArray.put(mSelectedTopic.getTopic_id());
        }

        float score = mRbWineDetailSlideSquare.getScore();
        NorderioApi.shareUrlToSquare(mActivityInstance,
                String.valueOf(score),
                bean,
                mMsgTextContent,
                mMedialUrlsBean,
                locationInfoBean,
                jsonArray);
    }

    /**
     * Returns true for an empty list. Example: one remote URL and one local file path give false,
     * which sends commitClick down the upload branch.
     */
    private boolean allIsUrl(ArrayList<String> paths) {
        if (!ListUtils.isEmpty(paths)) {
            for (String path : paths) {
                if (!StringUtils.isValidUrl(path)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void formatImgUrlsDataToCommit(JSONObject mMedialUrlsBean, ArrayList<String> paths) {

        // This writes "img_url" and an empty "vediourl" into the shared mMedialUrlsBean in place.
        // With no paths, both keys are removed from that bean.
        JSONObject result = null;
        try {
            if (!ListUtils.isEmpty(paths)) {
                result = mMedialUrlsBean != null ? mMedialUrlsBean : new JSONObject();

                // formatImgUrls turns each URL into a {source, thumb} object.
                result.put("img_url", formatImgUrls((paths)));

                JSONObject vedioUrl = new JSONObject();
                vedioUrl.put("thumb", "");
                vedioUrl.put("source", "");
                result.put("vediourl", vedioUrl);

            } else {
                result = new JSONObject();
                if (mMedialUrlsBean != null) {
                    mMedialUrlsBean.remove("img_url");
                    mMedialUrlsBean.remove("vediourl");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each thumb is the source with everything after its last "/" replaced by "sthumb". Example:
     * "x/y/z" gives the thumb "x/y/sthumb".
     */
    public static JSONArray formatImgUrls(ArrayList<String> urls) {
        JSONArray imgUrlsOfSquare = new JSONArray();
        try {
                for (String url : urls) {
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("source", url);
                    imgObj.put("thumb", url.substring(0, url.lastIndexOf("/")) + "/sthumb");
                    imgUrlsOfSquare.put(imgObj);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imgUrlsOfSquare;
    }

    @Override
    public void onSuccess(Object obj, int apiVersionCode, Object msgTag) {
        super.onSuccess(obj, apiVersionCode, msgTag);
        switch (apiVersionCode) {
            case 55001101: {//保存笔记
                BaseApiBean2 apiBean2 = (BaseApiBean2) obj;
                // Square still going → wait. Square succeeded → toast both and finish. Square not
                // started or failed → toast the note success, finishing only if square was not
                // checked.
                if (apiBean2.isSuccess()) {
                    mPubToNoteStatus = PublishStatus.success;
                    if (mPubToSquareStatus == PublishStatus.going) {
                        //继续等待
                    } else if (mPubToSquareStatus == PublishStatus.success) {
                        ToastUtils.show(mActivityInstance, "发布淘醉成功\n笔记添加成功");
                        mActivityInstance.finish();
                    } else {
                        //发布单有一部分已经完成
                        ToastUtils.show(mActivityInstance, "笔记添加成功");
                        if (!mCbToSquare.isChecked()) {
                            //本页只是保存笔记
                            mActivityInstance.finish();
                        }
                    }
                    // Writing null under the cache key clears the draft after the note saves.
                    try {
                        if (!ShareType.URL.equals(mShareType))
                            DiskCacheHelper.putGson(getCacheKey(), null, CellarBean2.class, mActivityInstance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A server-side rejection marks the note as failed. The retry dialog comes
                    // from onFailure, or from a later square success in case 8001.
                    mPubToNoteStatus = PublishStatus.fail;
                    //收藏笔记失败
                    handleResultStatus(apiBean2);
                }
                break;
            }
            case 8023: {//话题列表
                mTopicListBean = (GetTopicListBean) obj;
                if (null != mTopicListBean) {
                    // The add-topic button is shown only when the topic reply is accepted.
                    if (mTopicListBean.getResult() != null
                            && "1".equals(mTopicListBean.getResult().getAccept())) {
                        mTvBtnAddTag.setVisibility(View.VISIBLE);
                    } else {
                        handleResultCode(mTopicListBean.getResult());
                    }
                }
                break;
            }
            case 5005: {//图片上传
                UploadWineImageBean uploadImageBean = (UploadWineImageBean) obj;
                // The uploaded URL replaces its local path in place, keeping the photo order. The
                // reply that leaves no local paths, and arrives before any cancel, logs the
                // elapsed time and publishes. Example: with three uploads, the third reply
                // publishes.
                if (uploadImageBean.getStatus().equals("0")) {
                    String string = uploadImageBean.getUrl();
                    AppLogger.e("上传成功：" + string);
                    if(paths.contains(msgTag)){
                        int indexOf = paths.indexOf(msgTag);
                        paths.set(indexOf, string);
                    }

                    if(allIsUrl(paths) && !mUploadCancelled) {
                        try {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("spent",System.currentTimeMillis() - mTimeOfClickCommit);
                            getBaseLoggerBean()
                                    .setOp_event("图片上传完成")
                                    .setJson_data(jsonObject1)
                                    .send(mActivityInstance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        formatImgUrlsDataToCommit(mMedialUrlsBean, paths);
                        commitPublish();
                    }
                } else {
                    // Any other upload status dismisses the progress dialog and shows the
                    // network-error dialog.
                    toastNetErr();
                }
                break;
            }
            case 8001: {//发布到淘醉
                // The progress dialog closes on every square reply, whether it succeeded or
                // failed.
                dismissProgressDialog();
                String logName = "";
                String logDesc = "";
                WxAccessTokenBean wxAccessToken = (WxAccessTokenBean) obj;
                ResultBean result = wxAccessToken.getResult();
                if ("1".equals(result.getAccept())) {
                    mPubToSquareStatus = PublishStatus.success;
                    if(!ShareType.URL.equals(mShareType)){
                        // AppMessageEvent is an enum, so setting content, list item and images
                        // changes the single shared constant before it is posted.
                        AppMessageEvent appMessageEvent = AppMessageEvent.PUBLISH_A_SQUARE_MSG;
                        appMessageEvent.setPushContent(mMsgTextContent);

                        try {
                            // Takes the first returned square item and gives it the current paths,
                            // so subscribers can show the new post with the images already
                            // selected.
                            SquareMsgListBean.SquareListBean squareListBean = wxAccessToken.getSquare_list().get(0);
                            squareListBean.setLocalPaths(paths);
                            appMessageEvent.setSquareListBean(squareListBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ArrayList<File> upImgFiles = new ArrayList<>();
                        for(String path:paths){
                            upImgFiles.add(new File(path));
                        }

                        appMessageEvent.setImgList(upImgFiles);
                        EventBus.getDefault().post(appMessageEvent);
                        logName = "发布";
                        logDesc = "发布完成";
                        String itemId = wineDetailDataBean!= null?wineDetailDataBean.getWine_id():"";
                        NorderioApi.norderioLogger(mActivityInstance, logName, "", logDesc, itemId, "", null);
                    }

                    // A note request still running means the note reply decides when to finish. In
                    // URL mode mPubToNoteStatus stays null, so that branch goes straight on.
                    if (mPubToNoteStatus == PublishStatus.going) {
                        //继续等待
                    } else {
                        if(ShareType.URL.equals(mShareType)){
                            SquareMsgListBean.SquareListBean squareListBean = wxAccessToken.getSquare_list().get(0);
                            AppMessageEvent.PUBLISH_A_SQUARE_URL.setSquareListBean(squareListBean);
                            EventBus.getDefault().post(AppMessageEvent.PUBLISH_A_SQUARE_URL);
                            MainTabhostActivity.setCurrentTab1(mActivityInstance);
                            // TimerTask runs on the Timer's own thread, so finish is sent back to
                            // the UI thread, 500 ms after switching the main tab.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mActivityInstance.finish();
                                        }
                                    });
                                }
                            }, 500);
                        } else if (mPubToNoteStatus == PublishStatus.success) {
                            ToastUtils.show(mActivityInstance, "发布淘醉成功\n笔记添加成功");
                            mActivityInstance.finish();
                        } else {
                            //发布单有一部分已经完成
                            ToastUtils.show(mActivityInstance, "发布淘醉成功");
                            // Square succeeded while the note had already failed, so the note-only
                            // retry dialog is offered.
                            if (mPubToNoteStatus == PublishStatus.fail) {
                                onPubToNoteFail();
                            }
                            if (!mCbToNote.isChecked()) {
                                //本页只是发布淘醉
                                mActivityInstance.finish();
                            }
                        }
                    }
                    try {
                        // A failed note keeps the draft so the note can still be restored;
                        // otherwise the draft is cleared.
                        if (!ShareType.URL.equals(mShareType) && mPubToNoteStatus != PublishStatus.fail)
                            DiskCacheHelper.putGson(getCacheKey(), null, CellarBean2.class, mActivityInstance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A server rejection marks the square as failed, passes the result to
                    // handleResultCode and shows its description.
                    handleResultCode(result);
                    mPubToSquareStatus = PublishStatus.fail;
                    ToastUtils.show(mActivityInstance, "发布失败：" + result.getDescription());

                }
                break;
            }
            case 55001107: {//酒款已有标签
                // Marks for the note-edit tag row; a successful reply rebuilds that row.
                mAttachedMarks = (CustomMarkBean) obj;
                if (mAttachedMarks != null) {
                    if (mAttachedMarks.isSuccess()) {
                        initWineTags();
                    } else {
                        handleResultStatus(mAttachedMarks);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds the mark row from mAttachedMarks. Each non-empty mark becomes a tag and is clicked
     * once, so it starts selected and publishToNote sends it. Entries with empty text are skipped.
     */
    private void initWineTags() {
        List<WineMarkTagsBean> wineTags = mAttachedMarks.getTag();
        mLlCellarTagsLayout.setVisibility(View.VISIBLE);
        mTvCellarTagsCount.setVisibility(View.VISIBLE);
        mFblWineTagsLayout.removeAllViews();

        for (WineMarkTagsBean tagsBean : wineTags) {
            final String tagName = tagsBean.getTag_content();
            if (!TextUtils.isEmpty(tagName)) {
                TextView textView = MoreTagHolder.getTagTextView(mActivityInstance);
                textView.setText(tagName);
                mFblWineTagsLayout.addView(textView);
                MoreTagHolder.setItemViewClickEvent(textView);
                textView.performClick();//默认选中标签
            }
        }

        //末尾的添加标签按钮
        TextView tagTextView = MoreTagHolder.getTagTextView(mActivityInstance);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_follow);
        drawable.setColorFilter(getResources().getColor(R.color.title_text_gray_939393), PorterDuff.Mode.SRC_ATOP);
        tagTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tagTextView.setText("");
        // The trailing add button has no text and never gets the selection toggle, so
        // publishToNote's tag loop skips it.
        tagTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTagEditor();
            }
        });
        mFblWineTagsLayout.addView(tagTextView);
    }

    /**
     * Appends one 50×70dp thumbnail per path and does not clear the group first. Callers that
     * rebuild the row call removeAllViews before calling this.
     */
    private void loadSelectedImgList() {
        //加载图片
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);

            View minImgLayout = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_feedback_min_img, null);
            ImageView iv_img = (ImageView) minImgLayout.findViewById(R.id.iv_feedback_min_img);
            mLlUploadImgGroup.addView(minImgLayout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FontDisplayUtil.dip2px(mActivityInstance, 50), FontDisplayUtil.dip2px(mActivityInstance, 70));
            layoutParams.rightMargin = FontDisplayUtil.dip2px(mActivityInstance, 10);
            minImgLayout.setLayoutParams(layoutParams);

            GlideImageLoader.loadImage(iv_img, path);
            final int finalI = i;
            final String finalPath = path;
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery opens at the view's current position in the group, which stays
                    // correct after earlier thumbnails have been deleted.
                    GalleryActivity.viewBigImgs(mActivityInstance, paths, mLlUploadImgGroup.indexOfChild(minImgLayout), new View[]{iv_img});
                }
            });
            //删除小图
            minImgLayout.findViewById(R.id.iv_btn_del_feedback_min_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlUploadImgGroup.removeView(minImgLayout);
                    // Removes by value, which drops the first equal entry in paths, then updates
                    // the empty/non-empty layouts.
                    paths.remove(finalPath);
                    checkPhotoCount();
                }
            });
        }
    }

    /**
     * Shows the "add first photo" layout when paths is empty, and the thumbnail row otherwise.
     */
    private void checkPhotoCount() {
        if(ListUtils.isEmpty(paths)){
            mLlAddPhotoZero.setVisibility(View.VISIBLE);
            mLlAddedSomePhoto.setVisibility(View.GONE);
        }else{
            mLlAddPhotoZero.setVisibility(View.GONE);
            mLlAddedSomePhoto.setVisibility(View.VISIBLE);
        }
    }

    private static final int MAX_PHOTO_COUNT = 6;
    private final int myPhotoSelect = 0x3002;
    private final int mRetailearSelected = 0x3003;
    /**
     * Ordered mix of local file paths and remote URLs. Upload replies replace each local entry
     * with its URL at the same index, and onActivityResult may replace the list object.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Upload calls registered during the current commit. Every access synchronizes on this list.
     */
    private ArrayList<RequestCall> mUploadTasks = new ArrayList<>();
    /**
     * volatile so that pool threads, the main thread and upload replies all see the cancel flag as
     * soon as it is set.
     */
    private volatile boolean mUploadCancelled;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == myPhotoSelect) {    //点击button选择图片返回后处理逻辑
            if (resultCode == RESULT_OK && data != null) {
                // An empty list is replaced by the returned list, and a non-empty one is extended.
                // The thumbnail row is then rebuilt from scratch.
                if (paths.size() <= 0) {
                    paths = data.getStringArrayListExtra(PhotoActivity.EXTRA_PATH);
                } else {
                    paths.addAll(data.getStringArrayListExtra(PhotoActivity.EXTRA_PATH));
                }
                checkPhotoCount();
                if (!ListUtils.isEmpty(paths)) {
                    mLlUploadImgGroup.removeAllViews(); //添加显示所有图片
                    loadSelectedImgList();
                } else {
                    Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == mRetailearSelected) {
            // Any returned data resets the card first: tip shown, logo, name and price hidden. A
            // returned retailer then fills it in, and no retailer clears the product url and ids
            // to empty strings.
            if (data != null) {
                mTvSelectProductTip.setVisibility(View.VISIBLE);
                mIvProductRetailearLogo.setVisibility(View.GONE);
                mTvRetailearNameWithoutLogo.setVisibility(View.GONE);
                mTvProductPrice.setVisibility(View.GONE);
                mRetailearBean = (WineDetailYearRetailearBean) data.getSerializableExtra("retailearbean");
                if(mRetailearBean!=null){
                    mProductUrl = mRetailearBean.getProduct_url();
                    mThird_platformId = mRetailearBean.getThird_platformId();
                    mThird_productId = mRetailearBean.getThird_productId();
                //卡片更新
                mTvSelectProductTip.setVisibility(View.GONE);
                mTvProductPrice.setVisibility(View.VISIBLE);
                mTvProductPrice.setText(mRetailearBean.getPrice());
                // The logo is shown when it has a URL; otherwise the retailer's name is shown as
                // text.
                if (!TextUtils.isEmpty(mRetailearBean.getRetailer_logo_url())) {
                    mIvProductRetailearLogo.setVisibility(View.VISIBLE);
                    Glide.with(mActivityInstance).load(mRetailearBean.getRetailer_logo_url())
                            .into(mIvProductRetailearLogo);
                } else {
                    mTvRetailearNameWithoutLogo.setVisibility(View.VISIBLE);
                    mTvRetailearNameWithoutLogo.setText(mRetailearBean.getRetailear_name());
                }
                }else {
                    mProductUrl = "";
                    mThird_platformId = "";
                    mThird_productId = "";
                }
            }
        }
        // The returned marks replace the current ones and the row is rebuilt, which reselects
        // every mark.
        if (requestCode == REQUEST_CELLAR_TAG && resultCode == RESULT_OK) {
            mAttachedMarks = (CustomMarkBean) data.getSerializableExtra(AddMarkActivity.RESULT_MARK);
            initWineTags();
        }
    }



    /**
     * The dialog cannot be dismissed by back or outside touch. Cancel leaves through onBackKeyUp;
     * retry only closes the dialog, so uploading again needs another publish tap.
     */
    private void toastNetErr() {
        dismissProgressDialog();
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getNetErrStr());
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onBackKeyUp();
            }
        });

        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onFailure(HttpException error, String msg, int apiVersionStr,
                          Object t, String jsonStr, String jsonNode) {
        super.onFailure(error, msg, apiVersionStr, t, jsonStr, jsonNode);
        // A transport failure marks the matching target as failed and picks the retry dialog
        // through onPubToNoteFail or onPubToSquareFail. Other codes are handled only by super.
        switch (apiVersionStr) {
            case 55001101: {
                mPubToNoteStatus = PublishStatus.fail;
                onPubToNoteFail();
                break;
            }
            case 8001: {
                mPubToSquareStatus = PublishStatus.fail;
                onPubToSquareFail();
                ToastUtils.show(mActivityInstance, "发布失败：" + msg);
                break;
            }
        }
    }

    /**
     * 草稿缓存的key
     *
     * @return
     */
    private String getCacheKey() {
        // The draft key is the user id joined directly to the wine id, so user "u1" and wine "w9"
        // give "u1w9". It needs wineDetailDataBean, so it is used only in wine mode.
        return getUserId_2() + wineDetailDataBean.getWine_id();
    }

    private String mProductUrl;

    @Override
    public void onBackKeyUp() {
        // URL mode leaves at once. Note-edit mode asks before discarding. Wine mode offers to save
        // a draft: abort leaves any earlier draft as it was, and save writes the current form.
        try {
            if(ShareType.URL.equals(mShareType)){
                super.onBackKeyUp();
            }else if (mShowCellarTag) {//特殊编辑笔记
                new CustomDialog.Builder(mActivityInstance).setMessage("退出后将清除页面内容，确定放弃编辑？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                        EditSquareMsgActivity.super.onBackKeyUp();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                }).create().show();
            } else {
                final EditSquareMsgCachePopup editSquareMsgCachePopup = new EditSquareMsgCachePopup(mActivityInstance);
                editSquareMsgCachePopup.setOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSquareMsgCachePopup.dismiss();
                        switch (v.getId()) {
                            case R.id.ll_btn_abort_save:
                                EditSquareMsgActivity.super.onBackKeyUp();
                                break;
                            case R.id.ll_btn_save:
                                try {
                                    if (!ShareType.URL.equals(mShareType)) {
                                        DiskCacheHelper.putGson(getCacheKey(), getCurrPageData(), CellarBean2.class, mActivityInstance);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ToastUtils.show(mActivityInstance, "保存草稿成功");
                                EditSquareMsgActivity.super.onBackKeyUp();
                                break;
                        }
                    }
                });
                editSquareMsgCachePopup.showPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (!ShareType.URL.equals(mShareType)) {
                DiskCacheHelper.putGson(getCacheKey(), getCurrPageData(), CellarBean2.class, mActivityInstance);
            }
        } catch (Exception e) {

        e.printStackTrace();
    }
    }

    /**
     * Packs the form into a CellarBean2 with the same appraise format and score string that
     * autoFillData reads. Photos are stored with each path as both source and thumb, so a draft
     * can hold local file paths as well as URLs.
     */
    private CellarBean2 getCurrPageData() {
        CellarBean2 cellarBean2 = new CellarBean2();
        try {

            cellarBean2.setWine_id(wineDetailDataBean.getWine_id());
            cellarBean2.setSign(wineDetailDataBean.getSign());
            cellarBean2.setSmall_img(wineDetailDataBean.getSmall_img());
            cellarBean2.setWlable_img(wineDetailDataBean.getWlable_img());
            cellarBean2.setCountry(wineDetailDataBean.getCountry());
            cellarBean2.setRegion(wineDetailDataBean.getRegion());
            cellarBean2.setSub_region(wineDetailDataBean.getSub_region());
            cellarBean2.setWinery(wineDetailDataBean.getWinery());
            cellarBean2.setYear(wineDetailDataBean.getYear());
            cellarBean2.setName(wineDetailDataBean.getName_ch());
            cellarBean2.setName_en(wineDetailDataBean.getName_en());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String customRatingTagsToJson = customRatingTagsToJson();
        cellarBean2.setStarrate(String.valueOf(mRbWineDetailSlideSquare.getScore()));
        cellarBean2.setAppraise(customRatingTagsToJson);
        cellarBean2.setContent(mEtContentDetailText.getText().toString());
        SquareMsgListBean.SquareListBean.MediaUrlbean mediaUrlbean = new SquareMsgListBean.SquareListBean.MediaUrlbean();
        ArrayList<SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean> imgUrls = new ArrayList<>();
        for (String path : paths) {
            SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean urlBean = new SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean();
            urlBean.setSource(path);
            urlBean.setThumb(path);
            imgUrls.add(urlBean);
        }
        mediaUrlbean.setImg_url(imgUrls);
        cellarBean2.setMedia_url(JSONUtils.toJson(mediaUrlbean));
        return cellarBean2;
    }

    public static final String EVENT_NAME = "发布完成";
    public static final String MODULE_NAME = "发布";

    public static final String RATING_NUM = "rating_num";


    /**
     * Wine-mode entry point. It puts no TAG_SHARE_TYPE, so mShareType is null and initData takes
     * the wine branch.
     */
    public static Intent createIntent(Context context, WineDetailBean wineWineDetailData, WineSimpleDataBean wineSimpleDataBean, float ratingNum, boolean showCellarTag) {
        Intent intent = new Intent(context, EditSquareMsgActivity.class);
        intent.putExtra("wine_detail", wineWineDetailData);
        intent.putExtra("wine_simple_data", wineSimpleDataBean);
        intent.putExtra(RATING_NUM, ratingNum);
        intent.putExtra(TAG_SHOW_CELLAR_TAGW, showCellarTag);
        return intent;
    }

    /**
     * Rebuilds the detail and simple beans from a saved note, parsing its starrate as the initial
     * rating ("4.0" → 4.0f). The note goes in TAG_TEMP_DATA so initData can prefill from it or
     * offer the cached draft instead.
     */
    public static Intent createIntent(Context context, CellarBean2 cellarBean, boolean showCellarTag) {
        WineDetailBean wineDetailBean = new WineDetailBean();
        wineDetailBean.setWine_id(cellarBean.getWine_id());
        wineDetailBean.setSign(cellarBean.getSign());
        wineDetailBean.setSmall_img(cellarBean.getSmall_img());
        wineDetailBean.setWlable_img(cellarBean.getWlable_img());
        wineDetailBean.setCountry(cellarBean.getCountry());
        wineDetailBean.setRegion(cellarBean.getRegion());
        wineDetailBean.setSub_region(cellarBean.getSub_region());
        wineDetailBean.setWinery(cellarBean.getWinery());
        wineDetailBean.setYear(cellarBean.getYear());
        wineDetailBean.setName_ch(cellarBean.getName());
        wineDetailBean.setName_en(cellarBean.getName_en());

        WineSimpleDataBean wineSimpleDataBean = new WineSimpleDataBean();
        wineSimpleDataBean.setWine_id(cellarBean.getWine_id());
        wineSimpleDataBean.setYear(cellarBean.getYear());

        float ratingNum = Float.valueOf(cellarBean.getStarrate());
        Intent intent = createIntent(context, wineDetailBean, wineSimpleDataBean, ratingNum, showCellarTag);
        intent.putExtra(TAG_TEMP_DATA, cellarBean);
        return intent;
    }

}
