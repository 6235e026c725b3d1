/*
 * Runs a keyword search screen. The user types or picks a keyword from live suggestions, hot
 * keywords or stored history, and search() asks the TextSearchPresenter for a page of results that
 * is shown in a load-more list. A slide-in filter panel, held by AdvParamsHolder, edits a working
 * filter object (mRowSearchTemp), while the committed object (mRowSearchParams) drives real
 * searches. Each filter change asks again for the filter options and a match count, and the
 * panel's start button copies the working object over the committed one. NorderioApi replies
 * arrive in onSuccess and onFailure keyed by request code, and history redraws are posted through
 * the Handler.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norderio.adapter.AutomateKeywordAdapter;
import com.norderio.adapter.TextSearchAdapter;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.AdvSearchParamsBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.HotKeyWordBean;
import com.norderio.bean.json.TextSearchResultBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.textsearch.IViewTextSearch;
import com.norderio.textsearch.TextSearchPresenter;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.LoadMoreListener;
import com.norderio.ui.widget.RecyclerViewUpRefresh;
import com.norderio.utils.AppMessageEvent;
import com.norderio.utils.AppUtil;
import com.norderio.utils.JsonObjectUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.lidroid.xutils.exception.HttpException;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the view for TextSearchPresenter and as the click target for suggestion rows. It
 * receives EventBus events between onCreate and onDestroy.
 */
public class TextSearchActivity extends BaseActivity implements AutomateKeywordAdapter.IonItemClickListener, IViewTextSearch {

