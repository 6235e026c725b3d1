/*
 * Keeps the chosen filters in one JSON object of field to value. After each change it asks for the
 * filter groups that fit them (55027002) and, through a TextSearchPresenter, for a count of
 * matching wines. The params reply then replaces mRowSearch, which is pushed into the shared
 * AdvParamsHolder before the bottom bar and the pager are refreshed. Pages and MoreItemsActivity
 * results report through mOnParamsSelectedListener, so each change follows the same path of
 * update, then reload.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.norderio.adapter.AdvSearchParamsAdapter;
import com.norderio.bean.json.AdvSearchParamsBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.TextSearchResultBean;
import com.norderio.http.NorderioApi;
import com.norderio.textsearch.IViewTextSearch;
import com.norderio.textsearch.TextSearchPresenter;
import com.norderio.ui.base.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 高级搜索: filters chosen from the groups of 55027002 (one page per group), with the number of
 * matching wines (a count-only 55024002) after each change; the start button runs the text search
 * with them (TextSearchActivity in advanced mode). The filter bar is TextSearchActivity's
 * AdvParamsHolder over this screen's views.
 */
public class AdvSearchActivity extends BaseActivity implements IViewTextSearch {

    TextView mTitle;
    SmartTabLayout mStlAdvSearchPages;
    TextView mTvAdvSearchCountIndicator;
    Button mBtnStartAdvSearch;
    RelativeLayout mLlBtnBar;
    ImageView mIvAdvScreening;
    TextView mTvParamsCount;
    RelativeLayout mRlBtnEditAdvParams;
    ViewPager mVpAdvSearchParams;
    LinearLayout mLlBtnCleanup;
    FlexboxLayout mFlSelectedParamsLayout;
    RelativeLayout mRlEditParamsLayout;
    RelativeLayout mRlEditParamsBgLayout;

    /**
     * What a params page tells its screen: a value picked for a field (null or empty removes it),
     * the filters chosen so far, and the listener of the grape-blend box.
     */
    public interface OnParamsSelectedListener {
        void onSeleted(String key, String value);

        JSONObject getRowSearchParams();

