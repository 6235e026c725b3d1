package com.norderio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.AccountActivity;
import com.norderio.ui.popup.WineAuthPopupWindow;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ArrayUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 酒详情
 */
public class WineDetailActivity extends AccountActivity implements View.OnClickListener {

    @ViewInject(R.id.cv_banner_wine_imgs)
    private ConvenientBanner cvBannerWineImgs;
    @ViewInject(R.id.wine_img)
    private ImageView wine_img;
    @ViewInject(R.id.wine_detail_adimg)
    public ImageView wine_detail_adimg;
    @ViewInject(R.id.wine_price_list)
    private UITableView mUiTabPriceListExBtn;
    @ViewInject(R.id.vs_wine_auth)
    private ViewStub vs_wine_auth;
    @ViewInject(R.id.wine_more_uitableview)
    private UITableView wineMoreUitableview;
    @ViewInject(R.id.vst_wine_style)
    private ViewStub vst_wine_style;
    @ViewInject(R.id.wine_detail_winesearch)
    private ImageView wine_detail_winesearch;
    @ViewInject(R.id.wine_detail_snooth)
    private ImageView wine_detail_snooth;
    @ViewInject(R.id.wine_detail_cellar)
    private ImageView wine_detail_cellar;
    @ViewInject(R.id.rl_wine_detail_activity)
    private RelativeLayout mRootView;
    @ViewInject(R.id.detail_scrollview)
    private ScrollView detail_scrollview;
    @ViewInject(R.id.detail_sjsj)
    private TextView detail_sjsj;
    @ViewInject(R.id.detail_sjwd)
    private TextView detail_sjwd;
    @ViewInject(R.id.detail_rl)
    private TextView detail_rl;
    @ViewInject(R.id.detail_jjd)
    private TextView detail_jjd;
	/**
	 * 选择风格的父View
	 */
	private View mViewWineStyle;
    private ArrayList<WineDetailBean.WineAuthInfo> mAuthInfoList;

    private UITableView wine_search_uitableview;
    private String winery_wineCount;

    private String wine_id = "";
    private String sign = "";

    private WineDetailBean wineDetailDataBean = null;
    private Bitmap bitmap;
    private UITableView wineRegionAndLevel = null;
    private UITableView wineGrapeVariety = null;
    private UITableView wineOccasionNndRecipepair = null;
    private UITableView wineDesc = null;
    private TextView wineDescTextView = null;
    private ImageView moreWineDesc = null;
    private UITableView winerySimilarUitableview = null;
    /**
     * True while the description is collapsed to six lines.
     */
    private Boolean wineDescflag = true;
    /**
     * Scroll offset sampled on every touch event; stretching only starts at 0, the top.
     */
    private int srcoY;
    /**
     * Row index of the winery row in wineRegionAndLevel.
     */
    private int clickcount;
    private ArrayList<String> mWineImgUrlsList;
    private HashMap<String, String> wineLevelHashMap;
    /**
     * True while the current gesture started within the image area and may stretch it.
     */
    private boolean isBlow;
    boolean shouldShowWriteGuide;
    /**
     * Resting height of wine_img in pixels, and the touch y threshold for stretching.
     */
    private int wineImgHeight;
    /**
     * True while the banner is showing and may be swapped for the single stretched image.
     */
    private boolean canSlid;
    private boolean adSetAlpha;

    @Bind(R.id.uitv_hot_but_bar)
    UITableView mUitvHotButBar;

