/*
 * Shows the signed-in user's collected wines as a pull-to-refresh list, loaded page by page
 * through NorderioApi, with each result arriving in onSuccess or onFailure under a request code
 * (1031 list page, 55001103 removal, 4 short share URL, 2103 and 2104). A list page goes from
 * getCellarCollect through onSuccess into loadData, which caches each row in MyCellarDBTask, hands
 * the page to the adapter, and picks the pull mode and the end-of-list footer by comparing the
 * loaded row count with the server total. Shared state spans calls: the preferences
 * "first_show_cellar" and "all_count", the fields counts, noMoreData and refreshList, and
 * selectCellarBean, which is set by a long press or setAdapterBackCellarBean before the removal or
 * share code reads it. A broadcast whose action is the class name makes the registered receiver
 * reload the first page, and onResume switches between the list and a login panel by the current
 * account.
 */
package com.norderio.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.CellarCollectAdapter;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.CellarCollectBean;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.database.MyCellarDBTask;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseForTabActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * options and imageLoader, used in initView, are not declared here, so they come from
 * BaseForTabActivity together with showProgressDialog and the network callbacks.
 */
public class CellarCollectActivity extends BaseForTabActivity {

    @ViewInject(R.id.wine_cellar_list)
    private PullToRefreshListView mWineCellarListview;
    @ViewInject(R.id.my_cellar_strip)
    private TextView my_cellar_strip;
    @ViewInject(R.id.header_count)
    private TextView headerCount;
    @ViewInject(R.id.cellar_allstrip)
    private TextView cellar_allstrip;
    @ViewInject(R.id.my_cellar_zhiyi)
    private ImageView my_cellar_zhiyi;
    /**
     * Looked up with findViewById in initView rather than injected. It is shown only while no
     * account is logged in.
     */
    private LinearLayout linearLogin;
    private CellarCollectAdapter cellarCollectAdapter = null;
    private CellarBean selectCellarBean = null;
    /**
     * Reloaded from the "first_show_cellar" preference on each resume. A successful list response
     * writes false there, so later resumes take the non-first path.
     */
    private Boolean isFirstShowCellar = true;
    /**
     * Guards handleGetCellarCollect so a login callback starts at most one fresh load. Nothing in
     * this class sets it back to false.
     */
    private Boolean isCellarCollectTask = false;
    private String domainUrl = null;
    private AccountBean accountBean = null;