    /**
     * Intent extra holding the committed filter object as a JSON string; initView parses it into
     * mRowSearchParams.
     */
    public static final String TAG_ROW_SEARCH = "row_search";
    public static final String TAG_BLEND = "blend";
    public static final String TAG_FROM = "from";
    /**
     * When TAG_FROM equals this value, the screen opens in filter-only mode: no keyword box, no
     * history, and a search starts at once.
     */
    public static final String FROM_ADV = "from_adv";
    /**
     * Preferences key under which the history list is stored as a JSON array string.
     */
    public static final String TAG_TEXT_SEARCH_HISTORY = "tag_text_search_history";
    /**
     * Handler message that rebuilds the history section. It is posted after hot keywords load or
     * fail, and after history is cleared or edited.
     */
    public static final int WHAT_SHOW_SEARCH_HSITORY = 0x0B;
    @Bind(R.id.iv_btn_adv_search)
    ImageView mIvBtnAdvSearch;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.et_search_key_word)
    EditText mEtSearchKeyWord;
    @Bind(R.id.rv_search_result)
    RecyclerViewUpRefresh mRvSearchResult;
    @Bind(R.id.rv_automate_keyword_list)
    RecyclerViewUpRefresh mRvAutomateKeywordList;
    private TextSearchAdapter mAdapter;
    @Bind(R.id.fbl_hot_keyword)
    FlexboxLayout mFblHotKeyword;
    @Bind(R.id.lv_hot_keyword_layout)
    LinearLayout mLvHotKeywordLayout;
    @Bind(R.id.ll_search_history_layout)
    LinearLayout mLlSearchHistoryLayout;
    @Bind(R.id.sl_text_search_default)
    ScrollView mSlTextSearchDefault;
    @Bind(R.id.ll_btn_cleanup)
    LinearLayout mLlBtnCleanup;
    @Bind(R.id.ll_search_edit_text_layout)
    LinearLayout mLlSearchEditTextLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_adv_params_bg)
    RelativeLayout mRlAdvParamsBg;
    @Bind(R.id.rl_adv_params_layout)
    RelativeLayout mRlAdvParamsLayout;
    @Bind(R.id.rl_adv_params_controller)
    RelativeLayout mRlAdvParamsController;

    /**
     * Created in onCreate before initView, because the load-more listener and the panel holder set
     * up there capture it.
     */
    private TextSearchPresenter mTextSearchPresenter;

    public static void start(Activity activityInstance) {
        activityInstance.startActivity(new Intent(activityInstance, TextSearchActivity.class));
    }

    public static Intent createIntent(Context activityInstance) {
        Intent intent = new Intent(activityInstance, TextSearchActivity.class);
        return intent;
    }

    /**
     * initView reads these extras back. rowSearch should be a JSON object string, or null for no
     * preset filters.
     */
    public static Intent createIntent(Context mActivityInstance, String rowSearch, boolean isBlend, String from) {
        Intent intent = new Intent(mActivityInstance, TextSearchActivity.class);
        intent.putExtra(TAG_ROW_SEARCH, rowSearch);
        intent.putExtra(TAG_FROM, from);
        intent.putExtra(TAG_BLEND, isBlend);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_search);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEvent then receives TEXT_SEARCH pushes
        // on the main thread.
        EventBus.getDefault().register(this);
        mTextSearchPresenter = new TextSearchPresenter(this);
        initView();
    }


    /**
     * Puts the pushed text into the keyword box and runs a search with isAll false. openAutomate
     * is cleared around setText so the TextWatcher sends no suggestion request for text the user
     * did not type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppMessageEvent pushEvent) {
        switch (pushEvent) {
            case TEXT_SEARCH:
                mKeyWord = pushEvent.getPushContent();
                openAutomate = false;
                mEtSearchKeyWord.setText(mKeyWord);
                openAutomate = true;
                search(false);
                break;
        }

    }

    private void initView() {
        String rowSearchStr = getIntent().getStringExtra(TAG_ROW_SEARCH);
        // Without the extra, mRowSearchParams stays null, and both the working copy and the first
        // options request below start from null.
        if (!TextUtils.isEmpty(rowSearchStr)) {
            mRowSearchParams = new Gson().fromJson(rowSearchStr, JSONObject.class);
        }
        mIsBlend = getIntent().getBooleanExtra(TAG_BLEND, false);
        mFrom = getIntent().getStringExtra(TAG_FROM);
        mRvSearchResult.setCanloadMore(true);
        mRvSearchResult.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is the number of results already held, so pages follow on: after two
                // pages of SEARCH_SIZE 10, the next request starts at 20 and asks for 10 more.
                // currentStatus is set so that handleTextSearchSucc appends the reply instead of
                // replacing the list.
                if (mResultBean != null) {
                    int offset = ListUtils.getSize(mResultBean.getJsonData());
                    mTextSearchPresenter.getData(false, true, mRowSearchParams, offset, SEARCH_SIZE);
                    currentStatus = LOAD_STATUS_LOADMORE;
                } else {
                    mRvSearchResult.loadMoreComplete();
                    mRvSearchResult.loadMoreEnd();//默认木数据
                }
            }
        });
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(mActivityInstance));
        mRvAutomateKeywordList.setLayoutManager(new LinearLayoutManager(mActivityInstance));
        mEtSearchKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a suggestion request unless openAutomate is false. That
                // flag is how code that sets the text itself avoids sending one. The reply comes
                // back under request code 55027001.
                if (openAutomate)
                    NorderioApi.getAutomateKeyword(mActivityInstance, s.toString(), 5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRvAutomateKeywordList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change on the suggestion list hides the soft keyboard.
                AppUtil.hideKeyboard(mActivityInstance, mEtSearchKeyWord);
            }
        });
        mEtSearchKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles every editor action, whatever the actionId or event, by searching and
                // logging. Returning true consumes the action.
                search();
                NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
                baseLoggerBean.setOp_event("输入文字搜索").send(mActivityInstance);
                return true;
            }
        });
        // Shared by the bound cleanup button and by the one inside each rebuilt history header. It
        // logs the tap, overwrites the stored history and posts a redraw of the history section.
        mCleanupListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
                baseLoggerBean.setOp_event("点击清空搜索历史");
                NorderioApi.norderioLogger(new SimpleCallback() {}, baseLoggerBean);
                PreferencesUtils.putString(mActivityInstance, TAG_TEXT_SEARCH_HISTORY, "");
                handler.obtainMessage(WHAT_SHOW_SEARCH_HSITORY).sendToTarget();
            }
        };
        mLlBtnCleanup.setOnClickListener(mCleanupListener);
        // Filter-only mode: the keyword box and the default sections are hidden. search() runs
        // even with no keyword, because mFrom is not empty.
        if (FROM_ADV.equals(mFrom)) {
            mLlSearchEditTextLayout.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("高级搜索");
            mSlTextSearchDefault.setVisibility(View.GONE);
            mLlSearchHistoryLayout.setVisibility(View.GONE);
            search();
        } else {
            NorderioApi.getHotKeyword(mActivityInstance);
        }
        // The working copy starts equal to the committed filters. The panel edits only this copy
        // until the start button commits it.
        mRowSearchTemp = JsonObjectUtils.copyJsonObject(mRowSearchParams);
        // The options reply (request code 55027002) replaces mRowSearchTemp with the reply's
        // rowSearch and fills the panel.
        NorderioApi.getAdvSearchParams(mActivityInstance, mRowSearchTemp);
        // The holder gets the committed object for now; the options reply later gives it
        // mRowSearchTemp through setRowSearchParams.
        mAdvParamsHolder = new AdvParamsHolder(findViewById(R.id.rl_adv_params_controller), mActivityInstance, mRowSearchParams, mOnParamsSelectedListener, mTextSearchPresenter);
        mAdvParamsHolder.mBtnStartAdvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Commits the panel: the working copy is copied into mRowSearchParams and then
                // cleared. search() then closes the panel, which requests options for the new
                // committed filters, and that reply refills mRowSearchTemp. A pick made before the
                // reply starts a fresh empty working object in onSeleted.
                mRowSearchParams = JsonObjectUtils.copyJsonObject(mRowSearchTemp);
                mRowSearchTemp = null;
                search();

            }
        });
        // Tapping the dimmed area outside the panel closes it.
        mRlAdvParamsBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideParamsControllor();
            }
        });
    }


    /**
     * Created while the activity is being constructed on the main thread, so messages run on the
     * main looper. Posting instead of calling showSearchHsitory directly lets the rebuild run
     * after the current callback or click handler returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_SEARCH_HSITORY://搜索历史
                    // No history in filter-only mode; this literal equals FROM_ADV.
                    if (!"from_adv".equals(mFrom)) {
                        showSearchHsitory();
                    }
                    break;
            }
        }
    };


    /**
     * Gate for the suggestion request in the TextWatcher; it is false only while code sets the
     * keyword text itself.
     */
    private boolean openAutomate = true;
    /**
     * Keyword of the last search; null when that search ran with an empty box.
     */
    private String mKeyWord;
    private View.OnClickListener mCleanupListener;

    @Override
    public void onFailure(HttpException error, String msg, int errorCode, Object requestCode, String errTitle, String errMsg) {
        dismissProgressDialog();
        // Codes other than the two below get nothing beyond the dismissed progress dialog.
        switch (errorCode) {
            case 55024001://搜索热词
                // A failed hot-keyword load still shows the stored history before the error dialog
                // appears.
                handler.obtainMessage(WHAT_SHOW_SEARCH_HSITORY).sendToTarget();
                showErrCodeDesDialog(error, errorCode, errTitle, errMsg);
                break;
            case 55024002://文字搜索
                // Stops the load-more indicator and leaves the results already held unchanged.
                mRvSearchResult.loadMoreComplete();
                break;
            default://兜底
                break;
        }
    }

    private void getDataFail() {
    }

    @Override
    public void onSuccess(Object result, int requestCode, Object tag) {
        switch (requestCode) {
            case 55027001://联想词
                String jsonStr = result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONObject responseData = jsonObject.getJSONObject("jsonData");
                    AutomateKeywordAdapter mAdapter = new AutomateKeywordAdapter(mActivityInstance, responseData);
                    // The suggestion list is shown only when the adapter reports more than one
                    // item. With one or zero items it is hidden, as it is when the reply has no
                    // jsonData object.
                    if (mAdapter.getItemCount() > 1) {
                        mRvAutomateKeywordList.setVisibility(View.VISIBLE);
                        mRvAutomateKeywordList.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(this);
                    } else {
                        mRvAutomateKeywordList.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRvAutomateKeywordList.setVisibility(View.GONE);
                }

                break;
            case 55024001://搜索热词
                HotKeyWordBean hotKeyWordBean = (HotKeyWordBean) result;
                if (hotKeyWordBean != null && !ListUtils.isEmpty(hotKeyWordBean.getWordOnSuggest())) {
                    mSlTextSearchDefault.setVisibility(View.VISIBLE);
                    mLvHotKeywordLayout.setVisibility(View.VISIBLE);
                    mFblHotKeyword.setVisibility(View.VISIBLE);
                    mFblHotKeyword.removeAllViews();
                    // The chips are rebuilt from scratch each time. Each hot word becomes a white
                    // chip with 2dp corners, a 1dp gray border, 10dp by 6dp padding and 5dp
                    // margins. Tapping a chip searches that word through onAutomateItemClick.
                    for (final String hotKey : hotKeyWordBean.getWordOnSuggest()) {
                        TextView hotKeyCardTv = new TextView(mActivityInstance);
                        hotKeyCardTv.setText(hotKey);
                        GradientDrawable bg = new GradientDrawable();
                        bg.setCornerRadius(AppUtil.dip2px(mActivityInstance, 2));
                        bg.setColor(0xffffffff);
                        bg.setStroke(AppUtil.dip2px(mActivityInstance, 1), getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
                        hotKeyCardTv.setBackgroundDrawable(bg);
                        int hPadding = AppUtil.dip2px(mActivityInstance, 10);
                        int vPadding = AppUtil.dip2px(mActivityInstance, 6);
                        hotKeyCardTv.setPadding(hPadding, vPadding, hPadding, vPadding);
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        int m = AppUtil.dip2px(mActivityInstance, 5);
                        layoutParams.setMargins(m, m, m, m);
                        hotKeyCardTv.setLayoutParams(layoutParams);
                        mFblHotKeyword.addView(hotKeyCardTv);
                        hotKeyCardTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onAutomateItemClick("点击热词", hotKey);
                            }
                        });
                    }
                }
                // Sent whether or not any hot words came back, so history appears below them or on
                // its own.
                handler.obtainMessage(WHAT_SHOW_SEARCH_HSITORY).sendToTarget();
                break;
            case 55024002://文字搜索
                TextSearchResultBean resultBean = (TextSearchResultBean) result;
                // A reply flagged as unsuccessful goes to handleResultStatus and then still goes
                // on to handleTextSearchSucc.
                if (resultBean != null && !resultBean.isSuccess()) {
                    handleResultStatus(resultBean);
                }
                // The request tag must be a non-null Boolean. It is unboxed here and passed on as
                // the count-only flag.
                boolean isAll = (Boolean) tag;
                handleTextSearchSucc(isAll, resultBean);
                break;
            case 55027002:
                dismissProgressDialog();
                //高级搜索参数返回值回调
                AdvSearchParamsBean advSearchParamsBean = (AdvSearchParamsBean) result;
                if (advSearchParamsBean != null) {
                    try {
                        JSONObject sourceObj = new JSONObject(advSearchParamsBean.getSourceJson());
                        // A reply without rowSearch resets the working filters to an empty object.
                        // A parse failure leaves mRowSearchTemp as it was.
                        if (sourceObj.has("rowSearch")) {
                            try {
                                mRowSearchTemp = sourceObj.getJSONObject("rowSearch");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mRowSearchTemp = new JSONObject();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mAdvParamsHolder != null) {
                    // The holder now shares the same JSONObject as mRowSearchTemp, so later edits
                    // in onSeleted appear in its chip list on the next refresh.
                    mAdvParamsHolder.setRowSearchParams(mRowSearchTemp);
                    mAdvParamsHolder.initBottomBar(advSearchParamsBean);
                    // The pager adapter is built only on the first reply. It keeps up to three
                    // neighbouring pages alive and is linked to the tab strip; later replies only
                    // refresh its data.
                    if (mAdvParamsHolder.mParamsPageAdapter == null) {
                        mAdvParamsHolder.mParamsPageAdapter = new AdvSearchActivity.ParamsPageAdapter(mActivityInstance, advSearchParamsBean, mOnParamsSelectedListener);
                        mAdvParamsHolder.mVpAdvSearchParams.setOffscreenPageLimit(3);
                        mAdvParamsHolder.mVpAdvSearchParams.setAdapter(mAdvParamsHolder.mParamsPageAdapter);
                        mAdvParamsHolder.mStlAdvSearchPages.setViewPager(mAdvParamsHolder.mVpAdvSearchParams);
                    } else {
                        mAdvParamsHolder.mParamsPageAdapter.refreshAllParams(advSearchParamsBean);
                    }
                }
                break;
        }
    }

    /**
     * A count-only reply updates the panel's match-count label. A list reply either appends a
     * load-more page or replaces the whole result set. After a list reply, loading more stops once
     * the held items reach relMatchedNum: with 23 matches the pages give 10, then 20, then 23, and
     * 23 >= 23 ends it.
     */
    private void handleTextSearchSucc(boolean isCountOnly, TextSearchResultBean resultBean) {
        if (isCountOnly) {
            if (resultBean != null) {
                int relMatchedNum = resultBean.getRelMatchedNum();
                mAdvParamsHolder.mTvAdvSearchCountIndicator.setText("共" + relMatchedNum + "款酒");
                // Marks the label as selected; refreshSelectedList clears this again when no
                // filters remain.
                mAdvParamsHolder.mTvAdvSearchCountIndicator.setSelected(true);
            }
        } else {
            dismissProgressDialog();
            mRvSearchResult.loadMoreComplete();
            if (resultBean != null) {
                // Appending needs an earlier first page. If mResultBean is null, the reply is
                // treated as a fresh result set.
                if (LOAD_STATUS_LOADMORE == currentStatus && mResultBean != null) {//加载更多
                    List<TextSearchResultBean.JsonDataBean> jsonData = resultBean.getJsonData();
                    // An empty page means there are no more rows, so loading more is ended.
                    if (ListUtils.isEmpty(jsonData)) {
                        mRvSearchResult.loadMoreEnd();
                    } else {
                        mResultBean.getJsonData().addAll(jsonData);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {//刷新
                    // The new bean becomes the base that later pages are appended to.
                    mResultBean = resultBean;
                    mAdapter = new TextSearchAdapter(mActivityInstance, mResultBean);
                    mRvSearchResult.setAdapter(mAdapter);
                    mResultBean.setRelMatchedNum(resultBean.getRelMatchedNum());
                    mRvSearchResult.refreshComplete();
                }
                // relMatchedNum here comes from the first page of the current search, because
                // appended pages do not update it.
                int size = ListUtils.getSize(mResultBean.getJsonData());
                if (size >= mResultBean.getRelMatchedNum()) {
                    mRvSearchResult.loadMoreEnd();
                }
            } else {
                getDataFail();
            }
        }
    }

    /**
     * currentStatus tells handleTextSearchSucc whether the next list reply appends
     * (LOAD_STATUS_LOADMORE, set in onLoadMore) or replaces (LOAD_STATUS_REFRESH, set in search).
     */
    public static final int LOAD_STATUS_REFRESH = 0;
    public static final int LOAD_STATUS_LOADMORE = 1;
    private int currentStatus = 0;

    /**
     * Page size for list requests, and so the step between load-more offsets.
     */
    public static final int SEARCH_SIZE = 10;

    /**
     * Moves the text to the front without duplicates and keeps the ten newest entries. For
     * example, [a, b, c] plus b gives [b, a, c], and an eleventh new entry drops the oldest. Empty
     * or null text is ignored.
     */
    public static void addSearchHistory(Context context, String text) {
        if (TextUtils.isEmpty(text))
            return;
        List<String> history = readSearchHistory(context);
        if (history == null)
            history = new ArrayList<>();
        if (history.contains(text)) {
            history.remove(text);
        }
        history.add(0, text);
        if (ListUtils.getSize(history) > 10) {
            history = history.subList(0, 10);
        }
        PreferencesUtils.putString(context, TAG_TEXT_SEARCH_HISTORY, new Gson().toJson(history));
    }

    /**
     * May return null when nothing parseable is stored, so every caller here checks for null.
     */
    public static List<String> readSearchHistory(Context context) {
        String history = PreferencesUtils.getString(context, TAG_TEXT_SEARCH_HISTORY);
        return new Gson().fromJson(history, new TypeToken<List<String>>() {
        }.getType());
    }


    /**
     * Removes the first matching entry and writes the list back. Redrawing the section is left to
     * the caller.
     */
    public static void deleteHistory(Context context, String historyWord) {
        List<String> strings = readSearchHistory(context);
        if (strings != null) {
            strings.remove(historyWord);
        }
        PreferencesUtils.putString(context, TAG_TEXT_SEARCH_HISTORY, new Gson().toJson(strings));
    }

    /**
     * Rebuilds the whole history section on each call. It adds a header whose own cleanup button
     * is wired to mCleanupListener, then one row per stored word, newest first. Tapping a row
     * searches that word; its delete icon removes the word, posts a redraw and logs the keyword.
     */
    public void showSearchHsitory() {
        List<String> history = readSearchHistory(mActivityInstance);
        if (!ListUtils.isEmpty(history)) {
            mSlTextSearchDefault.setVisibility(View.VISIBLE);
            mLlSearchHistoryLayout.setVisibility(View.VISIBLE);
            mLlSearchHistoryLayout.getChildCount();
            mLlSearchHistoryLayout.removeAllViews();
            View historyView = LayoutInflater.from(mActivityInstance).inflate(R.layout.layout_search_history_title, null);
            mLlSearchHistoryLayout.addView(historyView);
            View mLlBtnCleanup = historyView.findViewById(R.id.ll_btn_cleanup);
            mLlBtnCleanup.setOnClickListener(this.mCleanupListener);
            for (final String historyWord : history) {
                View textSearchHistory = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_text_search_history, null);
                TextView tv_search_history_word = (TextView) textSearchHistory.findViewById(R.id.tv_search_history_word);
                tv_search_history_word.setText(historyWord);
                textSearchHistory.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onAutomateItemClick("点击搜索历史", historyWord);
                    }
                });
                textSearchHistory.findViewById(R.id.iv_btn_delete_history).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory(mActivityInstance, historyWord);
                        handler.obtainMessage(WHAT_SHOW_SEARCH_HSITORY).sendToTarget();
                        //log event
                        NorderioLoggerBean baseLoggerBean = getBaseLoggerBean();
                        baseLoggerBean.setOp_event("点击删除搜索历史");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("keyword", historyWord);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        baseLoggerBean.setJson_data(jsonObject);
                        NorderioApi.norderioLogger(new SimpleCallback() {}, baseLoggerBean);
                    }
                });
                mLlSearchHistoryLayout.addView(textSearchHistory);
            }
        } else {
            // Only the history part is hidden; the surrounding default section keeps the
            // visibility set by the hot-keyword code.
            mLlSearchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives filter picks from the panel pages and from onActivityResult. Each pick edits only
     * the working object mRowSearchTemp: an empty or null value removes the key, and any other
     * value sets it. The filter options and the match count are then requested again for the
     * edited object.
     */
    private AdvSearchActivity.OnParamsSelectedListener mOnParamsSelectedListener = new AdvSearchActivity.OnParamsSelectedListener() {
        @Override
        public void onSeleted(String key, String value) {
            if (mRowSearchTemp == null) {
                mRowSearchTemp = new JSONObject();
            }
            try {
                if (TextUtils.isEmpty(value)) {
                    mRowSearchTemp.remove(key);
                } else {
                    mRowSearchTemp.put(key, value);
                }
                showProgressDialog();
                NorderioApi.getAdvSearchParams(mActivityInstance, mRowSearchTemp);
                // This count uses the working filters, so the label previews the result size
                // before the start button commits them.
                mTextSearchPresenter.getData(true, true, mRowSearchTemp, 0, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public JSONObject getRowSearchParams() {
            return mRowSearchTemp;
        }

        // Returns a new listener on each call. Toggling it updates mIsBlend, which isBlend()
        // reports, and refreshes the count.
        @Override
        public CompoundButton.OnCheckedChangeListener getBlendCheckedListener() {
            return new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try{
                        mIsBlend = isChecked;
                        mTextSearchPresenter.getData(true, true, mRowSearchTemp, 0, 0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
        }

    };


    /**
     * Full search; it passes isAll true.
     */
    private void search() {
        search(true);
    }

    /**
     * Committed filters used by real searches; null when no rowSearch extra was given and nothing
     * has been committed yet.
     */
    private JSONObject mRowSearchParams;
    /**
     * Blend flag read from the intent, changed by the panel's blend switch and reported by
     * isBlend().
     */
    private boolean mIsBlend;

    private AdvParamsHolder mAdvParamsHolder;
    /**
     * Working filter copy edited by the panel. It is null right after a commit until the next
     * options reply or pick recreates it.
     */
    private JSONObject mRowSearchTemp;
    private String mFrom;
    /**
     * Accumulated results of the current search; load-more pages are appended to its jsonData
     * list.
     */
    private TextSearchResultBean mResultBean;

    /**
     * Switches the screen to results mode, closes the panel and reinstalls the toggle on the
     * filter button, then requests the first page with the committed filters. It stops after that
     * setup when both the keyword box and mFrom are empty. With mFrom set, an empty box makes
     * mKeyWord null, and addSearchHistory then skips it.
     */
    private void search(boolean isAll) {
        mRvAutomateKeywordList.setVisibility(View.GONE);
        mSlTextSearchDefault.setVisibility(View.GONE);
        mRvSearchResult.setVisibility(View.VISIBLE);
        mIvBtnAdvSearch.setVisibility(View.VISIBLE);
        // Closing the panel also requests options and a count for the committed filters, even when
        // the early return below is taken.
        hideParamsControllor();
        mIvBtnAdvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRlAdvParamsBg.getVisibility() == View.VISIBLE) {
                    hideParamsControllor();
                } else {
                    showParamsControllor();
                }
            }
        });
        Editable text = mEtSearchKeyWord.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(mFrom)) {
            return;
        }
        mKeyWord = text.toString();
        if (TextUtils.isEmpty(mKeyWord)) {
            mKeyWord = null;
        }
        mTextSearchPresenter.getData(false, isAll, mRowSearchParams, 0, SEARCH_SIZE);
        addSearchHistory(mActivityInstance, mKeyWord);
        currentStatus = LOAD_STATUS_REFRESH;
        showProgressDialog("请稍候...");
    }

    /**
     * Shows the dim background and slides the panel in from the right with a Rebound spring
     * running from 0 to 1. translationX is 311dp in pixels times (1 − value): the full width at 0,
     * about half at 0.5, and 0 once the spring settles at 1.
     */
    private void showParamsControllor() {
        mRlAdvParamsBg.setVisibility(View.VISIBLE);
        final int measuredWidth = AppUtil.dip2px(mActivityInstance, 311);
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                double currentValue = spring.getCurrentValue();
                mRlAdvParamsLayout.setTranslationX((float) measuredWidth - (float) (currentValue * measuredWidth));
            }

        });
        spring.setEndValue(1.0D);
    }

    /**
     * Hides the panel at once, without animation. It then requests options and a count for the
     * committed filters, and the options reply replaces mRowSearchTemp as handled in onSuccess.
     */
    private void hideParamsControllor() {
        //筛选条件View隐藏开关
        mRlAdvParamsBg.setVisibility(View.GONE);
        NorderioApi.getAdvSearchParams(mActivityInstance, mRowSearchParams);
        mTextSearchPresenter.getData(true, false, mRowSearchParams, 0, 0);
    }

    @Override
    public String getModuleName() {
        return "文字搜索";
    }

    /**
     * Handles a picked suggestion, hot word or history entry. It logs the event with the keyword
     * and the user id, then sets the keyword box without sending a suggestion request, moves the
     * cursor to the end and searches. keywordStr must not be null, since its length is read.
     */
    @Override
    public void onAutomateItemClick(String op_event, final String keywordStr) {
        NorderioLoggerBean baseLoggerBean = new NorderioLoggerBean();
        baseLoggerBean.setModule(getModuleName());
        baseLoggerBean.setOp_event(op_event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keywordStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            baseLoggerBean.setJson_data(jsonObject);
            // Any exception while reading the user id is caught, so the log is still sent without
            // it.
            baseLoggerBean.setUser_id(NordeRioApplication.getInstance().getAccountBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NorderioApi.norderioLogger(new SimpleCallback() {

            @Override
            public void onFailure(HttpException error, String msg, int errorCode, Object requestCode, String errTitle, String errMsg) {
                super.onFailure(error, msg, errorCode, requestCode, errTitle, errMsg);
            }

            @Override
            public void onSuccess(Object result, int requestCode, Object tag) {
                super.onSuccess(result, requestCode, tag);
            }
        }, baseLoggerBean);


        openAutomate = false;
        mEtSearchKeyWord.setText(keywordStr);
        mEtSearchKeyWord.setSelection(keywordStr.length());
        mRvAutomateKeywordList.setVisibility(View.GONE);
        // search() runs while openAutomate is still false; the flag is turned back on only
        // afterwards.
        search();
        openAutomate = true;
    }

    @Override
    public String getKeyWord() {
        // Returns the live text of the box, which can differ from mKeyWord as set by the last
        // search.
        Editable text = mEtSearchKeyWord.getText();
        return text.toString();
    }

    @Override
    public boolean isBlend() {
        return mIsBlend;
    }

    @Override
    public void onTextSearchError(HttpException error, int errorCode, String errTitle, String errMsg) {
        showErrCodeDesDialog(error, errorCode, errTitle, errMsg);
    }

    @Override
    public void onTextSearchSucc(TextSearchResultBean resultBean, Object o) {
        // o must be a non-null Boolean; it is used as the count-only flag.
        boolean isCountOnly = (boolean) o;
        handleTextSearchSucc(isCountOnly, resultBean);
    }

    @Override
    public void onBizError(BaseApiBean2 basebean) {
        handleResultStatus(basebean);
    }

    /**
     * The back key first closes an open filter panel and is consumed; otherwise normal back
     * handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //返回键先收起筛选面板
        if (keyCode == KeyEvent.KEYCODE_BACK && mRlAdvParamsBg != null && mRlAdvParamsBg.getVisibility() == View.VISIBLE) {
            hideParamsControllor();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 101 carry a field and value pair, which is applied exactly like
        // a pick made inside the panel.
        if (requestCode == 101 && Activity.RESULT_OK == resultCode && data != null) {
            String field = data.getStringExtra("field");
            String value = data.getStringExtra("value");
            mOnParamsSelectedListener.onSeleted(field, value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the filter panel's views and its own reference to the filter object shown as chips.
     * The activity replaces that reference through setRowSearchParams on each options reply and
     * sets the pager adapter field directly.
     */
    static class AdvParamsHolder {
        @Bind(R.id.stl_adv_search_pages)
        SmartTabLayout mStlAdvSearchPages;
        @Bind(R.id.vp_adv_search_params)
        ViewPager mVpAdvSearchParams;
        @Bind(R.id.ll_btn_cleanup)
        LinearLayout mLlBtnCleanup;
        @Bind(R.id.ll_edit_params_header)
        LinearLayout mLlEditParamsHeader;
        @Bind(R.id.fl_selected_params_layout)
        FlexboxLayout mFlSelectedParamsLayout;
        @Bind(R.id.rl_edit_params_layout)
        RelativeLayout mRlEditParamsLayout;
        @Bind(R.id.tv_adv_search_count_indicator)
        TextView mTvAdvSearchCountIndicator;
        @Bind(R.id.btn_start_adv_search)
        Button mBtnStartAdvSearch;
        @Bind(R.id.ll_btn_bar)
        RelativeLayout mLlBtnBar;
        @Bind(R.id.iv_adv_screening)
        ImageView mIvAdvScreening;
        @Bind(R.id.tv_params_count)
        TextView mTvParamsCount;
        @Bind(R.id.rl_btn_edit_adv_params)
        RelativeLayout mRlBtnEditAdvParams;
        @Bind(R.id.rl_edit_params_bg_layout)
        RelativeLayout mRlEditParamsBgLayout;
        BaseActivity mActivityInstance;
        /**
         * The filter object drawn as chips. After an options reply it is the same object as the
         * activity's mRowSearchTemp.
         */
        JSONObject mRowSearchParams;
        AdvSearchActivity.OnParamsSelectedListener mOnParamsSelectedListener;
        /**
         * Null until the activity creates it on the first options reply.
         */
        AdvSearchActivity.ParamsPageAdapter mParamsPageAdapter;

        public JSONObject getRowSearchParams() {
            return mRowSearchParams;
        }

        public void setRowSearchParams(JSONObject mRowSearchParams) {
            this.mRowSearchParams = mRowSearchParams;
        }

        /**
         * Binds the annotated fields by searching only within controllorView.
         */
        AdvParamsHolder(View controllorView) {
            ButterKnife.bind(this, controllorView);
        }


        public AdvParamsHolder(View controllorView, BaseActivity mActivityInstance, JSONObject mRowSearchParams, AdvSearchActivity.OnParamsSelectedListener onParamsSelectedListener, final TextSearchPresenter textSearchPresenter) {
            this(controllorView);
            this.mActivityInstance = mActivityInstance;
            this.mRowSearchParams = mRowSearchParams;
            this.mOnParamsSelectedListener = onParamsSelectedListener;
            // Panel reset: replaces this holder's filter object with an empty one, then requests
            // options with no filters and a count without filters. The activity's mRowSearchTemp
            // is not changed here; it changes when the options reply arrives.
            mLlBtnCleanup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvParamsHolder.this.mRowSearchParams = new JSONObject();
                    AdvParamsHolder.this.mActivityInstance.showProgressDialog();
                    NorderioApi.getAdvSearchParams(AdvParamsHolder.this.mActivityInstance, null);
                    textSearchPresenter.getCountWithoutParams();
                }
            });
        }

        /**
         * A null bean leaves the bar as it was.
         */
        public void initBottomBar(AdvSearchParamsBean advSearchParamsBean) {
            if (advSearchParamsBean != null) {
                refreshSelectedList();
            }
        }

        /**
         * Opens the selected-filters editor over a dimmed, clickable backdrop that closes the
         * editor when tapped.
         */
        public void showEditor() {
            mRlEditParamsLayout.setVisibility(View.VISIBLE);
            mRlEditParamsBgLayout.setBackgroundDrawable(new ColorDrawable(mActivityInstance.getResources().getColor(R.color.trans_gray_bg)));
            mRlEditParamsBgLayout.setClickable(true);
            mRlEditParamsBgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideEditor();
                }
            });
        }

        /**
         * Undoes showEditor; the backdrop is made non-clickable so taps pass through again.
         */
        private void hideEditor() {
            mRlEditParamsLayout.setVisibility(View.GONE);
            mRlEditParamsBgLayout.setBackgroundDrawable(null);
            mRlEditParamsBgLayout.setClickable(false);
        }

        /**
         * Redraws the bottom bar from mRowSearchParams. A non-empty object enables the edit toggle
         * and shows the key count; an empty one disables the toggle, closes the editor and resets
         * the count label. Chips are added only for keys whose value is a non-empty string, so a:
         * x plus b: empty shows a count of 2 but only one chip. A null object only clears the
         * chips.
         */
        private void refreshSelectedList() {
            mFlSelectedParamsLayout.removeAllViews();
            if (mRowSearchParams != null) {
                final Iterator<String> keys = mRowSearchParams.keys();
                if (mRowSearchParams.length() > 0) {
                    mRlBtnEditAdvParams.setClickable(true);
                    mRlBtnEditAdvParams.setSelected(true);
                    mIvAdvScreening.setSelected(true);
                    mTvParamsCount.setVisibility(View.VISIBLE);
                    mTvParamsCount.setText(String.valueOf(mRowSearchParams.length()));
                    mRlBtnEditAdvParams.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mRlEditParamsLayout.getVisibility() == View.VISIBLE) {
                                hideEditor();
                            } else {
                                showEditor();
                            }
                        }
                    });
                } else {
                    mRlBtnEditAdvParams.setClickable(false);
                    mRlBtnEditAdvParams.setSelected(false);
                    mIvAdvScreening.setSelected(false);
                    hideEditor();
                    mTvParamsCount.setVisibility(View.GONE);
                    mTvAdvSearchCountIndicator.setSelected(false);
                    mTvAdvSearchCountIndicator.setText("请选择筛选条件");
                }
                while (keys.hasNext()) {
                    final String key = keys.next();
                    if (mRowSearchParams.has(key)) {
                        try {
                            // Values must be strings: any other type fails this cast with
                            // ClassCastException, which the JSONException handler below does not
                            // catch.
                            String value = (String) mRowSearchParams.get(key);
                            if (!TextUtils.isEmpty(value)) {
                                final View selectedItemView = LayoutInflater.from(mActivityInstance).inflate(R.layout.item_selected_params, mFlSelectedParamsLayout, false);
                                final TextView throughItem = (TextView) selectedItemView.findViewById(R.id.tv_selected_params_name);
                                throughItem.setText(value);
                                selectedItemView.findViewById(R.id.iv_btn_delete_params).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The chip is removed at once. The listener then drops the
                                        // key from the working filters, since a null value means
                                        // removal, and requests fresh options and a new count.
                                        mFlSelectedParamsLayout.removeView(selectedItemView);
                                        mOnParamsSelectedListener.onSeleted(key, null);
                                    }
                                });
                                mFlSelectedParamsLayout.addView(selectedItemView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
