/*
 * Shows a wine's prices in two swipeable tabs: one built from the year list under the B2C status
 * and one from the yellow list under the C2C status. The data arrives in one of two ways. A prices
 * bean passed in the launch intent goes straight into initViewPager, while a wine id and sign
 * trigger a network request whose reply reaches onSuccess and only then builds the pager. A failed
 * request shows a toast and closes the screen. The option button opens an in-app browser page
 * carrying the current wine id.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.R;
import com.norderio.adapter.BaseFragmentPagerAdapter;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailYearBean;
import com.norderio.bean.json.WineDetailYearRetailearBean;
import com.norderio.config.SysConfig;
import com.norderio.fragment.WinePriceListFragment;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.util.URIBuilder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class WinePriceListActivity extends BaseActivity {

    public static final String WINE_ID = "wine_id";
    public static final String DETAIL_YEAR = "detail_year";
    public static final String PRICES_BEAN = "prices_bean";
    public static final String SIGN = "sign";

    public static final String BUS_STATUS = "bus_status";
    public static final String YEAR_LIST_DATA = "year_list_data";
    public static final String YELLOW_LIST_DATA = "yellow_list_data";

    public static final String TAG_PAGE = "page";


    @Bind(R.id.header_stauts_bar)
    TextView mHeaderStautsBar;
    @Bind(R.id.btn_back)
    View mBtnBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.header_count)
    TextView mHeaderCount;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.activity_wine_price_list)
    LinearLayout mActivityWinePriceList;
    @Bind(R.id.smart_tab_price)
    SmartTabLayout mSmartTabPrice;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;


    private List<WineDetailYearBean> year_list;
    private List<WineDetailYearBean> yellow_list;

    private String mDetail_year;
    private WineDetailBeanPrice mPrices;
    private String mWine_id;
    private String mSign;


    /**
     * Intent for when the prices are already loaded; initView finds the bean and skips the network
     * request.
     */
    public static Intent creatIntent(Context context, WineDetailBeanPrice bean, String detailYear ){
        Intent intent = new Intent(context, WinePriceListActivity.class);
        intent.putExtra(PRICES_BEAN, bean);
        intent.putExtra(DETAIL_YEAR, detailYear);
        return intent;
    }

    /**
     * Intent for loading prices over the network; with no PRICES_BEAN extra, initView falls back
     * to the wine id and sign passed here.
     */
    public static Intent creatIntent(Context context, String wineId, String sign  , String detailYear){
        Intent intent = new Intent(context, WinePriceListActivity.class);
        intent.putExtra(WINE_ID, wineId);
        intent.putExtra(SIGN, sign);
        intent.putExtra(DETAIL_YEAR, detailYear);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_price_list);
        // Binding must happen before initView, which writes to mTitle and mBtnOption right away.
        ButterKnife.bind(this);
        initView();
    }





    private void initView() {
        mTitle.setText("全部年份和商家");

        mPrices = (WineDetailBeanPrice) getIntent().getSerializableExtra(PRICES_BEAN);
        mDetail_year = getIntent().getStringExtra(DETAIL_YEAR);
        // A non-null bean decides the path; without one, the pager stays empty until onSuccess
        // runs, and a progress dialog is shown in the meantime.
        if (mPrices != null){
            mWine_id = mPrices.getWine_id();
            initViewPager(mPrices.getYear_list(), mPrices.getYellow_list());
        } else {
            mWine_id = getIntent().getStringExtra(WINE_ID);
            mSign = getIntent().getStringExtra(SIGN);
            showProgressDialogLoading(true);
            NorderioApi.getWineDetailPrices(mActivityInstance,mWine_id, mSign );
        }

        mBtnOption.setText("商家入驻");
        mBtnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String domainIdUrl = SysConfig.getDomainIdUrl("26");
                try {
                    // If the base URL cannot be parsed or built, the exception is printed and the
                    // unmodified base URL is opened without the wine_id parameter.
                    URIBuilder uriBuilder = new URIBuilder(domainIdUrl);
                    uriBuilder.addParameter("wine_id", mWine_id);
                    domainIdUrl = uriBuilder.build(Charset.forName("UTF-8")).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utility.openInnerBrowser(mActivityInstance, domainIdUrl);
            }
        });
    }


    /**
     * Requires mPrices to be non-null, since both fragments take their wine id from it rather than
     * from mWine_id.
     */
    private void initViewPager(List<WineDetailYearBean> year_data, List<WineDetailYearBean> yellow_data ) {

        ArrayList<Fragment> fragments = new ArrayList<>();
        WinePriceListFragment fragmentBuyer = WinePriceListFragment.newInstance
                (WineDetailYearRetailearBean.BusStatus.B2C.ordinal(),year_data, mDetail_year,mPrices.getWine_id() );
        WinePriceListFragment fragmentSeller = WinePriceListFragment.newInstance
                (WineDetailYearRetailearBean.BusStatus.C2C.ordinal(), yellow_data , mDetail_year,mPrices.getWine_id());

        // Order matters: position 0 is the B2C tab and position 1 the C2C tab, matching the titles
        // array and the setCurrentItem(1) switch below.
        fragments.add(fragmentBuyer);
        fragments.add(fragmentSeller);

        fragmentBuyer.setMsg("暂无购买信息，欢迎入驻");
        fragmentSeller.setMsg("暂无供应商信息，欢迎入驻");

        String[] titles = {"购买","商家"};


        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Attached after setAdapter so the tab strip can build its tabs from the adapter's page
        // titles.
        mSmartTabPrice.setViewPager(mViewPager);


        // Example: an empty year list with three yellow entries opens on the second tab; if both
        // lists are empty the first tab stays selected.
        if (ListUtils.isEmpty(year_data) && !ListUtils.isEmpty(yellow_data)) {
            // 暂无购买数据，查看是否商家有数据
            mViewPager.setCurrentItem(1);
        }

        // This is the last selection made, so it takes precedence over the switch above. When
        // TAG_PAGE is absent, the current selection is kept.
        try {
            int intExtra = getIntent().getIntExtra(TAG_PAGE, mViewPager.getCurrentItem());
            mViewPager.setCurrentItem(intExtra);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }




    @Override
    public void onSuccess(Object obj, int tag, Object method) {
        super.onSuccess(obj, tag, method);
        dismissProgressDialog();
        // Only this tag is handled, but the progress dialog above is dismissed for every
        // successful reply.
        if (tag == 1041) {
            mPrices = (WineDetailBeanPrice) obj;
            if ("1".equals(mPrices.getResult().getAccept())) {
                // The reply's bean is given the requested wine id before initViewPager runs,
                // because that method reads the id from mPrices for both fragments.
                mPrices.setWine_id(mWine_id);
                initViewPager(mPrices.getYear_list(), mPrices.getYellow_list());
            } else {
                handleResultCode(mPrices.getResult());
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int tag, Object method,
                          String requestLogUrl, String responseLog) {
        super.onFailure(error, msg, tag, method , requestLogUrl, responseLog);
        // Any failed request ends the activity rather than leaving an empty pager on screen.
        ToastUtils.show(mActivityInstance, "加载失败，请重试！");
        this.finish();

    }



}