    /**
     * Set by isLogin just before the login screen opens, so the next onResume skips its first-show
     * request. Each onResume clears it at the end.
     */
    private boolean isLoginFalg = false;
    /**
     * The value is the quoted text itself. It is registered as a third receiver action next to the
     * class name and simple name.
     */
    public static final String cellarFilterAction = "CellarCollectActivity.class.getCanonicalName()";
    /**
     * Name of a boolean extra that the receiver reads from reload broadcasts.
     */
    public static final String BACK_TO_TOP = "back_to_top";
    public List<CellarBean> myCellarBeans = new ArrayList<CellarBean>();
    private int unReadCount;//未读消息数量
    private TextView tvShowAll;//已加载全部数据

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the two calls stay
     * paired for the activity's lifetime.
     */
    private CellarCollectDataChangedReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cellar_collect);
        ViewUtils.inject(this);

        // The filter takes three actions, but onReceive acts only on the full class name.
        mReceiver = new CellarCollectDataChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CellarCollectActivity.class.getName());
        filter.addAction(CellarCollectActivity.class.getSimpleName());
        filter.addAction(cellarFilterAction);
        this.registerReceiver(mReceiver, filter);
        ((TextView) findViewById(R.id.title)).setText(R.string.tab_cellar_new);
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        // Must follow ViewUtils.inject, because initView uses the injected list view.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is read again on every resume, since a login or logout may have happened
        // while another screen was on top.
        accountBean = NordeRioApplication.getInstance().getAccountBean();
        // A login type of -1 counts as logged out, the same test the long-press handler uses.
        if (accountBean != null && accountBean.getLoginType() != -1) {
            linearLogin.setVisibility(View.GONE);
            isFirstShowCellar = PreferencesUtils.getBoolean(this, "first_show_cellar", true);
            int allCount = PreferencesUtils.getInt(this, "all_count", 0);
            if (isFirstShowCellar) {
                isCellarCollectTask = true;
                if (!isLoginFalg) {
                    // The progress dialog appears only when the list is empty, so a first-show
                    // reload over visible rows runs without it.
                    if (cellarCollectAdapter.myCellarBeans.size() == 0) {
                        showProgressDialog(R.string.loadings);
                    }
                    NorderioApi.getCellarCollect(this, pageStart, pageSize);
                }
            } else{
                // Outside the first show, a request is made only when nothing is loaded. Otherwise
                // only the pull mode is set from the stored total.
                if (cellarCollectAdapter.myCellarBeans.size() == 0) {
                    showProgressDialog(R.string.loadings);
                    NorderioApi.getCellarCollect(this, pageStart, pageSize);
                }
                // For example, with a stored total of 25: 25 loaded rows allow only pull-down,
                // while 10 loaded rows allow pulling up for more.
                if(cellarCollectAdapter.myCellarBeans.size()>=allCount){
                    mWineCellarListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    mWineCellarListview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        } else {
            // Logged out: pulling is turned off, the login panel is shown and the adapter's rows
            // are cleared.
            mWineCellarListview.setMode(PullToRefreshBase.Mode.DISABLED);
            linearLogin.setVisibility(View.VISIBLE);
            cellarCollectAdapter.setClearLiseView();
        }
        isLoginFalg = false;
    }

    /**
     * Marks that the user chose to log in, so the resume that follows skips the first-show
     * request.
     */
    public void isLogin(View v) {
        isLoginFalg = true;
        startLogin();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the base class tears down, matching the registration
        // in onCreate.
        this.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initView() {
        // Avatars fall back to avatar_off for empty or failed URLs, are cached in memory and are
        // drawn with rounded corners of radius 5.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avatar_off)
                .showImageOnFail(R.drawable.avatar_off).cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(5)).build();
        mWineCellarListview.setOnRefreshListener(RefreshListener);
        cellarCollectAdapter = new CellarCollectAdapter(this, imageLoader, options);
        mWineCellarListview.setAdapter(cellarCollectAdapter);

        linearLogin = (LinearLayout) findViewById(R.id.cellar_login_linear);
        mWineCellarListview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The only TextView row added here is the "all loaded" footer, so taps on
                        // it are ignored.
                        if (view instanceof TextView) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Click positions count the list's header row, so position 1 maps to index
                        // 0 of the adapter data.
                        CellarBean bean = cellarCollectAdapter.myCellarBeans.get(
                                position - 1);
                        int find_flag = Integer.valueOf(bean.getFind_flag());
                        // find_flag 0 uses the user domain and opens AddWineCellarActivity. Flags
                        // 1 and 2 open the wine detail screen, and any other value does nothing.
                        if (find_flag == 0) {
                            domainUrl = SysConfig.getDomainUserUrl();
                        } else {
                            domainUrl = SysConfig.getDomainUrl();
                        }
                        if (find_flag == 0) {
                            // The image path is the domain, then userId, then "/wine/", then the
                            // cellar wine id, the separator, the sign and "/1.jpg". For example,
                            // user 7, wine 30 and sign ab give .../7/wine/30/ab/1.jpg.
                            intent.setClass(CellarCollectActivity.this,
                                    AddWineCellarActivity.class)
                                    .putExtra(
                                            "image_url",
                                            domainUrl
                                                    + accountBean.getUserId()
                                                    + "/wine/"
                                                    + bean.getCellar_wineid()
                                                    + File.separator
                                                    + bean.getCellar_sign()
                                                    + "/1.jpg")
                                    .putExtra(
                                            "cellar_wineid",
                                            bean.getCellar_wineid())
                                    .putExtra("cellar_sign",
                                            bean.getCellar_sign())
                                    .putExtra("iscollect",
                                            true);
                            startActivity(intent);
                        } else if (find_flag == 2 || find_flag == 1) {
                            bean.getRead_check();
                            startWineDetailActivity(bean);
                        }
                    }
                });

        mWineCellarListview
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Long presses are ignored on the footer and for logged-out users.
                        // Otherwise the row is kept in selectCellarBean for the dialog and for the
                        // removal result in onSuccess.
                        if (view instanceof TextView) {
                            return false;
                        }
                        if (accountBean.getLoginType() == -1) {
                            return false;
                        }
                        selectCellarBean = cellarCollectAdapter.myCellarBeans.get(
                                position - 1);
                        CustomDialog.Builder builder = new CustomDialog.Builder(
                                CellarCollectActivity.this);
                        builder.setShowListLayout(
                                getResources().getStringArray(R.array.cellar_collect_server));
                        builder.setListback(new CustomDialog.Builder.listback() {
                            public void onClick(CustomDialog dialog, int position) {
                                // Choice 0 opens MarkActivity with a simple data bean and a detail
                                // bean that carries only the small image. Choice 1 requests
                                // removal, and the result arrives in onSuccess under 55001103.
                                if (position == 0) {
                                    Intent intent = new Intent(CellarCollectActivity.this, MarkActivity.class);
                                    WineSimpleDataBean bean = new WineSimpleDataBean(selectCellarBean, "", false);
                                    WineDetailBean wineDetailBean = new WineDetailBean();
                                    wineDetailBean.setSmall_img(selectCellarBean.getSmall_img());
                                    intent.putExtra("wine_data", wineDetailBean);
                                    intent.putExtra("markdata", bean);
                                    startActivity(intent);
                                } else if (position == 1) {
                                    showProgressDialog(R.string.wine_remove_collect);
                                    NorderioApi.removeWineCollect(CellarCollectActivity.this, selectCellarBean.getWine_id(),
                                            selectCellarBean.getSign(), selectCellarBean.getYear());
                                }
                                // The dialog closes after any choice, including one that matches
                                // neither branch.
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        // Returning true consumes the long press, so the normal click handler does
                        // not also fire.
                        return true;
                    }
                });

        mWineCellarListview.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header strip shows the group of the first visible row. The index is shifted
                // down by one for the header row, and 0 is used as is.
                if (cellarCollectAdapter.myCellarBeans.size() > 0) {
                    CellarBean bean = cellarCollectAdapter.myCellarBeans.get(
                            firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem);
                    // A nested format: showtime_count2 is filled with the bean's count, and that
                    // text then fills showtime_count.
                    String all_add_count = String.format(AppUtil.getRString(R.string.showtime_count),
                            String.format(AppUtil.getRString(R.string.showtime_count2), bean.getCurtimeCount()));
                    if (firstVisibleItem == 0)
                        my_cellar_strip.setVisibility(View.GONE);
                    else
                        my_cellar_strip.setVisibility(View.VISIBLE);

                    my_cellar_strip.setText(Html.fromHtml(bean.getShowTime() + all_add_count));
                    // Checked after setText, so a row without a show time hides the strip even if
                    // it was just made visible.
                    if (bean.getShowTime() == null) {
                        my_cellar_strip.setVisibility(View.GONE);
                    }

                    // start loading the next page a few rows before the end of the list
                    int page = cellarCollectAdapter.getCount() - 7;
                    // For example, with 20 rows the next page starts once the first visible
                    // position reaches 13. refreshList records 13 so the same position does not
                    // trigger again, and the check only runs in BOTH mode, i.e. while more rows
                    // remain.
                    PullToRefreshBase.Mode mode = mWineCellarListview.getMode();
                    if (page == firstVisibleItem && !refreshList.contains(firstVisibleItem)
                            && mode == PullToRefreshBase.Mode.BOTH) {
                        // Asks the list to refresh from its end, the same direction as a manual
                        // pull-up.
                        mWineCellarListview.setRefreshing(false, PullToRefreshBase.Mode.PULL_FROM_END);
                        refreshList.add(firstVisibleItem);
                    }
                }

            }
        });
    }

    /**
     * Stores the given bean as the selection, then opens sharing with that bean's share URL.
     */
    public void setAdapterBackCellarBean(CellarBean cellarBean) {
        selectCellarBean = cellarBean;
        openShare(getShareUrl());
    }

    /**
     * Sends the class-name action, which this activity's own receiver handles by reloading the
     * first page.
     */
    public void setPraise() {
        Intent mIntent = new Intent(CellarCollectActivity.class.getName()
        );
        sendBroadcast(mIntent);
    }

    @Override
    public void handleLogin() {
        handleGetCellarCollect();
    }

    /**
     * Runs only once per activity because of isCellarCollectTask. It re-reads the account, enables
     * both pull directions, clears the local cache and requests the first page.
     */
    private void handleGetCellarCollect() {
        if (!isCellarCollectTask) {
            accountBean = NordeRioApplication.getInstance().getAccountBean();
            isCellarCollectTask = true;

            mWineCellarListview.setMode(PullToRefreshBase.Mode.BOTH);
            clearAllCellarBeans();
            showProgressDialog(R.string.loadings);
            NorderioApi.getCellarCollect(this, pageStart, pageSize);
        }
    }

    /**
     * Runs before the first page of a fresh load is cached, so stored rows are replaced rather
     * than mixed with older ones.
     */
    private void clearAllCellarBeans() {
        MyCellarDBTask.removeAll();
    }

    private void startWineDetailActivity(CellarBean bean) {
        Intent intent = new Intent();
        // The label image goes in as the image URL, with the flag true, for the detail screen.
        String imageUrl = bean.getWlable_img();
        WineDetailActivity.setIntentClass(this, intent, new WineSimpleDataBean(bean, imageUrl, true));
        startActivity(intent);
    }

    /**
     * Callers pass only accepted results with a non-empty cellar list. Each row is cached under
     * the current user id before the page reaches the adapter.
     */
    public void loadData(CellarCollectBean result) {

        List<CellarBean> list = result.getCellar();

        for (int i = 0; i < list.size(); i++) {
            MyCellarDBTask.addOrUpdateMyCellar(list.get(i), accountBean.getUserId());
        }

        cellarCollectAdapter.setCellarCollectDataChanged(null, list);
        // For example, with all_counts 23, pages of 10, 10 and 3 bring the count to 23. The list
        // then allows only pull-down and shows the "all loaded" footer.
        if(cellarCollectAdapter.myCellarBeans.size()>=result.getAll_counts()){
            mWineCellarListview.onRefreshComplete();
            mWineCellarListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The footer is created and added only when none exists yet.
            if (tvShowAll == null) {
                tvShowAll = new TextView(this);
                tvShowAll.setTextColor(Color.GRAY);
                tvShowAll.setGravity(Gravity.CENTER);
                tvShowAll.setPadding(0, 10, 0, 10);
                tvShowAll.setText(getResources().getString(R.string.cell_all));
                noMoreData = true;
                mWineCellarListview.getRefreshableView().addFooterView(tvShowAll);
            } else {
                noMoreData = false;
            }
        }else {
            // More rows remain, so pull-up is enabled again, any footer is removed and noMoreData
            // is cleared so onPullUpToRefresh will request pages.
            mWineCellarListview.onRefreshComplete();
            mWineCellarListview.setMode(PullToRefreshBase.Mode.BOTH);
            if (tvShowAll != null) {
                mWineCellarListview.getRefreshableView().removeFooterView(tvShowAll);
                tvShowAll = null;
            }
            noMoreData = false;
        }
        // Saved so onResume can pick the pull mode without a request, and so a removal can
        // decrement it.
        PreferencesUtils.putInt(this, "all_count", result.getAll_counts());
    }

    /**
     * The positive button carries the cancel label and only closes. The confirm label sits on the
     * negative button, which only shows the removal progress dialog.
     */
    private void removeWineCollectDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.cellar_collect_item_delete)
                .setCancelable(true)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.cellar_collect_item_delete_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog(R.string.wine_remove_collect);
            }
        }).show();
    }

    @Override
    public void onFailure(HttpException error, String msg, int status,
                          Object obj, String method, String action) {
        // The base class handles the failure first, then each request code adds its own handling.
        super.onFailure(error, msg, status, obj, method, action);
        switch (status) {
            case 1031: // cellar collect list
                showErrCodeDesDialog(error, status, method, action);
                // Ends the pull animation so the list does not stay in its refreshing state after
                // a failed page.
                mWineCellarListview.onRefreshComplete();
                break;
            case 55001103: // remove collect
            case 2103:
                showErrCodeDesDialog(error, status, method, action);
                break;
            case 2104:
                dismissProgressDialog();
                break;
            // If the short URL cannot be fetched, sharing falls back to the selected bean's full
            // share URL.
            case 4: // short share url
                openShare(getShareUrl());
                break;
        }
    }


    @Override
    public void onSuccess(Object obj, int accountId, Object pram) {
        super.onSuccess(obj, accountId, pram);
        switch (accountId) {
            case 1031: // cellar collect list
                dismissProgressDialog();
                CellarCollectBean result = (CellarCollectBean) obj;
                // An accept value of "0" marks the request as refused, and the rows are then not
                // used.
                if ("0".equalsIgnoreCase(result.getResult().getAccept())) {
                    handleResultCode(result.getResult(), R.string.get_cellar_collect_fail);
                } else {
                    // Any accepted response ends the first-show state for later resumes.
                    PreferencesUtils.putBoolean(this, "first_show_cellar", false);
                    if (ListUtils.isEmpty(result.getCellar())) {
                        mWineCellarListview.onRefreshComplete();
                        // An empty page with nothing loaded shows the empty-state image. After the
                        // first show this goes through setAllCellarCount(0), which also hides the
                        // count strip.
                        if (cellarCollectAdapter.myCellarBeans.size() == 0) {
                            if (isFirstShowCellar) {
                                my_cellar_zhiyi.setVisibility(View.VISIBLE);
                            } else {
                                setAllCellarCount(0);
                            }
                        }
                    } else {
                        if (my_cellar_zhiyi.getVisibility() == View.VISIBLE) {
                            my_cellar_zhiyi.setVisibility(View.GONE);
                        }
                        // The first non-empty page of a first show clears the cache before
                        // loadData stores the new rows.
                        if (isFirstShowCellar) {
                            isFirstShowCellar = false;
                            clearAllCellarBeans();
                        }
                        loadData(result);
                        // counts keeps the server total so that a removal can decrement it without
                        // a new request.
                        counts=result.getAll_counts();
                        setAllCellarCount(counts);
                    }
                }
                break;
            case 55001103: // remove collect
                dismissProgressDialog();
                BaseApiBean2 bean = (BaseApiBean2) obj;
                if (!bean.isSuccess()) {
                    handleResultStatus(bean);
                } else {
                    ToastUtils.show(this, R.string.remove_wine_collect_succeed);
                    // For example, a stored total of 12 becomes 11 after one removal.
                    int intFirst = PreferencesUtils.getInt(this, "all_count", 0);
                    int intLatre=intFirst-1;
                    PreferencesUtils.putInt(this, "all_count", intLatre);
                    AccountBean bean1 = NordeRioApplication.getInstance()
                            .getAccountBean();
                    // The removed row is deleted from the local cache under the current user, and
                    // the adapter is told using the row's show time.
                    MyCellarDBTask.removeMyCellar(selectCellarBean.getCellar_wineid(), bean1.getUserId());
                    cellarCollectAdapter.setCellarCollectDataChanged(selectCellarBean.getShowTime(), null);
                    // Pre-decrement, so a total of 1 becomes 0 and shows the empty-state image.
                    setAllCellarCount(--counts);
                   // The receiver then clears the cache, requests the first page and resets
                   // refreshList.
                   Intent intent = new Intent(CellarCollectActivity.class.getName());
                    sendBroadcast(intent);
                }
                break;
            case 4: // short share url
                // Only the first entry is used. An empty list or an empty short URL falls back to
                // the full share URL.
                List<ShortUrlBean> unReadSmscountBeans = (List<ShortUrlBean>) obj;
                if (!ListUtils.isEmpty(unReadSmscountBeans)) {
                    if (!StringUtils.isEmpty(unReadSmscountBeans.get(0).getUrl_short())) {
                        openShare(unReadSmscountBeans.get(0).getUrl_short());
                    } else {
                        openShare(getShareUrl());
                    }
                } else {
                    openShare(getShareUrl());
                }
                break;
            case 2103:
                dismissProgressDialog();
                CellarCollectBean collectBean = (CellarCollectBean) obj;
                // Rows are loaded only when the result is accepted and has a non-empty cellar
                // list, since loadData requires that.
                if (!"0".equalsIgnoreCase(collectBean.getResult().getAccept())
                        && !ListUtils.isEmpty(collectBean.getCellar())) {
                    loadData(collectBean);
                }
                break;
            case 2104:
                dismissProgressDialog();
                BaseApiBean baseApiBean = (BaseApiBean) obj;
                "0".equalsIgnoreCase(baseApiBean.getResult().getAccept());
                break;
        }
    }

    /**
     * A positive count shows "title_count" with the number. Zero or below hides the strip, removes
     * the footer and shows the empty-state image.
     */
    private void setAllCellarCount(int intCounts){
        if (intCounts > 0) {
            cellar_allstrip.setVisibility(View.VISIBLE);
            cellar_allstrip.setText(String.format(com.norderio.utils.AppUtil.getRString(R.string.title_count), intCounts));
        }else {
            cellar_allstrip.setVisibility(View.GONE);
            mWineCellarListview.getRefreshableView().removeFooterView(tvShowAll);
            my_cellar_zhiyi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads from selectCellarBean, so a row must have been selected first.
     */
    private String getShareUrl() {
        return selectCellarBean.getShareUrl();
    }

    private void openShare(String url) {
        String nameStr = (StringUtils.isEmpty(selectCellarBean.getName()) ? selectCellarBean : selectCellarBean).getName_en();
        String imageUrl = SysConfig.getDomainUrl() + selectCellarBean.getWine_id() + File.separator + selectCellarBean.getSign() + "/small.jpg";
    }

    /**
     * Positions that have already started a next-page load while scrolling. The receiver clears
     * them on reload.
     */
    private List<Integer> refreshList = new ArrayList<Integer>();

    private PullToRefreshBase.OnRefreshListener2<ListView> RefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // Pulling down clears the adapter's list in place before requesting the first page
            // again, so the rows that come back do not duplicate the old ones.
            if (cellarCollectAdapter != null) {
                List<CellarBean> list = cellarCollectAdapter.getMyCellarBeans();
                if (!ListUtils.isEmpty(list)) {
                    list.clear();
                    cellarCollectAdapter.notifyDataSetChanged();
                }
            }
            NorderioApi.getCellarCollect(CellarCollectActivity.this,
                    pageStart, pageSize);
        }

        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // Set by loadData once the footer is added, so pulling up then sends no request.
            if (noMoreData) {
                return;
            }
            // The local names hide the class constants. With 20 rows loaded, the request asks for
            // 21 to 30, so the second argument works as an end position here, while first-page
            // calls pass 1 and 10.
            int pageStart = cellarCollectAdapter.myCellarBeans.size() + 1;
            int pageSize = pageStart + CellarCollectActivity.pageSize - 1;
            NorderioApi.getCellarCollect(CellarCollectActivity.this,
                    pageStart,
                    pageSize);
        }
    };
    private boolean noMoreData = false;
    private int counts=0;
    /**
     * The first page covers positions 1 to 10. The same values serve every fresh or reload
     * request.
     */
    public static final int pageStart = 1;
    public static final int pageSize = 10;

    class CellarCollectDataChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the full class-name action triggers work: the cache is cleared, the first page
            // is requested and scroll triggers are reset.
            if (intent.getAction().equals(CellarCollectActivity.class.getName())) {
                boolean needupdate = intent.getBooleanExtra(BACK_TO_TOP, false);
                MyCellarDBTask.removeAll();
                NorderioApi.getCellarCollect(CellarCollectActivity.this, pageStart, pageSize);
                refreshList.clear();
            } else if (intent.getAction().equals(CellarCollectActivity.class.getSimpleName())) {
            } else if (intent.getAction().equals(CellarCollectActivity.cellarFilterAction)) {
            }
        }
    }

    /**
     * Sends the stored total, as text, to a separate manual-search request.
     */
    private void manualSearch() {
        NorderioApi.getCellarCollectManualSearch(this,
                String.valueOf(PreferencesUtils.getInt(this, "all_count", 0)));
    }

    @Override
    public String getModuleName() {
        return "我的酒窖";
    }
}
