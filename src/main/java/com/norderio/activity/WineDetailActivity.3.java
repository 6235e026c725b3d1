package com.norderio.activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import butterknife.Bind;
import com.norderio.bean.AccountBean;
import com.norderio.bean.json.RecommendInfoBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.norderio.bean.json.WineLikeBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.http.mvp.presenter.WineLikePresenter;
import com.norderio.http.mvp.view.SimpleMVPView;
import com.norderio.ui.base.AccountActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.SpringHelper;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 *
 */
public class WineDetailActivity extends AccountActivity implements View.OnClickListener {
    private String wine_id = "";
    private String sign = "";
    @ViewInject(R.id.detail_scrollview) private ScrollView detail_scrollview;
    @Bind(R.id.uitv_dr_recommend) UITableView mUitvDrRecommend;
    @ViewInject(R.id.tv_wine_detail_collect) private TextView collecTextView;

    private WineDetailBean wineDetailDataBean = null;
    private List<WineDetailGrapeVarietyBean> grapeVarietyContentBeans = new ArrayList<>();
    private UITableView levelUiTableView = null;

    boolean shouldScroll;
    @Bind(R.id.ll_comment_list_layout) LinearLayout mLlCommentListLayout;
    private AccountBean mAccountBean = null;
    private SimpleMVPView<WineLikeBean> mWineLikeBeanView;

    private boolean isCollect = false;

    private void handleShowWineDetailView() {
        showWineDetailDataView();
        // Only varieties with a grape name are kept for display.
        if (!ListUtils.isEmpty(this.wineDetailDataBean.getGrape_variety_arr())) {
            for (WineDetailGrapeVarietyBean grapeVarietyContentBean : this.wineDetailDataBean.getGrape_variety_arr()) {
                if (!StringUtils.isEmpty(grapeVarietyContentBean.getGrape_name())) {
                    grapeVarietyContentBeans.add(grapeVarietyContentBean);
                }
            }
        }
        // With no named variety, the table view is refreshed instead of the variety view.
        if (ListUtils.isEmpty(grapeVarietyContentBeans))
            onRefreshGrapeVarietyTableView();
        else
            onRefreshGrapeVarietyView();
        initLevel(levelUiTableView);
        //更多相似数据请求api
        NorderioApi.getWineDetailMore(this, wine_id, sign, 1, 3, true);
        WineLikePresenter.getWineLike(mWineLikeBeanView, wine_id, sign);
        getWinePublishList();

        if (isCollect) {
            showCollectButtonView();
        }
        mAccountBean.getLoginType();

        // The mark view is hidden unless the collect button already reads as the remove-collection
        // label.
        if (!collecTextView.getText().toString().equals(getString(R.string.wine_remove_collect))) {
            setMarkShowView(false);
        }

        // The "haveShow" tag set below marks the recommend row as built, so later calls skip the
        // request and the row is added only once.
        if (mUitvDrRecommend != null && mUitvDrRecommend.getTag() == null) {
            NorderioApi.getWineRecommendInfo(new SimpleCallback() {
                @Override
                public void onFailure(HttpException error, String errorCode, int tag, Object requestBean, String msg, String raw) {
                    super.onFailure(error, errorCode, tag, requestBean, msg, raw);
                }

                @Override
                public void onSuccess(Object data, int tag, Object object) {
                    super.onSuccess(data, tag, object);
                    if (data != null) {
                        ArrayList<RecommendInfoBean> obj = (ArrayList<RecommendInfoBean>) data;
                        // Only the first recommendation is used; an empty list gives null and
                        // nothing is shown.
                        RecommendInfoBean recommendInfoBean = ListUtils.isEmpty(obj) ? null : obj.get(0);
                        // The row is built only when the buy URL is valid, since tapping it opens
                        // that URL.
                        if (recommendInfoBean != null && StringUtils.isValidUrl(recommendInfoBean.getBuy_url())) {
                            mUitvDrRecommend.setUpUiTableView(UITableView.TYPE_NORDERIO);
                            mUitvDrRecommend.clear();
                            mUitvDrRecommend.addBasicItem(new BasicItem(R.drawable.icon_recommend, "<strong><font color=\"#c13b4d\" style=\"font-weight:bold;\">咔嚓专家一度力荐</font></strong>", "<font color=\"#c13b4d\">去看看</font>", true));
                            mUitvDrRecommend.commit();
                            mUitvDrRecommend.setClickListener(new UITableView.ClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // The event is logged before the in-app browser opens.
                                    getBaseLoggerBean().setOp_event("查看酒款推荐详情").send(mActivityInstance);
                                    Utility.openInnerBrowser(mActivityInstance, recommendInfoBean.getBuy_url());
                                }
                            });
                            mUitvDrRecommend.setTag("haveShow");

                            // Restyles the arrow of the first row, which exists only after commit;
                            // any lookup or cast failure is caught so the row still shows with its
                            // default arrow.
                            try {
                                View view = mUitvDrRecommend.getChildAt(0);
                                View viewById = view.findViewById(R.id.chevron);
                                viewById.setBackgroundResource(R.drawable.icon_red_arrows_right);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
                                layoutParams.leftMargin = AppUtil.dip2px(mActivityInstance, 4.0F);
                                viewById.setLayoutParams(layoutParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Grows the row from zero to full size as value rises: at 0.5 the
                            // height is 25dp of 50dp and the top margin 4dp of 8dp.
                            SpringHelper.start(1, new SpringHelper.SimpleListener() {
                                int height = AppUtil.dip2px(mUitvDrRecommend.getContext(), 50.0F);
                                int margin = AppUtil.dip2px(mUitvDrRecommend.getContext(), 8.0F);
                                LinearLayout.LayoutParams layoutParams;

                                @Override
                                public void onUpdate(float value) {
                                    layoutParams.height = (int) (height * value);
                                    layoutParams.topMargin = (int) (margin * value);
                                    mUitvDrRecommend.setLayoutParams(layoutParams);
                                }

                                @Override
                                public void onStart() {
                                    // The params are fetched in onStart so that onUpdate has an
                                    // object to change.
                                    layoutParams = (LinearLayout.LayoutParams) mUitvDrRecommend.getLayoutParams();
                                }
                            });
                        }
                    }
                }
            }, wine_id);
        }
    }


    /**
     * 请求酒款发布列表，需要时先滚动到评论区
     */
    private void getWinePublishList() {
        if (shouldScroll) {
            int top = mLlCommentListLayout.getTop();
            // Scrolls 1600 pixels past the top of the comment list, once per request, because the
            // flag is cleared right after.
            detail_scrollview.smoothScrollTo(0, top + 1600);
            shouldScroll = false;
        }
        NorderioApi.getWinePublishList(mActivityInstance, wine_id, "", 6, 1);
    }


}