        CompoundButton.OnCheckedChangeListener getBlendCheckedListener();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AdvSearchActivity.class);
    }

    /**
     * The filters as field name to value. The object is swapped for the one in each params reply,
     * so code must read it through this field or getRowSearchParams, not keep an old reference.
     */
    private JSONObject mRowSearch = new JSONObject();
    /**
     * Last state of the grape-blend box, reported by isBlend() and passed to TextSearchActivity;
     * false until the box is first checked.
     */
    private boolean mIsBlend;
    private TextSearchPresenter mTextSearchPresenter;
    private TextSearchActivity.AdvParamsHolder mAdvParamsHolder;

    private final OnParamsSelectedListener mOnParamsSelectedListener = new OnParamsSelectedListener() {
        @Override
        public void onSeleted(String key, String value) {
            try {
                // A null or empty value removes the field, so picking an empty choice clears that
                // filter.
                if (TextUtils.isEmpty(value)) {
                    mRowSearch.remove(key);
                } else {
                    mRowSearch.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every change, a removal included, reloads groups and count with the new filters.
            loadParams();
        }

        @Override
        public JSONObject getRowSearchParams() {
            return mRowSearch;
        }

        @Override
        public CompoundButton.OnCheckedChangeListener getBlendCheckedListener() {
            // A new listener is built on each call. A toggle only re-runs the count and does not
            // reload the groups.
            return new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mIsBlend = isChecked;
                    mTextSearchPresenter.getData(true, true, mRowSearch, 0, 0);
                }
            };
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_search);
        ButterKnife.bind(this);
        mTitle.setText("高级搜索");
        mTextSearchPresenter = new TextSearchPresenter(this);
        // Built after the presenter, which it receives. It gets the empty filter object now and
        // the replacement after each reply, through setRowSearchParams.
        mAdvParamsHolder = new TextSearchActivity.AdvParamsHolder(getRootView(), mActivityInstance, mRowSearch,
                mOnParamsSelectedListener, mTextSearchPresenter);
        mBtnStartAdvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextSearchActivity reads the filters back with Gson into a JSONObject.
                startActivity(TextSearchActivity.createIntent(mActivityInstance, new Gson().toJson(mRowSearch),
                        mIsBlend, TextSearchActivity.FROM_ADV));
            }
        });
        // First load, with no filters chosen.
        loadParams();
    }

    /** The groups and counts for the chosen filters, and the number of matching wines. */
    private void loadParams() {
        // The dialog is closed by the params reply or by any failure; the count request alone does
        // not close it.
        showProgressDialog();
        NorderioApi.getAdvSearchParams(mActivityInstance, mRowSearch);
        mTextSearchPresenter.getData(true, true, mRowSearch, 0, 0);
    }

    @Override
    public void onSuccess(Object result, int requestCode, Object tag) {
        super.onSuccess(result, requestCode, tag);
        // Only the params reply is handled here; any other request code is left to the base class.
        if (requestCode != 55027002) {
            return;
        }
        dismissProgressDialog();
        AdvSearchParamsBean bean = (AdvSearchParamsBean) result;
        if (bean == null) {
            return;
        }
        if (!bean.isSuccess()) {
            handleResultStatus(bean);
            return;
        }
        // The reply's rowSearch is the filter set it was made for (none after a cleanup).
        try {
            // The reply's source JSON carries the filters it answered. If it cannot be parsed, the
            // previous mRowSearch stays.
            JSONObject source = new JSONObject(bean.getSourceJson());
            mRowSearch = source.has("rowSearch") ? source.getJSONObject("rowSearch") : new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passed on before the bar is rebuilt, because the reply has just replaced mRowSearch.
        mAdvParamsHolder.setRowSearchParams(mRowSearch);
        mAdvParamsHolder.initBottomBar(bean);
        // The first reply creates the pager and binds the tab strip to it. Later replies only
        // refresh the existing adapter, so the tab strip is bound once.
        if (mAdvParamsHolder.mParamsPageAdapter == null) {
            mAdvParamsHolder.mParamsPageAdapter = new ParamsPageAdapter(mActivityInstance, bean, mOnParamsSelectedListener);
            // Keeps up to three pages on each side of the current one alive.
            mVpAdvSearchParams.setOffscreenPageLimit(3);
            mVpAdvSearchParams.setAdapter(mAdvParamsHolder.mParamsPageAdapter);
            mStlAdvSearchPages.setViewPager(mVpAdvSearchParams);
        } else {
            mAdvParamsHolder.mParamsPageAdapter.refreshAllParams(bean);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestCode, Object tag, String url, String request) {
        super.onFailure(error, msg, requestCode, tag, url, request);
        dismissProgressDialog();
        // Only a failed params request shows an error dialog; other failures just close the
        // progress dialog.
        if (requestCode == 55027002) {
            showErrCodeDesDialog(error, requestCode, url, request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: a value picked on MoreItemsActivity for one field.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // Goes through the same listener as a page, so the picked value is stored and both
            // requests run again; an empty value clears the field.
            mOnParamsSelectedListener.onSeleted(data.getStringExtra("field"), data.getStringExtra("value"));
        }
    }

    @Override
    public String getKeyWord() {
        // This screen has no keyword input, so the keyword it reports is always empty.
        return "";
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
    public void onTextSearchSucc(TextSearchResultBean resultBean, Object tag) {
        // Only replies whose tag is Boolean.TRUE update the count. For example, a matched number
        // of 12 shows 共12款酒.
        if (resultBean != null && Boolean.TRUE.equals(tag)) {
            mTvAdvSearchCountIndicator.setText("共" + resultBean.getRelMatchedNum() + "款酒");
            mTvAdvSearchCountIndicator.setSelected(true);
        }
    }

    @Override
    public void onBizError(BaseApiBean2 basebean) {
        handleResultStatus(basebean);
    }

    @Override
    public String getModuleName() {
        return "高级搜索";
    }

    /**
     * One page per filter group of an AdvSearchParamsBean, titled with the group's name; each page
     * lists the group's values (AdvSearchParamsAdapter).
     */
    public static class ParamsPageAdapter extends PagerAdapter {

        private final BaseActivity mActivity;
        private final OnParamsSelectedListener mListener;
        /**
         * Groups in the fixed order of setGroups, one per page; page positions index this list.
         */
        private final List<AdvSearchParamsBean.GroupItemBean> mGroups = new ArrayList<>();

        public ParamsPageAdapter(BaseActivity activity, AdvSearchParamsBean bean, OnParamsSelectedListener listener) {
            mActivity = activity;
            mListener = listener;
            setGroups(bean);
        }

        /** Shows the groups of a new reply; every page is built again. */
        public void refreshAllParams(AdvSearchParamsBean bean) {
            setGroups(bean);
            notifyDataSetChanged();
        }

        private void setGroups(AdvSearchParamsBean bean) {
            mGroups.clear();
            // Twelve groups in a fixed order. A group the reply lacks (null) is skipped, so with
            // no country group the region group becomes page 0.
            AdvSearchParamsBean.GroupItemBean[] groups = {bean.getCountry(), bean.getRegion(), bean.getSubRegion(),
                    bean.getVillageRegion(), bean.getRegionLevel(), bean.getLevel(), bean.getWinryLevel(),
                    bean.getWineType(), bean.getWineStyle(), bean.getSugar(), bean.getGrapeVariety(), bean.getPriceRange()};
            for (AdvSearchParamsBean.GroupItemBean group : groups) {
                if (group != null) {
                    mGroups.add(group);
                }
            }
        }

        @Override
        public int getCount() {
            return mGroups.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mGroups.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh RecyclerView whose adapter gets a one-element list holding just
            // this position's group.
            RecyclerView page = new RecyclerView(mActivity);
            page.setLayoutManager(new LinearLayoutManager(mActivity));
            page.setAdapter(new AdvSearchParamsAdapter(mActivity,
                    new ArrayList<>(Collections.singletonList(mGroups.get(position))), mListener));
            // The page is added here and removed in destroyItem, because isViewFromObject compares
            // the returned object with the view itself.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all
            // pages, which is how refreshAllParams shows the new values.
            return POSITION_NONE;
        }
    }
}
