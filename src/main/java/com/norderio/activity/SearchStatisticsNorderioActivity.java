/*
 * Builds a statistics screen for the signed-in user. It shows two pie charts with percentage
 * lists, one for countries and one for wine types, a twelve-month bar chart for a chosen year, and
 * counters for praises, comments and cellar items. onCreate injects the views, wires the clicks
 * and sends five NorderioApi requests. Their replies reach onSuccess and onFailure, which route on
 * the request code and, for the three statistics queries, on the tag 0, 1 or 2 passed as the last
 * request argument. The country and type replies store their list and total in fields that
 * setChart, addViews and the show-more toggles read later, so those steps depend on the reply
 * having been handled first. The month reply stores timedate and draws a year through viewchar,
 * and the year labels redraw that chart.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.norderio.R;
import com.norderio.back.view.ChartView;
import com.norderio.bean.json.MyHeartCountBean;
import com.norderio.bean.json.UserNorderioSearchBean;
import com.norderio.bean.json.WineDetailCollectBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that is also the click listener for its buttons, toggles and year labels, and that
 * overrides BaseActivity's onSuccess and onFailure to fill each section of the screen from the
 * replies.
 */
public class SearchStatisticsNorderioActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Country pie chart, configured and filled by setChart with flag 1 once the tag-0 reply has
     * rows.
     */
    @ViewInject(R.id.chart1)
    private PieChart Chart_one;
    /**
     * Wine-type pie chart, filled by setChart with any flag other than 1 once the tag-1 reply has
     * rows.
     */
    @ViewInject(R.id.chart2)
    private PieChart Chart_two;

    /**
     * Typeface handed to the pie value labels in setData.
     */
    private Typeface tf;
    private boolean iscountry = true;
    /**
     * Set by the first failed statistics request after it shows its error dialog, so later
     * failures among the three only update their own section text.
     */
    private Boolean isout = false;
    /**
     * Avatar path read from the application's account bean when the activity object is
     * constructed; initView displays it only when the account's path is non-null.
     */
    private String imageUrl = NordeRioApplication.getInstance().getAccountBean().getAvatarPath();


    @ViewInject(R.id.search_avatar)
    private ImageView search_avatar;
    @ViewInject(R.id.search_lay)
    private RelativeLayout search_lay;
    @ViewInject(R.id.search_allcount)
    private TextView search_allcount;
    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.type_text)
    private TextView type_text;
    @ViewInject(R.id.country_text)
    private TextView country_text;

    @ViewInject(R.id.year_btu)
    private RelativeLayout year_btu;
    @ViewInject(R.id.winetype_btu)
    private RelativeLayout winetype_btu;
    @ViewInject(R.id.country_btu)
    private RelativeLayout country_btu;
    @ViewInject(R.id.praise_btu)
    private RelativeLayout praise_btu;
    @ViewInject(R.id.my_commentd)
    private RelativeLayout my_commentd;
    @ViewInject(R.id.my_cellar)
    private RelativeLayout my_cellar;
    /**
     * Row that expands or collapses the full country list; addViews hides it when there are five
     * or fewer countries, since nothing extra remains to show.
     */
    @ViewInject(R.id.country_showmore)
    private LinearLayout country_showmore;
    /**
     * Year labels; after month data arrives, each click redraws the bar chart for its fixed year
     * in onClick.
     */
    @ViewInject(R.id.five_year)
    private TextView five_year;
    @ViewInject(R.id.six_year)
    private TextView six_year;
    @ViewInject(R.id.seven_year)
    private TextView seven_year;
    @ViewInject(R.id.eight_year)
    private TextView eight_year;
    @ViewInject(R.id.nine_year)
    private TextView nine_year;
    /**
     * Same toggle as country_showmore, for the wine-type list.
     */
    @ViewInject(R.id.type_showmore)
    private LinearLayout type_showmore;


    /**
     * Month rows from the tag-2 reply; generateData reads each row's month string as a year in
     * characters 0–3 and a month number in characters 5–6.
     */
    private List<UserNorderioSearchBean.JsonData> timedate;
    /**
     * Wine-type rows from the tag-1 reply, read by setChart, addViews and the type toggle in the
     * order the server returned them.
     */
    private List<UserNorderioSearchBean.JsonData> wineTypedate;

    /**
     * Bar chart for the selected year, configured and filled by viewchar.
     */
    @ViewInject(R.id.chart)
    private BarChart chart;
    @ViewInject(R.id.time_progress)
    private ProgressBar time_progress;
    @ViewInject(R.id.type_progress)
    private ProgressBar type_progress;
    @ViewInject(R.id.country_progress)
    private ProgressBar country_progress;
    private ChartView search_time_ChartView;
    @ViewInject(R.id.search_lay_time)
    private LinearLayout search_lay_time;
    @ViewInject(R.id.country_layout)
    private LinearLayout country_layout;
    @ViewInject(R.id.type_layout)
    private LinearLayout type_layout;
    @ViewInject(R.id.rl_country_layout)
    private RelativeLayout rl_country_layout;
    @ViewInject(R.id.rl_type_layout)
    private RelativeLayout rl_type_layout;
    @ViewInject(R.id.rl_time_layout)
    private RelativeLayout rl_time_layout;


    @ViewInject(R.id.isshow_countrycontent)
    private TextView isshow_countrycontent;
    @ViewInject(R.id.isshow_typecontent)
    private TextView isshow_typecontent;
    @ViewInject(R.id.country_contenttext)
    private LinearLayout country_contenttext;
    @ViewInject(R.id.tpye_contenttext)
    private LinearLayout tpye_contenttext;
    @ViewInject(R.id.isshow_countryicon)
    private TextView isshow_countryicon;
    @ViewInject(R.id.isshow_typeicon)
    private TextView isshow_typeicon;
    /**
     * True while the country list shows every entry; each click on country_showmore flips it and
     * rebuilds the list.
     */
    private boolean iscountryshow;
    /**
     * Same flag as iscountryshow, for the wine-type list.
     */
    private boolean istypeshow;
    /**
     * Pie entries rebuilt on every setChart call: yVals1 for countries, yVals2 for types.
     */
    private ArrayList<Entry> yVals1;
    private ArrayList<Entry> yVals2;


    /**
     * 占比文字的颜色
     */
    private int[] color = new int[]{R.color.search1, R.color.search2, R.color.search3, R.color.search4, R.color.search5};
    /**
     * 饼图 数据
     */
    protected String[] mParties = new String[]{
            "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", ""
    };
    /**
     * Country rows from the tag-0 reply. When there are more than five, the first four keep their
     * names and the rest are merged into an "other" slice and row.
     */
    private List<UserNorderioSearchBean.JsonData> countryData;
    @ViewInject(R.id.mycommentcount_text)
    private TextView mycommentcount_text;
    @ViewInject(R.id.myheartcount_text)
    private TextView myheartcount_text;
    @ViewInject(R.id.mycellarcount_text)
    private TextView mycellarcount_text;

    /**
     * Totals from getAllcount of the country and type replies; each percentage divides by these,
     * and the "other" share is the total minus the first four counts.
     */
    private int allcountrycount;
    private int alltypecount;
    private int alltimecount;
    /**
     * Praise and comment counts parsed from the request-code-1093 reply; while a count is zero,
     * its button does not open WineDetailNorderioActivity.
     */
    private int praisecount;
    private int commentcount;
    /**
     * Total search count taken from the "COUNT" intent extra, 0 when the extra is absent.
     */
    private int counts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_statistics);
        // Injection has to come before initView and the listener calls, because the @ViewInject
        // fields stay null until ViewUtils fills them from their ids.
        ViewUtils.inject(this);
        ((TextView) (findViewById(R.id.title))).setText(R.string.norderio_analyze);
        initView();
        country_showmore.setOnClickListener(this);
        type_showmore.setOnClickListener(this);
        country_btu.setOnClickListener(this);
        winetype_btu.setOnClickListener(this);
        year_btu.setOnClickListener(this);
        praise_btu.setOnClickListener(this);
        my_commentd.setOnClickListener(this);
        my_cellar.setOnClickListener(this);
        // The count is appended to an empty string so setText gets a CharSequence; passing the int
        // alone would be read as a resource id.
        counts = getIntent().getIntExtra("COUNT", 0);
        search_allcount.setText(counts + "");
        // Each of the five requests below fills its own part of the screen when its reply is
        // handled; no section waits for another.
        NorderioApi.getpraisecount(this);
        NorderioApi.getWineDetailCollect(this, 1);
        // The three statistics queries differ only in the dimension name and the final tag 0, 1 or
        // 2, which comes back as requestParameters so the handlers can tell the country, type and
        // month sections apart.
        NorderioApi.sendScreeningStatstics(this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "country", "", "", "", "", "", "", "", "", "", 10, 0);
        NorderioApi.sendScreeningStatstics(this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "wineType", "", "", "", "", "", "", "", "", "", 10, 1);
        NorderioApi.sendScreeningStatstics(this, NordeRioApplication.getInstance().getAccountBean().getUserId(), "month", "", "", "", "", "", "", "", "", "", 10, 2);
    }

    /**
     * Wires the search bar and the three section headers to open ScreeningActivity; the headers
     * pass the same 1, 2 and 3 codes as the matching buttons in onClick.
     */
    private void initView() {
        search_lay.setOnClickListener(this);
        View searchview = View.inflate(this, R.layout.item_searchview, null);
        searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchStatisticsNorderioActivity.this, ScreeningActivity.class);
                startActivity(intent);
            }
        });
        if (NordeRioApplication.getInstance().getAccountBean().getAvatarPath() != null) {
            // The image is loaded through the inherited imageLoader with the round display
            // options, into search_avatar.
            imageLoader.displayImage(imageUrl, search_avatar, optionsRound);
        }
        // Code 1 opens the screening screen for countries, 2 for wine types and 3 for time, sent
        // as the "SEARCH" extra by goIntoCountryList.
        rl_country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goIntoCountryList(1);
            }
        });
        rl_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goIntoCountryList(2);
            }
        });
        rl_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goIntoCountryList(3);
            }
        });
    }

    /**
     * 添加国家(type 1)或类型(type 2)的占比列表, 最多 5 条
     */
    private void addViews(LinearLayout smellLayout, int type) {
        // Type 1 builds country rows from countryData and allcountrycount, and type 2 builds type
        // rows from wineTypedate and alltypecount. Both need their reply to have been stored
        // first.
        if (type == 1) {
            int vtagcount = 0;
            // The row count is capped at five: 8 countries give 5 rows, and 3 countries give 3
            // rows.
            if (countryData.size() > 5) {
                vtagcount = 5;
            } else if (countryData.size() <= 5) {
                vtagcount = countryData.size();
            }
            for (int i = 0; i < vtagcount; i++) {
                String smellNameStr = "";
                String smellCountStr = "";
                if (countryData.size() > 5) {
                    // With more than five countries, the fifth row is "other" and holds the total
                    // minus the first four. For example, a total of 100 with first counts 30, 20,
                    // 15 and 10 gives 25, shown as "25.0%".
                    if (i == 4) {
                        int vi = Integer.parseInt(countryData.get(0).getAcount());
                        int vi2 = Integer.parseInt(countryData.get(1).getAcount());
                        int vi3 = Integer.parseInt(countryData.get(2).getAcount());
                        int vi4 = Integer.parseInt(countryData.get(3).getAcount());
                        int otherwine = allcountrycount - (vi + vi2 + vi3 + vi4);
                        float v = (float) otherwine / (float) allcountrycount;
                        // Scaling the share by 1000, rounding and dividing by 10 gives a percent
                        // with one decimal. For example, 3 of 8 gives 0.375, then 375, then 37.5,
                        // shown as "37.5%".
                        Float otherresult = Math.round(v * 10 * 100) / (float) 10;
                        smellCountStr = otherresult + "%";
                        smellNameStr = getResources().getString(R.string.other_content);
                    } else {
                        int vi = Integer.parseInt(countryData.get(i).getAcount());
                        float v = (float) vi / (float) allcountrycount;
                        Float otherresult = Math.round(v * 10 * 100) / (float) 10;
                        smellCountStr = otherresult + "%";
                        smellNameStr = countryData.get(i).getCountry();
                    }

                } else if (countryData.size() <= 5) {
                    int vi = Integer.parseInt(countryData.get(i).getAcount());
                    float v = (float) vi / (float) allcountrycount;
                    Float otherresult = Math.round(v * 10 * 100) / (float) 10;
                    smellCountStr = otherresult + "%";
                    smellNameStr = countryData.get(i).getCountry();
                    country_showmore.setVisibility(View.GONE);
                }
                // i stays between 0 and 4 here, which keeps it inside the five-entry color array.
                int smellColor = getResources().getColor(color[i]);
                // 添加每条国家占比
                smellLayout.addView(getCountryWeightItemView(mActivityInstance, smellCountStr, smellNameStr, smellColor, 54));
            }
        } else if (type == 2) {
            int vtagcount = 0;
            // A type list of exactly five also gets five rows; it then falls into the
            // five-or-fewer branch below, so no "other" row is made.
            if (wineTypedate.size() >= 5) {
                vtagcount = 5;
            } else if (wineTypedate.size() < 5) {
                vtagcount = wineTypedate.size();
            }
            for (int i = 0; i < vtagcount; i++) {
                // Unlike country rows, type rows are built inline so the name can be single-line,
                // ellipsized at the end and padded 100 px on the right.
                LinearLayout smellItemLayout = new LinearLayout(this);
                smellItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView smellItem_Text = new TextView(this);
                smellItem_Text.setMinWidth(Utility.dip2px(54));
                TextView smellItem_Name = new TextView(this);
                smellItem_Name.setTextColor(getResources().getColor(R.color.black));
                smellItem_Name.setBackgroundResource(0);
                smellItem_Name.setPadding(0, 0, 100, 0);
                smellItem_Name.setSingleLine(true);
                // valueOf("END") resolves to the same enum constant as TruncateAt.END.
                smellItem_Name.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                if (wineTypedate.size() > 5) {
                    if (i == 4) {
                        int vi = Integer.parseInt(wineTypedate.get(0).getAcount());
                        int vi2 = Integer.parseInt(wineTypedate.get(1).getAcount());
                        int vi3 = Integer.parseInt(wineTypedate.get(2).getAcount());
                        int vi4 = Integer.parseInt(wineTypedate.get(3).getAcount());
                        // The "other" type share uses the same rule as the country list:
                        // alltypecount minus the first four counts.
                        int otherwine = alltypecount - (vi + vi2 + vi3 + vi4);
                        float v = (float) otherwine / (float) alltypecount;
                        Float otherresult = Math.round(v * 10 * 100) / (float) 10;

                        smellItem_Text.setText(otherresult + "%");
                        smellItem_Name.setText(getResources().getString(R.string.other_content));
                    } else {
                        int vi = Integer.parseInt(wineTypedate.get(i).getAcount());
                        float v = (float) vi / (float) alltypecount;
                        Float otherresult = Math.round(v * 10 * 100) / (float) 10;
                        smellItem_Text.setText(otherresult + "%");
                        smellItem_Name.setText(wineTypedate.get(i).getWineType());
                    }

                } else if (wineTypedate.size() <= 5) {
                    int vi = Integer.parseInt(wineTypedate.get(i).getAcount());
                    float v = (float) vi / (float) alltypecount;
                    // Multiplying by 10 and then by 100 inside the round gives the same
                    // one-decimal percent as the other branches.
                    float v1 = v * 10;
                    Float otherresult = Math.round(v1 * 100) / (float) 10;
                    System.out.println("----------" + otherresult);
                    smellItem_Text.setText(otherresult + "%");

                    smellItem_Name.setText(wineTypedate.get(i).getWineType());
                    type_showmore.setVisibility(View.GONE);
                }
                // 设置数值样式
                smellItem_Text.setTextColor(getResources().getColor(color[i]));
                // 添加至每条类型
                smellItemLayout.addView(smellItem_Text);
                smellItemLayout.addView(smellItem_Name);
                // 把值添加至Layout
                smellLayout.addView(smellItemLayout);
            }
        }
    }

    /**
     * 国家喜好 显示 View
     *
     * @param smellColor 颜色
     */
    @NonNull
    public static LinearLayout getCountryWeightItemView(Context context, String smellCount, String smeltName, int smellColor, int w) {
        LinearLayout smellItemLayout = new LinearLayout(context);
        smellItemLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Count view
        TextView smellItem_Text = new TextView(context);
        // The minimum width is w dp converted to pixels, which keeps the percentage column aligned
        // across rows; the callers here pass 54.
        smellItem_Text.setMinWidth(Utility.dip2px(w));
        smellItem_Text.setTextColor(smellColor);
        smellItem_Text.setText(smellCount);
        // Name view
        TextView smellItem_Name = new TextView(context);
        // The name text is black, while the percentage takes the caller's color so it matches its
        // slice in the list.
        smellItem_Name.setTextColor(context.getResources().getColor(R.color.black));
        smellItem_Name.setText(smeltName);
        smellItemLayout.addView(smellItem_Text);
        smellItemLayout.addView(smellItem_Name);
        return smellItemLayout;
    }

    /**
     * Styles a pie chart as a ring, then builds its entries from countryData when flag is 1 and
     * from wineTypedate otherwise, using the same five-slice rule as addViews so chart and list
     * agree.
     */
    private void setChart(PieChart chart, int flag) {
        // With percent values on, each slice is shown as its share of the entries' sum. Because
        // the "other" entry completes the total, five slices summing to allcountrycount give the
        // same percentages as the list.
        chart.setUsePercentValues(true);
        chart.setDescription("");

        chart.setDragDecelerationFrictionCoef(0.95f);
        //绘制中间的洞
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setDrawCenterText(true);
        //设置透明圆
        chart.setTransparentCircleColor(Color.WHITE);
        // Alpha 0 makes the transparent ring around the hole invisible while keeping its radius
        // setting.
        chart.setTransparentCircleAlpha(0);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        //绘制中间的文字
        chart.setDrawCenterText(true);
        //设置初始旋转角度
        chart.setRotationAngle(0);
        //设置可旋转
        chart.setRotationEnabled(true);
        // Both lists are replaced on every call, so redrawing one chart resets the other chart's
        // entry field as well.
        yVals1 = new ArrayList<Entry>();
        yVals2 = new ArrayList<Entry>();
        if (flag == 1) {
            if (countryData.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    // The fifth slice takes the remainder after the first four counts, matching
                    // the "other" row in addViews.
                    if (i == 4) {
                        int vi = Integer.parseInt(countryData.get(0).getAcount());
                        int vi2 = Integer.parseInt(countryData.get(1).getAcount());
                        int vi3 = Integer.parseInt(countryData.get(2).getAcount());
                        int vi4 = Integer.parseInt(countryData.get(3).getAcount());
                        int otherwine = allcountrycount - (vi + vi2 + vi3 + vi4);
                        yVals1.add(new Entry((float) otherwine, i));
                    } else {
                        int vi = Integer.parseInt(countryData.get(i).getAcount());
                        yVals1.add(new Entry((float) vi, i));
                    }
                }
            } else {
                for (int i = 0; i < countryData.size(); i++) {
                    int vi = Integer.parseInt(countryData.get(i).getAcount());
                    yVals1.add(new Entry((float) vi, i));
                }
            }

            // The full list size is passed as count, so setData creates one more x label than the
            // list length.
            setData(countryData.size(), chart, yVals1);
        } else {
            if (wineTypedate.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    if (i == 4) {
                        int vi = Integer.parseInt(wineTypedate.get(0).getAcount());
                        int vi2 = Integer.parseInt(wineTypedate.get(1).getAcount());
                        int vi3 = Integer.parseInt(wineTypedate.get(2).getAcount());
                        int vi4 = Integer.parseInt(wineTypedate.get(3).getAcount());
                        int otherwine = alltypecount - (vi + vi2 + vi3 + vi4);
                        yVals2.add(new Entry((float) otherwine, i));
                    } else {
                        int vi = Integer.parseInt(wineTypedate.get(i).getAcount());
                        yVals2.add(new Entry((float) vi, i));
                    }
                }
            } else {
                for (int i = 0; i < wineTypedate.size(); i++) {
                    int vi = Integer.parseInt(wineTypedate.get(i).getAcount());
                    yVals2.add(new Entry((float) vi, i));
                }
            }

            setData(wineTypedate.size(), chart, yVals2);
        }
        // The slices animate in along Y over 1400 ms with ease-in-out.
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

    }

    /**
     * Wraps the entries in one PieDataSet with library pastel colors, percent-formatted white
     * labels and the tf typeface, then installs it on the chart and redraws.
     */
    private void setData(int count, PieChart chart, ArrayList<Entry> yVals) {
        ArrayList<String> xVals = new ArrayList<String>();
        // Labels are picked with i % mParties.length, so the index stays in range for any count.
        for (int i = 0; i < count + 1; i++)
            xVals.add(mParties[i % mParties.length]);
        //创建一个数据集
        PieDataSet dataSet = new PieDataSet(yVals, "");
        //分散饼块
        dataSet.setSliceSpace(2f);
        //被选中的突出
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take the PASTEL_COLORS template colors in entry order.
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        dataSet.setColors(colors);

        // The x labels and the data set are combined; the PercentFormatter then appends a percent
        // sign to each slice value.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);
        //设置数据
        chart.setData(data);

        //清除高亮
        chart.highlightValues(null);

        // invalidate forces a redraw so the new data and the cleared highlight show at once.
        chart.invalidate();
    }

    @Override
    public void onClick(View view) {
        // One switch handles every view registered with this activity as its listener; the year
        // labels reach it only after month data with rows has arrived.
        switch (view.getId()
                ) {
            // The country, year and type buttons use codes 1, 3 and 2, the same as the section
            // headers wired in initView.
            case R.id.country_btu:
                goIntoCountryList(1);
                break;
            case R.id.search_lay:
                Intent intent1 = new Intent(this, ScreeningActivity.class);
                startActivity(intent1);
                break;
            case R.id.year_btu:
                goIntoCountryList(3);
                break;
            case R.id.winetype_btu:
                goIntoCountryList(2);
                break;

            // Each year label passes its fixed year string to viewchar and marks itself with
            // yeartextcolor while resetting the other four labels to black.
            case R.id.six_year:
                viewchar("2016");
                six_year.setTextColor(getResources().getColor(R.color.yeartextcolor));
                five_year.setTextColor(getResources().getColor(R.color.black));
                seven_year.setTextColor(getResources().getColor(R.color.black));
                eight_year.setTextColor(getResources().getColor(R.color.black));
                nine_year.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.five_year:
                viewchar("2015");
                six_year.setTextColor(getResources().getColor(R.color.black));
                five_year.setTextColor(getResources().getColor(R.color.yeartextcolor));
                seven_year.setTextColor(getResources().getColor(R.color.black));
                eight_year.setTextColor(getResources().getColor(R.color.black));
                nine_year.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.seven_year:
                viewchar("2017");
                six_year.setTextColor(getResources().getColor(R.color.black));
                five_year.setTextColor(getResources().getColor(R.color.black));
                seven_year.setTextColor(getResources().getColor(R.color.yeartextcolor));
                eight_year.setTextColor(getResources().getColor(R.color.black));
                nine_year.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.eight_year:
                viewchar("2018");
                six_year.setTextColor(getResources().getColor(R.color.black));
                five_year.setTextColor(getResources().getColor(R.color.black));
                seven_year.setTextColor(getResources().getColor(R.color.black));
                eight_year.setTextColor(getResources().getColor(R.color.yeartextcolor));
                nine_year.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.nine_year:
                viewchar("2019");
                six_year.setTextColor(getResources().getColor(R.color.black));
                five_year.setTextColor(getResources().getColor(R.color.black));
                seven_year.setTextColor(getResources().getColor(R.color.black));
                eight_year.setTextColor(getResources().getColor(R.color.black));
                nine_year.setTextColor(getResources().getColor(R.color.yeartextcolor));
                break;
            case R.id.country_showmore:
                // When collapsed, the list is rebuilt with every country and its percent; rows
                // after the fourth share color[4]. When expanded, it is cleared and rebuilt by
                // addViews into the five-row summary.
                if (!iscountryshow) {
                    country_contenttext.removeAllViews();
                    for (int i = 0; i < countryData.size(); i++) {
                        LinearLayout smellItemLayout = new LinearLayout(this);
                        smellItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // Count view
                        TextView smellItem_Text = new TextView(this);
                        smellItem_Text.setMinWidth(Utility.dip2px(54));
                        // Name view
                        TextView smellItem_Name = new TextView(this);
                        smellItem_Name.setTextColor(getResources().getColor(R.color.black));
                        int vi = Integer.parseInt(countryData.get(i).getAcount());
                        float v = (float) vi / (float) allcountrycount;
                        float v1 = v * 10;
                        Float otherresult = Math.round(v1 * 100) / (float) 10;

                        smellItem_Text.setText(otherresult + "%");
                        smellItem_Name.setText(countryData.get(i).getCountry());

                        // Color indexes 0–3 go to the first four rows, and every later row uses
                        // the last color, so the index never passes the array's end.
                        if (i < 4) {
                            smellItem_Text.setTextColor(getResources().getColor(color[i]));
                        } else {
                            smellItem_Text.setTextColor(getResources().getColor(color[4]));
                        }
                        smellItemLayout.addView(smellItem_Text);
                        smellItemLayout.addView(smellItem_Name);
                        // 把值添加至Layout
                        country_contenttext.addView(smellItemLayout);
                    }
                    iscountryshow = true;
                    isshow_countryicon.setBackgroundResource(R.drawable.btn_up);
                    isshow_countrycontent.setText(R.string.uo_toast);
                } else {
                    country_contenttext.removeAllViews();
                    addViews(country_contenttext, 1);
                    iscountryshow = false;
                    isshow_countryicon.setBackgroundResource(R.drawable.btn_down);
                    isshow_countrycontent.setText(R.string.show_more);
                }
                break;
            case R.id.type_showmore:
                // Same expand and collapse logic as the country toggle, over wineTypedate and
                // alltypecount, with a 24 px right padding on names.
                if (!istypeshow) {
                    tpye_contenttext.removeAllViews();
                    for (int i = 0; i < wineTypedate.size(); i++) {
                        LinearLayout smellItemLayout = new LinearLayout(this);
                        smellItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // Count view
                        TextView smellItem_Text = new TextView(this);
                        smellItem_Text.setMinWidth(Utility.dip2px(54));
                        // Name view
                        TextView smellItem_Name = new TextView(this);
                        smellItem_Name.setTextColor(getResources().getColor(R.color.black));
                        int vi = Integer.parseInt(wineTypedate.get(i).getAcount());
                        float v = (float) vi / (float) alltypecount;
                        float v1 = v * 10;
                        Float otherresult = Math.round(v1 * 100) / (float) 10;

                        smellItem_Text.setText(otherresult + "%");
                        smellItem_Name.setText(wineTypedate.get(i).getWineType());
                        if (i < 4) {
                            smellItem_Text.setTextColor(getResources().getColor(color[i]));
                        } else {
                            smellItem_Text.setTextColor(getResources().getColor(color[4]));
                        }
                        smellItem_Name.setBackgroundResource(0);
                        smellItem_Name.setEllipsize(TextUtils.TruncateAt.END);
                        smellItem_Name.setSingleLine(true);
                        smellItem_Name.setPadding(0, 0, 24, 0);
                        smellItemLayout.addView(smellItem_Text);
                        smellItemLayout.addView(smellItem_Name);
                        // 把值添加至Layout
                        tpye_contenttext.addView(smellItemLayout);
                    }
                    istypeshow = true;
                    isshow_typeicon.setBackgroundResource(R.drawable.btn_up);
                    isshow_typecontent.setText(R.string.uo_toast);
                } else {
                    isshow_typeicon.setBackgroundResource(R.drawable.btn_down);
                    isshow_typecontent.setText(R.string.show_more);
                    tpye_contenttext.removeAllViews();
                    addViews(tpye_contenttext, 2);
                    istypeshow = false;
                }
                break;
            case R.id.praise_btu:
                // The "PRAISE" extra tells WineDetailNorderioActivity which list to show: 1 for
                // praises here, and 2 for comments below.
                if (praisecount != 0) {
                    Intent intent = new Intent(this, WineDetailNorderioActivity.class);
                    intent.putExtra("PRAISE", 1);
                    startActivity(intent);
                }
                break;
            case R.id.my_commentd:
                if (commentcount != 0) {
                    Intent intent = new Intent(this, WineDetailNorderioActivity.class);
                    intent.putExtra("PRAISE", 2);
                    startActivity(intent);
                }
                break;
            case R.id.my_cellar:
                // Closes this screen and sends an implicit broadcast whose action string is this
                // class's simple name, so any receiver registered for that action can react.
                finish();
                Intent intent2 = new Intent(SearchStatisticsNorderioActivity.class.getSimpleName());
                sendBroadcast(intent2);
                break;
        }
    }

    /**
     * Opens ScreeningActivity with the given code under "SEARCH": 1 for countries, 2 for wine
     * types, 3 for time.
     */
    private void goIntoCountryList(int iwnetype) {
        Intent intent = new Intent(this, ScreeningActivity.class);
        intent.putExtra("SEARCH", iwnetype);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object result, int requestCode, Object requestParameters) {
        super.onSuccess(result, requestCode, requestParameters);
        switch (requestCode) {
            // Statistics replies: the tag in requestParameters selects the section, and an empty
            // row list hides the progress bar and shows the section's text view instead of a
            // chart.
            case 5003:
                dismissProgressDialog();
                UserNorderioSearchBean userNorderioSearchBean = (UserNorderioSearchBean) result;
                if (userNorderioSearchBean.isSuccess()) {
                    // requestParameters holds the boxed tag from the request; equals(0) compares
                    // it with an autoboxed Integer, so it matches only an Integer of the same
                    // value.
                    if (requestParameters.equals(0)) {
                        if (userNorderioSearchBean.getJsonData().size() > 0) {
                            // The list and its total are stored before setChart and addViews run,
                            // because both read these fields.
                            countryData = userNorderioSearchBean.getJsonData();
                            allcountrycount = userNorderioSearchBean.getAllcount();
                            setChart(Chart_one, 1);
                            country_layout.setVisibility(View.VISIBLE);
                            country_progress.setVisibility(View.GONE);
                            addViews(country_contenttext, 1);
                            country_btu.setVisibility(View.VISIBLE);
                        } else {
                            country_progress.setVisibility(View.GONE);
                            country_text.setVisibility(View.VISIBLE);
                        }
                    } else if (requestParameters.equals(1)) {
                        if (userNorderioSearchBean.getJsonData().size() > 0) {
                            wineTypedate = userNorderioSearchBean.getJsonData();
                            alltypecount = userNorderioSearchBean.getAllcount();
                            setChart(Chart_two, 2);
                            type_layout.setVisibility(View.VISIBLE);
                            type_progress.setVisibility(View.GONE);
                            addViews(tpye_contenttext, 2);
                            winetype_btu.setVisibility(View.VISIBLE);
                        } else {
                            type_progress.setVisibility(View.GONE);
                            type_text.setVisibility(View.VISIBLE);
                        }
                    } else if (requestParameters.equals(2)) {
                        if (userNorderioSearchBean.getJsonData().size() > 0) {
                            timedate = userNorderioSearchBean.getJsonData();
                            // Year 2019 is drawn first. The year listeners are attached only here,
                            // so the labels do nothing until month data with rows has arrived.
                            viewchar("2019");
                            chart.setVisibility(View.VISIBLE);
                            time_progress.setVisibility(View.GONE);
                            year_btu.setVisibility(View.VISIBLE);
                            eight_year.setOnClickListener(this);
                            seven_year.setOnClickListener(this);
                            six_year.setOnClickListener(this);
                            five_year.setOnClickListener(this);
                            nine_year.setOnClickListener(this);
                        } else {
                            time_progress.setVisibility(View.GONE);
                            // Only five_year and six_year are hidden when there is no month data;
                            // the other three labels keep their visibility.
                            five_year.setVisibility(View.GONE);
                            six_year.setVisibility(View.GONE);
                            time_text.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An unsuccessful reply is passed with its status and description to the
                    // inherited handleResultStatus.
                    handleResultStatus(userNorderioSearchBean.getStatus(), userNorderioSearchBean.getDescription());
                }
                break;
            case 1049:
                WineDetailCollectBean wineDetailCollectBean = (WineDetailCollectBean) result;
                if (wineDetailCollectBean != null) {
                    // The cellar counter shows the size of the returned cellar list.
                    mycellarcount_text.setText(wineDetailCollectBean.getCellar().size() + "");
                }
                break;
            case 1093:
                MyHeartCountBean myHeartCountBean = (MyHeartCountBean) result;
                if (myHeartCountBean != null) {
                    mycommentcount_text.setText(myHeartCountBean.getNumList().getEvalCount());
                    myheartcount_text.setText(myHeartCountBean.getNumList().getPraiseCount());
                    // The counts are parsed from the same strings shown above; a value of 0 keeps
                    // the praise or comment button from opening details.
                    praisecount = Integer.parseInt(myHeartCountBean.getNumList().getPraiseCount());
                    commentcount = Integer.parseInt(myHeartCountBean.getNumList().getEvalCount());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode, Object requestParameters, String errCode, String errDesc) {
        super.onFailure(error, msg, requestCode, requestParameters, errCode, errDesc);
        switch (requestCode) {
            // Only statistics failures are handled here. The error dialog appears once, but every
            // failing section still swaps its progress bar for the network error text.
            case 5003:
                if (!isout) {
                    showErrCodeDesDialog(error, requestCode, errCode, errDesc);
                    isout = true;
                }
                String errorInfo = getNetErrStr();
                if (requestParameters.equals(0)) {
                    country_progress.setVisibility(View.GONE);
                    country_text.setVisibility(View.VISIBLE);
                    country_text.setText(errorInfo);
                } else if (requestParameters.equals(1)) {
                    type_progress.setVisibility(View.GONE);
                    type_text.setVisibility(View.VISIBLE);
                    type_text.setText(errorInfo);
                } else if (requestParameters.equals(2)) {
                    time_progress.setVisibility(View.GONE);
                    // The time section hides the same two year labels as in the empty-data case
                    // before showing the error text.
                    five_year.setVisibility(View.GONE);
                    six_year.setVisibility(View.GONE);
                    time_text.setVisibility(View.VISIBLE);
                    time_text.setText(errorInfo);
                }
                break;
        }
    }

    /**
     * Builds twelve bars for one year. Each month index gets the count of any timedate row whose
     * year matches, and a zero bar otherwise, so bars line up with the twelve month labels.
     */
    private BarData generateData(int cnt, String months) {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // b records the last month index that received a real bar, so the check after the inner
        // loop adds a zero bar only when month i had no matching row.
        int b = -1;
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < timedate.size(); j++) {
                // For example, "2019-03" gives the year "2019" and the month string "03", which
                // becomes 3 and lands on index 2.
                String yearvalue = timedate.get(j).getMonth().substring(0, 4);

                if (yearvalue.equals(months)) {
                    Integer accountvalue = Integer.parseInt(timedate.get(j).getMonth().substring(5, 7));
                    Integer accountcount = Integer.parseInt(timedate.get(j).getAcount());
                    // The month number is 1-based while i counts from 0, hence the subtraction:
                    // month 12 matches i = 11.
                    if (accountvalue - 1 == i) {
                        yVals1.add(new BarEntry(accountcount, i));
                        b = i;
                    }
                }
            }
            if (b != i) {
                yVals1.add(new BarEntry(0, i));
            }
        }

        // The data set label is "New DataSet " plus cnt; viewchar passes 1.
        BarDataSet set1 = new BarDataSet(yVals1, "New DataSet " + cnt);
        set1.setBarSpacePercent(20f);
        set1.setColors(ColorTemplate.VORDIPLOM_COLOR);
        set1.setBarShadowColor(Color.rgb(203, 203, 203));
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        // The x labels come from getMonths, so indexes 0–11 show as the months 1–12.
        return new BarData(getMonths(), dataSets);
    }

    private ArrayList<String> getMonths() {
        ArrayList<String> m = new ArrayList<String>();
        // Produces twelve labels, each the month number followed by the 月 suffix.
        for (int i = 1; i < 13; i++) {
            m.add(i + "月");
        }
        return m;
    }

    /**
     * Regenerates the bar data for the given year, sets the bottom X axis without grid lines,
     * gives both Y axes three labels and 15% top space, then installs the data and animates it.
     */
    private void viewchar(String time) {
        BarData mChartData = generateData(1, time);
        mChartData.setValueTextColor(Color.BLACK);
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = chart.getAxisLeft();
        // false lets the library choose its label values instead of forcing exactly three.
        leftAxis.setLabelCount(3, false);
        leftAxis.setSpaceTop(15f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(3, false);
        rightAxis.setSpaceTop(15f);
        chart.setData(mChartData);
        // Bars rise along Y over 700 ms with ease-in-cubic each time a year is drawn.
        chart.animateY(700, Easing.EasingOption.EaseInCubic);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the praise and comment counts each time the screen returns, for example after
        // visiting WineDetailNorderioActivity, which keeps praisecount and commentcount current for
        // the click checks.
        NorderioApi.getpraisecount(this);
    }


}