    /**
     * Fills every section of the detail screen from wineDetailDataBean and installs the
     * pull-to-stretch touch handler. Does nothing beyond showing the layout when the bean is null.
     */
    private void showWineDetailDataView() {
        // The data layout is made visible before the null check, so it shows even when there is no
        // bean to fill it.
        findViewById(R.id.wine_detail_data_layout).setVisibility(View.VISIBLE);
        if(wineDetailDataBean == null)
            return;
        initPriceListView(mUiTabPriceListExBtn, wineDetailDataBean);



        // 获取认证信息
        String authKeyword = AppUtil.getRString(R.string.get_wine_auth_info);
        mAuthInfoList = wineDetailDataBean.getAuthInfo();
        if (!ArrayUtils.isEmpty(mAuthInfoList)) {
            vs_wine_auth.inflate();
            ImageView iv_wine_auth_icon = (ImageView) findViewById(R.id.iv_wine_auth_icon);
            String url = mAuthInfoList.get(0).getPicUrl();
            Glide.with(this).load(url).into(iv_wine_auth_icon);
            LinearLayout ll_wine_auth_layout = (LinearLayout)findViewById(R.id.ll_wine_auth_layout);
            ll_wine_auth_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup receives the whole auth list, while the icon above only shows the
                    // first entry's picture.
                    new WineAuthPopupWindow(WineDetailActivity.this,mAuthInfoList).showAtLocation(mRootView,
                                Gravity.CENTER, 0, 0);
                }
            });
        }

        // Clearing before refilling lets this method run again without stacking rows.
        wineRegionAndLevel.clear();
        boolean hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getCountry());
        if (hasCountry) {// 国家
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getCountry_url());
            if (hasCountry) {
                // Keys are the row's index before it is added, so a click index maps straight back
                // to its URL. Rows without a URL get no key and are added as not clickable.
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getCountry_url());
            }
            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_diqiu_icon, wineDetailDataBean.getCountry(), null, hasCountry));
        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getRegion())) {// 产区
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getRegion_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getRegion_url());
            }

            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_chanqu_icon, wineDetailDataBean.getRegion(), null, hasCountry));

        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getSub_region())) {// 子产区
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getSub_region_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getSub_region_url());
            }
            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_zidiqiu_icon, wineDetailDataBean.getSub_region(), null, hasCountry));

        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getVillage_region())) { // 村庄
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getVillage_region_url());
            if (hasCountry) {
                wineLevelHashMap.put(String.valueOf(wineRegionAndLevel.getCount()), wineDetailDataBean.getVillage_region_url());
            }
            wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_cunzhuang_icon, wineDetailDataBean.getVillage_region(), null, hasCountry));

        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getWinery())) {// 酒庄名
            hasCountry = !StringUtils.isEmpty(winery_wineCount);
            if (hasCountry) {
                // Records which row is the winery row. It is only updated when winery_wineCount is
                // non-empty, and the click listener sends that row to WinerySimilarActivity
                // instead of the browser.
                clickcount = wineRegionAndLevel.getCount();
            }
            System.out.println("--------winery_wineCount-------"+winery_wineCount);
            if(winery_wineCount!=null && !winery_wineCount.equals("")){
                wineRegionAndLevel.addBasicItem(
                        new BasicItem(R.drawable.detail_jiuzhuang_icon,R.drawable.detail_jiuzhuangnu_icon,wineDetailDataBean.getWinery(), null, hasCountry,winery_wineCount));
            }else {
                wineRegionAndLevel.addBasicItem(new BasicItem(R.drawable.detail_jiuzhuang_icon, wineDetailDataBean.getWinery(), null, hasCountry));
            }

        } else {
            // With no winery name there is nothing to compare against, so the similar-wines table
            // is hidden.
            winerySimilarUitableview.setVisibility(View.GONE);
        }



        // Foreign prices are only reachable when a search URL exists; otherwise that table is
        // hidden entirely.
        if(!StringUtils.isBlank(wineDetailDataBean.getWsearcher_url())){
            wine_search_uitableview.setClickListener(new UITableView.ClickListener() {
                @Override
                public void onClick(int index) {
                    Intent i = new Intent(WineDetailActivity.this, ForeignPriceActivity.class);
                    i.putExtra("extra", wineDetailDataBean);
                    startActivity(i);
                }
            });
        }else{
            wine_search_uitableview.setVisibility(View.GONE);
        }
        imageLoader.displayImage(wineDetailDataBean.getWsearcher_logo(),wine_detail_winesearch);
        imageLoader.displayImage(wineDetailDataBean.getSnooth_logo(),wine_detail_snooth);
        imageLoader.displayImage(wineDetailDataBean.getCtracker_logo(),wine_detail_cellar);
        // An empty region table is hidden and never committed or given a click listener.
        if (wineRegionAndLevel.getCount() == 0) {
            wineRegionAndLevel.setVisibility(View.GONE);
        } else {
            wineRegionAndLevel.setClickListener(new UITableView.ClickListener() {
                @Override
                public void onClick(int index) {
                    // Only the winery row opens the similar-wines screen; every other row looks up
                    // its URL by row index in wineLevelHashMap.
                    if (index == clickcount) {
                        Intent i = new Intent(WineDetailActivity.this, WinerySimilarActivity.class);
                        i.putExtra(WinerySimilarActivity.DETAIL, wineDetailDataBean);
                        startActivity(i);
                        AppUtil.umengCustom(mActivityInstance, "10025");
                    }else{
                        Utility.openInnerBrowser(WineDetailActivity.this, wineLevelHashMap.get(String.valueOf(index)));
                    }
                }
            });
            wineRegionAndLevel.commit();
        }


        final ArrayList<String> clickUrlList = new ArrayList<String>();
        wineGrapeVariety.clear();
        String wineGrapeTitle = getResources().getString(R.string.wine_grape_variety);
        wineGrapeVariety.addBasicItem(new BasicItem(wineGrapeTitle, null, false, true));
        // The row's clickable flag depends on the URL, but its URL is always appended to keep
        // indexes aligned. The click handler skips empty URLs.
        if (!"".equals(wineDetailDataBean.getWine_type()) && wineDetailDataBean.getWine_type() != null) {
            hasCountry = !StringUtils.isBlank(wineDetailDataBean.getWine_type_url());
            wineGrapeVariety.addBasicItem(new BasicItem(R.drawable.detail_jiuleixing_icon, wineDetailDataBean.getWine_type(), null, hasCountry));
            clickUrlList.add(wineDetailDataBean.getWine_type_url());
        }
        String sub_type = wineDetailDataBean.getSub_wine_type();
        hasCountry = !TextUtils.isEmpty(sub_type);
        if (hasCountry){
            wineGrapeVariety.addBasicItem(new BasicItem(R.drawable.detail_jiuleixing_icon, sub_type, null,hasCountry));
            clickUrlList.add(wineDetailDataBean.getSub_wine_type_url());
        }
        if (!(wineDetailDataBean.getSugar() == null || "".equals(wineDetailDataBean.getSugar()))) {
            hasCountry = !StringUtils.isEmpty(wineDetailDataBean.getSugar_url());
            wineGrapeVariety.addBasicItem(new BasicItem(R.drawable.detail_dangfen_icon, wineDetailDataBean.getSugar(), null, hasCountry));
            clickUrlList.add(wineDetailDataBean.getSugar_url());
        }


        final WineDetailBean.HotBuyAdBarBean hotBuyAdBarBean = wineDetailDataBean.getHotBuyAdBarBean();
        // The getCount() check means the hot-buy bar is built only on the first call that has
        // data, so repeated refreshes do not add duplicate rows.
        if (hotBuyAdBarBean != null && mUitvHotButBar.getCount() == 0) {
            mUitvHotButBar.setVisibility(View.VISIBLE);
            mUitvHotButBar.removeAll();
            mUitvHotButBar.setUpUiTableView(UITableView.TYPE_NORDERIO);
            BasicItem temp = new BasicItem(hotBuyAdBarBean.getTitle(), hotBuyAdBarBean.getDescr(), true);
            temp.setLayoutId(R.layout.list_item_middle_larger_icon);
            mUitvHotButBar.addBasicItem(temp);
            mUitvHotButBar.setClickListener(new UITableView.ClickListener() {
                @Override
                public void onClick(int index) {
                    Utility.openInnerBrowser(mActivityInstance, hotBuyAdBarBean.getUrl());
                    getBaseLoggerBean().setOp_event("点击咔嚓热卖")
                            .send(mActivityInstance);
                }
            });
            mUitvHotButBar.commit();
        }


        wineGrapeVariety.setClickListener(new UITableView.ClickListener() {
            @Override
            public void onClick(int index) {
                // The grape table's first row is the title added above, so row index N maps to
                // clickUrlList entry N - 1. Each content row appends exactly one URL (possibly
                // empty) to keep that mapping aligned.
                String url = clickUrlList.get(index - 1);
                if (!TextUtils.isEmpty(url)) {
                    Utility.openInnerBrowser(mActivityInstance, url);
                }
            }
        });
        wineGrapeVariety.commit();

        if (!StringUtils.isBlank(wineDetailDataBean.getAwards())) {
            findViewById(R.id.wine_award_title_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.wine_award_tv)).setText(wineDetailDataBean.getAwards());
        } else {
            findViewById(R.id.wine_award_title_layout).setVisibility(View.GONE);
            findViewById(R.id.wine_award_tv).setVisibility(View.GONE);
        }
        wineOccasionNndRecipepair.clear();
        String wineOccasionNndRecipepairTitle = getResources().getString(R.string.wine_occasion_and_recipepair);
        wineOccasionNndRecipepair.addBasicItem(new BasicItem(wineOccasionNndRecipepairTitle, null, false, true));
        if (!(wineDetailDataBean.getOccasion() == null || "".equals(wineDetailDataBean.getOccasion()))) {
            wineOccasionNndRecipepair.addBasicItem(new BasicItem(R.drawable.wine_occasion, wineDetailDataBean.getOccasion(), null, false));
        }
        if (!StringUtils.isEmpty(wineDetailDataBean.getRecipe_pair())) {
            wineOccasionNndRecipepair.addBasicItem(new BasicItem(R.drawable.wine_recipe_pair, wineDetailDataBean.getRecipe_pair(), null, false));
        }
        if (wineOccasionNndRecipepair.getCount() > 0)
            wineOccasionNndRecipepair.commit();
        if (!StringUtils.isEmpty(wineDetailDataBean.getWine_desc())) {
            wineDescTextView.setText(wineDetailDataBean.getWine_desc());
            // getLineCount() is only meaningful after the text has been laid out, so the count is
            // read in a posted runnable rather than right after setText.
            wineDescTextView.post(new Runnable() {
                @Override
                public void run() {
                    int line = wineDescTextView.getLineCount();
                    setRefreshWineDesc(line);
                }
            });
            wineDesc.commit();
            wineDesc.setStopReceiveItem(true);
        } else {
            wineDesc.setVisibility(View.GONE);
            wineDescTextView.setVisibility(View.GONE);
        }
        //更多酒描述
        moreWineDesc.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // wineDescflag true means collapsed. Expanding drops the single-line and
                        // ellipsis settings; collapsing restores six lines with an end ellipsis.
                        // The text is set again after each change.
                        if (wineDescflag) {
                            wineDescTextView.setSingleLine(false);
                            wineDescTextView.setEllipsize(null);
                            wineDescTextView.setText(wineDetailDataBean.getWine_desc());
                            moreWineDesc.setBackgroundResource(R.drawable.detail_tb_spread_press);
                            wineDescflag = false;
                        } else {
                            wineDescTextView.setLines(6);
                            wineDescTextView.setEllipsize(TextUtils.TruncateAt.END);
                            wineDescTextView.setText(wineDetailDataBean.getWine_desc());
                            moreWineDesc.setBackgroundResource(R.drawable.detail_tb_spread_nor);
                            wineDescflag = true;
                        }
                    }
                }

        );

        //如果不可购买，隐藏底部“酒价详情”
        String buyStatus = wineDetailDataBean.getRangePrice();
        AppLogger.sys("BuyStatus ："+wineDetailDataBean.getBuyStatus()+" , MinPrice : "+buyStatus);
        try{
            // A null buy status or range price throws here. The exception is swallowed, and the
            // price section stays visible. The section is hidden only when status is "0" and the
            // range price is "-1".
            if(wineDetailDataBean.getBuyStatus().equals("0")&& buyStatus.equals("-1")){
                findViewById(R.id.simple_buy_linear).setVisibility(View.GONE);
            }
        }catch (Exception e){
        }


        wineMoreUitableview.clear();
        wineMoreUitableview.addBasicItem(new BasicItem(AppUtil.getRString(R.string.wine_more), null, false, true));
        if (!StringUtils.isBlank(wineDetailDataBean.getColor())) {
            wineMoreUitableview.addBasicItem(new BasicItem(R.drawable.detail_seze_icon, wineDetailDataBean.getColor(), null, false));
        }
        if (!StringUtils.isBlank(wineDetailDataBean.getAroma())) {
            wineMoreUitableview.addBasicItem(new BasicItem(R.drawable.detail_xiangqi_icon, wineDetailDataBean.getAroma(), null, false));
        }
        if (!StringUtils.isBlank(wineDetailDataBean.getTaste())) {
            wineMoreUitableview.addBasicItem(new BasicItem(R.drawable.detail_kougan_icon, wineDetailDataBean.getTaste(), null, false));
        }
        if(!StringUtils.isBlank(wineDetailDataBean.getBreathing())){
            detail_sjsj.setText(wineDetailDataBean.getBreathing());
        }
        if(!StringUtils.isBlank(wineDetailDataBean.getTaste_temp())){
            detail_sjwd.setText(wineDetailDataBean.getTaste_temp());
        }
        if(!StringUtils.isBlank(wineDetailDataBean.getCapacity())){
            detail_rl.setText(wineDetailDataBean.getCapacity());
        }
        if (!StringUtils.isBlank(wineDetailDataBean.getAlcohol())){
            detail_jjd.setText(wineDetailDataBean.getAlcohol());
        }
        wineMoreUitableview.commit();
        ArrayList<WineDetailBean.WineStyle> mWineStyleList = null;
        if (wineDetailDataBean != null) {
            mWineStyleList = wineDetailDataBean.getWineStyle();
        }
        // A ViewStub can be inflated only once. Keeping mViewWineStyle makes later calls skip this
        // block, and only the first style in the list is shown.
        if(mViewWineStyle == null && mWineStyleList != null && mWineStyleList.size() > 0){
            mViewWineStyle = vst_wine_style.inflate();
            WineDetailBean.WineStyle wineStyle = mWineStyleList.get(0);
            TextView tv_wine_style_name_zh = (TextView) findViewById(R.id.tv_wine_style_name_zh);
            tv_wine_style_name_zh.setText(wineStyle.getWstyle_ch());
            TextView tv_wine_style_name_en = (TextView) findViewById(R.id.tv_wine_style_name_en);
            tv_wine_style_name_en.setText(wineStyle.getWstyle_en());
            TextView ftv_wine_style_desc = (TextView) findViewById(R.id.ftv_wine_style_desc);
            String temp = StringUtils.replaceAllBlank(wineStyle.getWstyle_desc());
            // replaceAllBlank strips whitespace, so a description of only blanks hides the view.
            if(TextUtils.isEmpty(temp)){
                ftv_wine_style_desc.setVisibility(View.GONE);
            }
            ftv_wine_style_desc.setText(temp);

            final String wstyle_url = wineStyle.getWstyle_url();
            View tv_wine_style_more = findViewById(R.id.tv_wine_style_more);
            // The "more" label and the tap target are only enabled when the style has a URL.
            if(!TextUtils.isEmpty(wstyle_url)){
                findViewById(R.id.fl_style_text_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.openInnerBrowser(WineDetailActivity.this , wstyle_url);
                    }
                });
                tv_wine_style_more.setVisibility(View.VISIBLE);
            }else {
                tv_wine_style_more.setVisibility(View.GONE);
            }
        }



        if (!StringUtils.isBlank(wineDetailDataBean.getOther())) {
            ((TextView) findViewById(R.id.wine_other_tv)).setText(wineDetailDataBean.getOther());
        } else {
            findViewById(R.id.wine_other_title_layout).setVisibility(View.GONE);
            findViewById(R.id.wine_other_tv).setVisibility(View.GONE);
        }
        // 220dp in pixels; for example, on a density of 3.0 this is 660px. It is both the resting
        // image height and the y threshold for stretching.
        wineImgHeight = AppUtil.dip2px(this,220f);

        // 在顶部下拉时放大酒图，松手后恢复
        detail_scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                srcoY = detail_scrollview.getScrollY();
                int y = (int)event.getY();
                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) wine_img.getLayoutParams();
                boolean reset = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://控件恢复原状
                        // When adSetAlpha is on, the ad image is dimmed to half during a drag and
                        // restored to full on release or cancel.
                        if (adSetAlpha) {
                            AppUtil.setAlpha(wine_detail_adimg, 1.0f);
                        }
                        reset = recovery(layoutParam);

                        wine_img.setVisibility(View.GONE);
                        cvBannerWineImgs.setVisibility(View.VISIBLE);
                        canSlid = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (adSetAlpha) {
                            AppUtil.setAlpha(wine_detail_adimg, 0.5f);
                        }
                        //按下像素大于wineImgHeight后才能进行放大缩小操作
                        if (!isBlow) {
                            if (event.getY() > wineImgHeight) {
                                isBlow = false;
                            } else {
                                isBlow = true;
                            }
                        }
                        // Stretching needs three things: the list is scrolled to the top, the
                        // gesture began inside the image area, and the finger is now below the
                        // image's normal bottom. The image height then follows the finger's y.
                        if(srcoY <= 0 && isBlow && y >= wineImgHeight){
                            // canSlid makes the banner-to-image swap happen once per gesture. It
                            // is set back to true on ACTION_UP, when the banner is shown again.
                            if(canSlid){
                                int item = cvBannerWineImgs.getCurrentItem();
                                cvBannerWineImgs.stopTurning();
                                wine_img.setVisibility(View.VISIBLE);
                                cvBannerWineImgs.getViewPager().getAdapter();
                                // Loads the banner's current page into the single image view so
                                // the stretched picture matches what was on screen. The index is
                                // assumed valid for mWineImgUrlsList.
                                Glide.with(WineDetailActivity.this).load(mWineImgUrlsList.get(item)).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        wine_img.setImageBitmap(resource);
                                    }
                                });
                                cvBannerWineImgs.setVisibility(View.GONE);
                                canSlid = false;
                            }

                            wine_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            layoutParam.height = y;
                            wine_img.setLayoutParams(layoutParam);
                            break;
                        }
                        reset = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (adSetAlpha) {
                            AppUtil.setAlpha(wine_detail_adimg, 1.0f);
                        }
                        reset = recovery(layoutParam);
                        break;
                    default:
                        reset = false;
                        break;
                }
                // Returns true only when shouldShowWriteGuide is set or a MOVE is stretching the
                // image. Returning true stops the ScrollView from scrolling during the stretch;
                // every other path returns false so normal scrolling continues.
                return shouldShowWriteGuide ? true : reset;
            }

            // Restores the cropped, fixed-height image and clears isBlow so the next gesture is
            // judged afresh. It returns false so the event is not consumed.
            private boolean recovery(RelativeLayout.LayoutParams params) {
                wine_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params.height = wineImgHeight;
                wine_img.setLayoutParams(params);
                isBlow = false;
                return false;
            }
        });
        // The ad request is sent after the view is built, using the same wine id and sign as the
        // detail request.
        NorderioApi.sendWineDetailAd(this,wine_id,sign);
	}

}
