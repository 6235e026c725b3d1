/*
 * Drives a wine-filter screen with two ways to query the server: a keyword search and a three-part
 * filter for country/region, wine type/grape and year/month. Tapping a filter tab asks the server
 * for that tab's top-level entries. Tapping an entry either asks for its sub-entries or, for the
 * first entry, clears that filter and reloads the wine list. Each response comes back through
 * onSuccess, where its request code and type value decide whether the menu groups, the menu
 * children or the wine list are refreshed. The filter fields, markOpenType, groupExpandPos and
 * jsonData are shared by the click handlers, the response callbacks and the pull-up paging
 * listener, so every request reads whatever earlier selections left in them.
 */
package com.norderio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.ExampleAdapter;
import com.norderio.adapter.ScreeningAdapter;
import com.norderio.bean.json.UserNorderioSearchBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.ui.widget.AnimatedExpandableListView;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen works in two modes chosen by searchtype. In mode 0 the keyword box and the three
 * filter tabs are shown. In modes 1 to 3 they are hidden, a header title is added, and a single
 * filter menu is loaded when the screen opens.
 */
public class ScreeningActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.screening_cancel)
    private TextView screening_cancel; //取消
    @ViewInject(R.id.screening_wordStr_tv)
    private AutoCompleteTextView screening_wordStr_tv; //搜索关键词
    @ViewInject(R.id.screening_resetting)
    private TextView screening_resetting; //重置

    @ViewInject(R.id.screening_country)
    private TextView screening_country; //国家
    @ViewInject(R.id.screening_winetype)
    private TextView screening_winetype; //葡萄品种
    @ViewInject(R.id.screening_time)
    private TextView screening_time; //时间

    @ViewInject(R.id.screening_expandablelistview)
    private AnimatedExpandableListView screening_expandablelistview; //综合筛选控件
    @ViewInject(R.id.screening_list)
    private PullToRefreshListView screening_list; //综合酒列表

    @ViewInject(R.id.screening_allCount_tv)
    private TextView screening_allCount_tv; //共找到23瓶酒
    @ViewInject(R.id.choose_lay)
    private LinearLayout choose_lay;
    @ViewInject(R.id.search_lays)
    private LinearLayout search_lays;
    @ViewInject(R.id.search_title)
    private TextView search_title;
    @ViewInject(R.id.scr_line_nodata)
    private LinearLayout scr_line_nodata;

    private ScreeningAdapter adapter;
    /**
     * Read from the "SEARCH" extra, defaulting to 0. The values 1, 2 and 3 preload the country,
     * wine-type and year menus in setView.
     */
    private int searchtype;
    private ExampleAdapter exampleAdapter;

    /**
     * Page size sent with every list and menu request. Paging continues from the searchTime of the
     * last loaded item rather than from a page number.
     */
    private int number = 10; //每页个数
    private String wordStr = ""; //搜索关键词
    /**
     * Backing list owned by ScreeningAdapter. It is cleared and then notifyDataSetChanged is
     * called whenever a new query starts, so its size being zero marks the first page of a result.
     */
    private List<UserNorderioSearchBean.JsonData> jsonData = new ArrayList<UserNorderioSearchBean.JsonData>(); //列表数据

    private int markOpenType = -1; //当前筛选类型：0/1：国家；2/3：葡萄；4/5：时间；-1：未展开；-2：已收起
    private int groupExpandPos = -1; //是否展开第几组内容：-1：没展开；0-length：展开位置
    private String group = ""; //展开回来的类型
    private String country = ""; //国家
    private String region = ""; //产区
    private String wineType = ""; //葡萄类型
    private String grape = ""; //葡萄品种
    private String startTime = ""; //起始时间
    private String endTime = ""; //结束时间
    private String year = ""; // 选择的年份
    /**
     * These two flags decide whether country or wineType is carried into requests for another tab.
     * They become true only in getWineData, when a region or grape child has been picked, and
     * resetData clears them.
     */
    private boolean isClickRegion; // 是否点击过地区;
    private boolean isClickGrape; // 是否点击过葡萄;

    private View view;
    private TextView title;
    private View btn_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        ViewUtils.inject(this);
        // Keeps the keyboard from popping up for the AutoCompleteTextView when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // ViewUtils.inject above has to run before init, because init reads the @ViewInject fields
        // and they are null until injection.
        searchtype = getIntent().getIntExtra("SEARCH", 0);

        init();
    }

    /**
     * Wires up the wine list, the filter menu and the tab clicks. setView runs first, so in modes
     * 1 to 3 the first menu request is sent and the header is inflated before the listeners are
     * attached.
     */
    private void init() {
        setView();
        // Outside the plain search mode, the tab row, the search button and the keyword box are
        // hidden, so the preloaded menu is the only way to filter.
        if (searchtype != 0) {
            choose_lay.setVisibility(View.GONE);
            screening_cancel.setVisibility(View.GONE);
            screening_wordStr_tv.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new ScreeningAdapter(ScreeningActivity.this, jsonData, imageLoader, options);
            screening_list.setAdapter(adapter);
        }

        screening_list.setOnRefreshListener(onRefreshListener2); //加载更多接口监听器
        // A tapped row either opens the detail screen for one wine or, when it is flagged as a
        // match, opens SearchResultActivity with all of its matched wine ids.
        screening_list.setOnItemClickListener(new AdapterView.OnItemClickListener() { //酒列表点击监听器
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Pull-to-refresh gives the list a header row in front of the data, so row
                // position n maps to jsonData index n - 1.
                UserNorderioSearchBean.JsonData data = jsonData.get(position - 1);
                if (data.getMatch_flag() != 1) {
                    startWineDetailActivity(data); //酒详情页
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ScreeningActivity.this, SearchResultActivity.class);
                    intent.putExtra("image_path", data.getImg_source());

                    List<UserNorderioSearchBean.MatchWineId> matchWineId =
                            data.getMatch_wineId();

                    // Joins the matched ids into one string with a ';' after each id, so ids 7 and
                    // 9 become "7;9;". An empty match list gives an empty string.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < matchWineId.size(); i++) {
                        stringBuffer.append(matchWineId.get(i).getWine_id() + ";");
                    }
                    intent.putExtra("wineid_str", stringBuffer.toString());
                    startActivity(intent);
                }
            }
        });

        exampleAdapter = new ExampleAdapter(ScreeningActivity.this);
        screening_expandablelistview.setAdapter(exampleAdapter);
        screening_expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // 综合筛选控件内部点击事件监听器

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping the group that is already open collapses it with animation and sends no
                // request. Every other tap sends a request and returns true, which stops the
                // default expand; the group is expanded only once its children arrive in
                // onSuccess.
                if (groupExpandPos == groupPosition) {
                    screening_expandablelistview.collapseGroupWithAnimation(groupExpandPos);
                    groupExpandPos = -1;
                } else {
                    // Only one group stays open at a time. The previous one is collapsed without
                    // animation before groupExpandPos moves to the new position.
                    if (groupExpandPos >= 0) {
                        screening_expandablelistview.collapseGroup(groupExpandPos);
                    }
                    groupExpandPos = groupPosition;

                    // markOpenType names the open tab, so the same group position means a country,
                    // a wine type or a year depending on it.
                    UserNorderioSearchBean.JsonData groupData = (UserNorderioSearchBean.JsonData) exampleAdapter.getGroup(groupPosition);
                    String startTimes = "", endtimes = "";
                    int type = 1;
                    switch (markOpenType) {
                        case 0:
                        case 1:
                            // In plain search mode the first group of every tab is the "unlimited"
                            // entry. It clears that tab's filter and label instead of drilling
                            // down a level.
                            if (groupPosition == 0 && searchtype == 0) {
                                screening_country.setText(AppUtil.getRString(R.string.umlinited));
                                resetTvColor(screening_country, false);
                                resetTvColor(screening_winetype, false);
                                resetTvColor(screening_time, false);
                                group = "";
                                region = "";
                                country = "";
                                type = 1;
                            } else {
                                // A country was chosen. Its regions are requested with type 1, the
                                // previous region is dropped, and the response fills this group's
                                // children.
                                type = 1;
                                group = "region";
                                region = "";
                                country = groupData.getCountry();
                            }
                            break;
                        case 2:
                        case 3:
                            if (groupPosition == 0 && searchtype == 0) {
                                screening_winetype.setText(AppUtil.getRString(R.string.umlinited));
                                resetTvColor(screening_country, false);
                                resetTvColor(screening_winetype, false);
                                resetTvColor(screening_time, false);
                                group = "";
                                wineType = "";
                                grape = "";
                                type = 1;
                            } else {
                                // A wine type was chosen. Its grapes are requested with type 3.
                                type = 3;
                                group = "grape";
                                grape = "";
                                wineType = groupData.getWineType();
                            }
                            break;
                        case 4:
                        case 5:
                            if (groupPosition == 0 && searchtype == 0) {
                                screening_time.setText(AppUtil.getRString(R.string.umlinited));
                                resetTvColor(screening_country, false);
                                resetTvColor(screening_winetype, false);
                                resetTvColor(screening_time, false);
                                group = "";
                                startTimes = "";
                                endtimes = "";
                                startTime = "";
                                endTime = "";
                                type = 1;
                            } else {
                                // A year was chosen. Its months are requested with type 5. The
                                // year range is kept only in the local startTimes and endTimes for
                                // this request, while year is stored so that a later "unlimited"
                                // month can rebuild the range.
                                type = 5;
                                group = "month";
                                year = groupData.getYear();
                                // The range strings are built from the starttime and endtime
                                // resources with the year filled in.
                                startTimes = String.format(AppUtil.getRString(R.string.starttime), groupData.getYear());
                                endtimes = String.format(AppUtil.getRString(R.string.endtime), groupData.getYear());
                            }
                            break;
                    }

                    // For the "unlimited" entry, type is replaced with 10, so the response refills
                    // the wine list instead of a menu. The old list and the menu are emptied
                    // first.
                    if (groupPosition == 0 && searchtype == 0) {
                        screening_list.getRefreshableView().setSelection(0);

                        jsonData.clear();
                        adapter.notifyDataSetChanged();
                        exampleAdapter.clearData();
                        type = 10;
                    }

                    // When the wine-type tab is open, a country is kept only if a region under it
                    // was picked. When the country tab is open, a wine type is kept only if a
                    // grape was picked. This matches what the tab-click requests send.
                    if (markOpenType == 2 || markOpenType == 3) { //点击国家等条件的过程中，取消国家等内部其他已经选定的参数
                        if (!isClickRegion) {
                            country = "";
                        }
                    } else if (markOpenType == 0 || markOpenType == 1) {
                        if (!isClickGrape) {
                            wineType = "";
                        }
                    }
                    showProgressDialogLoading(false);
                    // The local year range wins when one was just built. Otherwise the stored
                    // startTime and endTime from an earlier month choice are sent.
                    NorderioApi.sendScreeningStatstics(ScreeningActivity.this, NordeRioApplication.getInstance().getAccountBean().getUserId(),
                            group, country, region, "", "", grape, wineType, "",
                            StringUtils.isBlank(startTimes) ? startTime : startTimes, StringUtils.isBlank(endtimes) ? endTime : endtimes, number, type);

                    return true;
                }
                return true;
            }
        });

        screening_cancel.setOnClickListener(this); //取消
        screening_country.setOnClickListener(this); //国家
        screening_winetype.setOnClickListener(this); //葡萄品种
        screening_time.setOnClickListener(this); //时间
        screening_resetting.setOnClickListener(this); //重置

        screening_allCount_tv.setVisibility(View.GONE); //综合查询结果数量
    }

    /**
     * Sends the wine id, sign and year in a WineSimpleDataBean, plus the row image URL, to the
     * detail screen.
     */
    private void startWineDetailActivity(UserNorderioSearchBean.JsonData data) {
        Intent intent = new Intent();
        WineDetailActivity.setIntentClass(ScreeningActivity.this, intent, new WineSimpleDataBean(data.getWine_id(), data.getSign(), data.getYear()));
        intent.putExtra(PersonalityLabelActivity.EXTRA_IMGURL, data.getImg_source());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Despite its name, this button runs the keyword search. It takes the text, clears the
            // list, sends the search, and then resets every filter, so keyword and filter queries
            // never combine.
            case R.id.screening_cancel: //取消
                wordStr = screening_wordStr_tv.getText().toString();
                if (!StringUtils.isBlank(wordStr)) {
                    screening_list.getRefreshableView().setSelection(0);
                    jsonData.clear();
                    adapter.notifyDataSetChanged();
                    showProgressDialogLoading(false);
                    AppUtil.umengCustom(mActivityInstance, "10001");
                    NorderioApi.sendUserkachaSearch(ScreeningActivity.this,
                            NordeRioApplication.getInstance().getAccountBean().getUserId(), wordStr, "", "", number);
                    // resetData sets markOpenType to -1, which makes the next pull-up page through
                    // keyword results.
                    resetData();
                } else {
                    // A blank keyword sends nothing; the field only plays an animation.
                    screening_wordStr_tv.startAnimation(AppUtil.getAnimation(this));
                }
                break;
            case R.id.screening_country: //国家
                // A second tap on the open country tab collapses it. markOpenType becomes -2, so a
                // later tap on any tab loads its menu again.
                if (markOpenType == 0 || markOpenType == 1) {
                    exampleAdapter.clearData();
                    markOpenType = -2;
                    resetTvColor(screening_country, false);
                } else {
                    showProgressDialogLoading(false);
                    // Loads the country list with type 0. Grape is always sent, but wineType only
                    // when a grape was picked. The chosen time range is applied as well.
                    NorderioApi.sendScreeningStatstics(ScreeningActivity.this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "country", "",
                            "", "", "", grape, !isClickGrape ? "" : wineType, "", startTime, endTime, number, 0);
                    resetTvColor(screening_country, true);
                }
                break;
            case R.id.screening_winetype: //葡萄品种
                if (markOpenType == 2 || markOpenType == 3) {
                    exampleAdapter.clearData();
                    markOpenType = -2;
                    resetTvColor(screening_winetype, false);
                } else {
                    showProgressDialogLoading(false);
                    // Loads the wine-type list with type 2. Country is sent only when a region was
                    // picked, region as stored, and no grape.
                    NorderioApi.sendScreeningStatstics(ScreeningActivity.this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "wineType",
                            !isClickRegion ? "" : country, region, "", "", "", "", "", startTime, endTime, number, 2);
                    resetTvColor(screening_winetype, true);
                }
                break;
            case R.id.screening_time: //时间
                if (markOpenType == 4 || markOpenType == 5) {
                    exampleAdapter.clearData();
                    markOpenType = -2;
                    resetTvColor(screening_time, false);
                } else {
                    showProgressDialogLoading(false);
                    // Loads the year list with type 4. The carried-over country and wine-type
                    // filters apply, but the time range is left blank so that every year is
                    // listed.
                    NorderioApi.sendScreeningStatstics(ScreeningActivity.this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "year",
                            !isClickRegion ? "" : country, region, "", "", grape, !isClickGrape ? "" : wineType, "", "", "", number, 4);
                    resetTvColor(screening_time, true);
                }
                break;
            // Clears the keyword, the wine list, the count label and all filter state. No request
            // is sent, so the list stays empty until the next search or filter.
            case R.id.screening_resetting: //重置
                screening_wordStr_tv.setText("");
                jsonData.clear();
                adapter.notifyDataSetChanged();
                screening_allCount_tv.setVisibility(View.GONE); //共找到23瓶酒

                resetData();
                break;
            default:
                break;
        }
    }

    /**
     * 重置数据
     */
    private void resetData() {
        // Empties every filter value so that the next request is unfiltered.
        group = "";
        country = "";
        region = "";
        wineType = "";
        grape = "";
        startTime = "";
        endTime = "";
        year = "";
        isClickRegion = false;
        isClickGrape = false;

        // -1 means no tab is open, and it also tells the pull-up listener to page with the keyword
        // search.
        markOpenType = -1;
        exampleAdapter.clearData();

        resetTextView();
    }

    /**
     * 重置布局
     */
    private void resetTextView() {
        // Restores all three tabs to their default color, icon and label text, dropping any
        // selected value shown on them.
        screening_country.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
        screening_country.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);
        screening_country.setText(AppUtil.getRString(R.string.screening_country));

        screening_winetype.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
        screening_winetype.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);
        screening_winetype.setText(AppUtil.getRString(R.string.screening_winetype));

        screening_time.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
        screening_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);
        screening_time.setText(AppUtil.getRString(R.string.screening_time));
    }

    /**
     * 字体颜色和小图标点击或未点击的样式变化
     *
     * @param tv   目标控件
     * @param bool 是否展开
     */
    private void resetTvColor(TextView tv, boolean bool) {
        // Highlighting one tab first un-highlights all three, so at most one tab looks selected.
        // Passing false only un-highlights tv.
        if (bool) { //展开
            screening_country.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
            screening_country.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);
            screening_winetype.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
            screening_winetype.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);
            screening_time.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
            screening_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);

            tv.setTextColor(AppUtil.getRColor(R.color.screening_tv4_click));
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_sel_icon, 0);
        } else {
            tv.setTextColor(AppUtil.getRColor(R.color.screening_tv4_notclick));
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_nor_icon, 0);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int what, Object obj, String httpUrl, String postContent) {
        super.onFailure(error, msg, what, obj, httpUrl, postContent);
        // 5003 covers the filter and menu requests and 5004 the keyword search. On either failure
        // the dialog is closed, a network error is shown and the pull-up spinner is stopped.
        switch (what) {
            case 5003:
                dismissProgressDialog();
                ToastUtils.show(this, R.string.network_err);
                screening_list.onRefreshComplete();
                Integer.valueOf(obj.toString()).intValue();
                break;
            case 5004:
                dismissProgressDialog();
                ToastUtils.show(this, R.string.network_err);
                screening_list.onRefreshComplete();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(Object baseBean, int what, Object posiont) {
        super.onSuccess(baseBean, what, posiont);
        switch (what) {
            case 5003:
                dismissProgressDialog();
                UserNorderioSearchBean userNorderioSearchBean = (UserNorderioSearchBean) baseBean;
                if (userNorderioSearchBean.isSuccess()) {
                    // markOpenType is set from the type that was sent, so after a menu or list
                    // response it records what the screen now shows. For example, 10 after a list
                    // load makes pull-up page through the filter results.
                    markOpenType = Integer.valueOf(posiont.toString());
                    switch (markOpenType) {
                        // Responses to types 0, 2 and 4 carry a tab's top-level entries. They
                        // replace the whole menu and forget any open group.
                        case 0:
                        case 2:
                        case 4:
                            groupExpandPos = -1;
                            exampleAdapter.clearData();
                            if (searchtype == 0) {
                                exampleAdapter.resetGroupData(userNorderioSearchBean.getJsonData(), userNorderioSearchBean.getAllcount(), markOpenType, searchtype);
                            } else {
                                exampleAdapter.resetGroupData(userNorderioSearchBean.getJsonData(), userNorderioSearchBean.getAllcount(), markOpenType, searchtype);
                            }
                            break;
                        // Responses to types 1, 3 and 5 carry sub-entries for the group recorded
                        // in groupExpandPos by the group click, and that group is expanded only
                        // now.
                        case 1:
                        case 3:
                        case 5:
                            exampleAdapter.resetChildData(groupExpandPos, userNorderioSearchBean.getJsonData(), userNorderioSearchBean.getAllcount(), markOpenType);
                            screening_expandablelistview.expandGroupWithAnimation(groupExpandPos);
                            break;
                        // Type 10 is a filtered wine-list page. Only on the first page, while the
                        // list is still empty, is the total count set and the view chosen between
                        // the count and the no-data layout. Later pages just append.
                        case 10:
                            //综合筛选统计信息
                            if (jsonData.size() == 0) {
                                screening_allCount_tv.setText(Html.fromHtml(String.format(AppUtil.getRString(R.string.screening_allcount),
                                        userNorderioSearchBean.getAllcount())));
                                screening_list.getRefreshableView().setSelection(0);
                                //综合搜索无结果样式
                                if (userNorderioSearchBean.getJsonData().size() == 0) {
                                    screening_allCount_tv.setVisibility(View.GONE);
                                    scr_line_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    screening_allCount_tv.setVisibility(View.VISIBLE);
                                    scr_line_nodata.setVisibility(View.GONE);
                                }
                            }
                            // Pages are appended, so the next pull-up cursor is the searchTime of
                            // the last item in this batch.
                            jsonData.addAll(userNorderioSearchBean.getJsonData());
                            adapter.notifyDataSetChanged();
                            screening_list.onRefreshComplete();
                            break;
                    }
                } else {
                    handleResultStatus(userNorderioSearchBean.getStatus(), userNorderioSearchBean.getDescription());
                }
                break;
            // Keyword search response. It fills the list in the same way as type 10, then sets
            // markOpenType to -1 so that pull-up continues the keyword search.
            case 5004:
                dismissProgressDialog();
                UserNorderioSearchBean userNorderioSearchBeans = (UserNorderioSearchBean) baseBean;
                if (userNorderioSearchBeans.isSuccess()) {
                    if (jsonData.size() == 0) {
                        screening_list.getRefreshableView().setSelection(0);
                        screening_allCount_tv.setText(Html.fromHtml(String.format(AppUtil.getRString(R.string.screening_allcount),
                                userNorderioSearchBeans.getAllcount())));
                        //综合搜索无结果样式
                        if (userNorderioSearchBeans.getJsonData().size() == 0) {
                            screening_allCount_tv.setVisibility(View.GONE);
                            scr_line_nodata.setVisibility(View.VISIBLE);
                        } else {
                            screening_allCount_tv.setVisibility(View.VISIBLE);
                            scr_line_nodata.setVisibility(View.GONE);
                        }
                    }
                    jsonData.addAll(userNorderioSearchBeans.getJsonData());
                    adapter.notifyDataSetChanged();
                    markOpenType = -1;
                } else {
                    handleResultStatus(userNorderioSearchBeans.getStatus(), userNorderioSearchBeans.getDescription());
                }
                // In this branch the pull-up spinner is stopped on both success and server-side
                // failure. In the 5003 branch only the type-10 success path stops it.
                screening_list.onRefreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多接口监听器Listener2
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { //加载更多
            if (jsonData.size() > 0) {
                // markOpenType -1 means the list came from a keyword search. The cursor then goes
                // in the search call's fifth argument, and any other value repeats the filter
                // query with type 10.
                if (markOpenType == -1) {
                    AppUtil.umengCustom(mActivityInstance, "10001");
                    NorderioApi.sendUserkachaSearch(ScreeningActivity.this, NordeRioApplication.getInstance().getAccountBean().getUserId(), wordStr, "", jsonData.get(jsonData.size() - 1).getSearchTime(), number);
                } else {
                    // In the filter paging call the last searchTime takes the endTime slot, so the
                    // next page is asked for results up to that item.
                    NorderioApi.sendScreeningStatstics(ScreeningActivity.this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "", country,
                            region, "", "", grape, wineType, "", startTime, jsonData.get(jsonData.size() - 1).getSearchTime(), number, 10);
                }
            } else {
                // With an empty list there is nothing to page from, so the spinner is simply
                // stopped.
                screening_list.onRefreshComplete();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }
    };

    /**
     * 按选定条件查询酒列表
     *
     * @param type    请求类型
     * @param country 国家
     * @param region  产区
     * @param grape   葡萄品种
     * @param time    时间
     */
    public void getWineData(int type, String country, String region, String grape, String time) {
        // Runs when a child entry is picked. It un-highlights all tabs, clears the list, merges
        // the non-blank arguments into the stored filters, updates the tab labels and sends the
        // request with the given type. A blank argument leaves that filter as it was.
        resetTvColor(screening_country, false);
        resetTvColor(screening_winetype, false);
        resetTvColor(screening_time, false);

        screening_list.getRefreshableView().setSelection(0);
        jsonData.clear();
        adapter.notifyDataSetChanged();

        if (!StringUtils.isBlank(country)) {
            this.country = country;
        }
        if (!StringUtils.isBlank(region)) {
            isClickRegion = true;
            // Picking "unlimited" as the region keeps the earlier region value and shows the
            // country on the tab. Either way isClickRegion becomes true, so the country is carried
            // into the other tabs.
            if (!region.equals(AppUtil.getRString(R.string.umlinited))) {
                this.region = region;
                screening_country.setText(region);
            } else {
                screening_country.setText(this.country);
            }
        }
        if (!StringUtils.isBlank(grape)) {
            isClickGrape = true;
            // The grape is handled like the region. "Unlimited" keeps the wine type as the label
            // and does not overwrite grape.
            if (!grape.equals(AppUtil.getRString(R.string.umlinited))) {
                this.grape = grape;
                screening_winetype.setText(grape);
            } else {
                screening_winetype.setText(wineType);
            }
        }
        // A concrete month sets the range from the month resources. "Unlimited" falls back to the
        // whole year kept from the group click.
        if (!StringUtils.isBlank(time)) {
            if (!time.equals(AppUtil.getRString(R.string.umlinited))) {
                startTime = String.format(AppUtil.getRString(R.string.month_starttime), time);
                endTime = String.format(AppUtil.getRString(R.string.month_endtime), time);
                screening_time.setText(time);
            } else {
                screening_time.setText(year);
                startTime = String.format(AppUtil.getRString(R.string.starttime), year);
                endTime = String.format(AppUtil.getRString(R.string.endtime), year);
            }
        }
        showProgressDialogLoading(false);
        NorderioApi.sendScreeningStatstics(ScreeningActivity.this,
                NordeRioApplication.getInstance().getAccountBean().getUserId(), "", this.country, this.region, "", "", this.grape,
                wineType, "", startTime, endTime, number, type);
        // In modes 1 to 3 the header title, created by setView through inputtilte, shows the
        // choice: the region or its country, the grape or its wine type, or a date part.
        if (searchtype == 1) {
            if (region.equals(AppUtil.getRString(R.string.umlinited))) {
                title.setText(this.country);
            } else {
                title.setText(region);
            }
        } else if (searchtype == 2) {
            if (grape.equals(AppUtil.getRString(R.string.umlinited))) {
                title.setText(wineType);
            } else {
                title.setText(grape);
            }
        } else if (searchtype == 3) {
            // Compares characters 5 to 7 of the two range strings. If they match, the first seven
            // characters of startTime are shown, and otherwise the first four. Both strings must
            // be at least seven characters long here.
            if (startTime.substring(5, 7).equals(endTime.substring(5, 7))) {
                title.setText(startTime.substring(0, 7));
            } else {
                title.setText(startTime.substring(0, 4));
            }
        }
    }

    private void inputtilte(String tit) {
        // The header is inflated and added to search_lays only once. Later calls just change its
        // text.
        if (view == null) {
            view = View.inflate(this, R.layout.header, null);
            title = (TextView) view.findViewById(R.id.title);
            btn_back = view.findViewById(R.id.btn_back);
            search_lays.addView(view);
            title.setText(tit);
        } else {
            title.setText(tit);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is consumed. Back goes to the base handler in mode 0 and to
        // btnClickReturnBeforeActivity in modes 1 to 3.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchtype == 0) {
                    onBackKeyUp();
                } else {
                    btnClickReturnBeforeActivity(null);
                }
                return true;
        }
        return true;
    }

    @Override
    public void btnClickReturnBeforeActivity(View v) {
        // When the menu is empty and the device is online, back reloads the top menu through
        // setView and clears the list instead of closing. Otherwise the screen finishes with a
        // slide-out animation.
        if (exampleAdapter.isEmpty() && Utility.isConnected(mActivityInstance)) {
            setView();
            jsonData.clear();
            adapter.notifyDataSetChanged();
        } else {
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }
    }

    /**
     * 赋值标题
     */
    private void setView() {

        // Each of modes 1 to 3 sets the header title and sends the same top-level request as the
        // matching tab click, with types 0, 2 and 4. Mode 0 does nothing here.
        if (searchtype == 1) {
            inputtilte(getResources().getString(R.string.search_country));
            showProgressDialogLoading(false);
            NorderioApi.sendScreeningStatstics(ScreeningActivity.this,
                    NordeRioApplication.getInstance().getAccountBean().getUserId(), "country", "", "",
                    "", "", grape, !isClickGrape ? "" : wineType, "", startTime, endTime, number, 0);
            resetTvColor(screening_country, false);
        } else if (searchtype == 2) {
            inputtilte(getResources().getString(R.string.search_type));
            showProgressDialogLoading(false);
            NorderioApi.sendScreeningStatstics(ScreeningActivity.this,
                    NordeRioApplication.getInstance().getAccountBean().getUserId(), "wineType",
                    !isClickRegion ? "" : country, region, "", "", "", "", "", startTime, endTime, number, 2);
            resetTvColor(screening_winetype, true);
        } else if (searchtype == 3) {
            inputtilte(getResources().getString(R.string.screening_time));
            showProgressDialogLoading(false);
            NorderioApi.sendScreeningStatstics(ScreeningActivity.this,
                    NordeRioApplication.getInstance().getAccountBean().getUserId(), "year",
                    !isClickRegion ? "" : country, region, "", "", grape, !isClickGrape ? "" : wineType, "", "", "", number, 4);
            resetTvColor(screening_time, true);
        }
    }
}
