/*
 * Shows two three-way privacy choices, one for search and one for collect, and keeps them in step
 * with the server. onCreate binds the views, asks the server for the current settings when a user
 * id is present, and hooks the six option rows to onClick. The settings reply (task 55001114) is
 * passed entry by entry to setStatus, which picks the group by secret type. Row clicks call the
 * same group setters directly. Each setter reveals its group, sends the value to the server, and
 * checks only the matching switch and label, where "0", "1" and "2" stand for the all, friend and
 * self rows.
 */
package com.norderio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.PrivacySettingBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.custom.SmoothRadioButton;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 隐私设置页
 */
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.switch_search_all)
    SmoothRadioButton mSwitchSearchAll;
    @Bind(R.id.switch_search_friend)
    SmoothRadioButton mSwitchSearchFriend;
    @Bind(R.id.switch_search_self)
    SmoothRadioButton mSwitchSearchSelf;
    @Bind(R.id.switch_collect_all)
    SmoothRadioButton mSwitchCollectAll;
    @Bind(R.id.switch_collect_friend)
    SmoothRadioButton mSwitchCollectFriend;
    @Bind(R.id.switch_collect_self)
    SmoothRadioButton mSwitchCollectSelf;
    @Bind(R.id.rl_btn_search_all)
    RelativeLayout mRlBtnSearchAll;
    @Bind(R.id.rl_btn_search_friend)
    RelativeLayout mRlBtnSearchFriend;
    @Bind(R.id.rl_btn_search_self)
    RelativeLayout mRlBtnSearchSelf;
    @Bind(R.id.rl_btn_collect_all)
    RelativeLayout mRlBtnCollectAll;
    @Bind(R.id.rl_btn_collect_friend)
    RelativeLayout mRlBtnCollectFriend;
    @Bind(R.id.rl_btn_collect_self)
    RelativeLayout mRlBtnCollectSelf;
    @Bind(R.id.tv_search_all)
    TextView mTvSearchAll;
    @Bind(R.id.tv_search_friend)
    TextView mTvSearchFriend;
    @Bind(R.id.tv_search_self)
    TextView mTvSearchSelf;
    @Bind(R.id.tv_collect_all)
    TextView mTvCollectAll;
    @Bind(R.id.tv_collect_friend)
    TextView mTvCollectFriend;
    @Bind(R.id.tv_collect_self)
    TextView mTvCollectSelf;
    @Bind(R.id.ll_options_group_search)
    LinearLayout mLlOptionsGroupSearch;
    @Bind(R.id.ll_options_group_collect)
    LinearLayout mLlOptionsGroupCollect;


    /**
     * 创建Intent
     *
     * @return intent
     */
    public static Intent createIntent(Context context) {
        // Carries no extras; the screen loads what it shows from the server itself.
        return new Intent(context, PrivacySettingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        // Must run after setContentView so the views exist, and before any bound field is used.
        ButterKnife.bind(this);

        // Without a user id no request is made, so no switch is set from the server and the groups
        // keep their layout visibility.
        if(!TextUtils.isEmpty(getUserId_2())){
            NorderioApi.getPrivacySetting(PrivacySettingActivity.this, null, getUserId_2());
        }

        mTitle.setText("隐私设置");
        registSwitchListener();
    }

    private void registSwitchListener() {
        mRlBtnSearchAll.setOnClickListener(this);
        mRlBtnSearchFriend.setOnClickListener(this);
        mRlBtnSearchSelf.setOnClickListener(this);
        mRlBtnCollectAll.setOnClickListener(this);
        mRlBtnCollectFriend.setOnClickListener(this);
        mRlBtnCollectSelf.setOnClickListener(this);
    }

    private void unregistSwitchListener() {
        mRlBtnSearchAll.setOnClickListener(null);
        mRlBtnSearchFriend.setOnClickListener(null);
        mRlBtnSearchSelf.setOnClickListener(null);
        mRlBtnCollectAll.setOnClickListener(null);
        mRlBtnCollectFriend.setOnClickListener(null);
        mRlBtnCollectSelf.setOnClickListener(null);
    }

    /**
     * Secret type "1" selects the collect group and "2" the search group; an empty or any other
     * type is ignored, and status is passed on unchanged.
     */
    private void setStatus(String secretType, String status) {
        if (!TextUtils.isEmpty(secretType)) {
            switch (secretType) {
                case "1"://是采集设置
                    setCollectPrivacy(status);
                    break;
                case "2"://是搜索设置
                    setSearchPrivacy(status);
                    break;
            }
        }
    }

    /**
     * The search and collect setters repeat the same steps on different view sets, so a change to
     * one usually belongs in the other.
     */
    private void setSearchPrivacy(String privacy) {
        mLlOptionsGroupSearch.setVisibility(View.VISIBLE);
        // The value is sent on every call, including when it was just read from the server in
        // onSuccess, so loading the screen also writes each received setting back.
        NorderioApi.setPrivacySetting(mActivityInstance, "2", privacy);
        unregistSwitchListener();
        // Example: privacy "1" leaves only the friend switch checked and its label selected; null
        // or any value outside "0" to "2" clears all three.
        mSwitchSearchAll.setChecked("0".equals(privacy));
        mTvSearchAll.setSelected("0".equals(privacy));
        mSwitchSearchFriend.setChecked("1".equals(privacy));
        mTvSearchFriend.setSelected("1".equals(privacy));
        mSwitchSearchSelf.setChecked("2".equals(privacy));
        mTvSearchSelf.setSelected("2".equals(privacy));
        registSwitchListener();
    }

    private void setCollectPrivacy(String privacy) {
        mLlOptionsGroupCollect.setVisibility(View.VISIBLE);
        NorderioApi.setPrivacySetting(mActivityInstance, "1", privacy);
        unregistSwitchListener();
        mSwitchCollectAll.setChecked("0".equals(privacy));
        mTvCollectAll.setSelected("0".equals(privacy));
        mSwitchCollectFriend.setChecked("1".equals(privacy));
        mTvCollectFriend.setSelected("1".equals(privacy));
        mSwitchCollectSelf.setChecked("2".equals(privacy));
        mTvCollectSelf.setSelected("2".equals(privacy));
        registSwitchListener();
    }

    /**
     * Handles replies to both requests by task key; the progress dialog is dismissed whatever the
     * key.
     */
    @Override
    public void onSuccess(Object resultObject, int taskKey, Object exception) {
        super.onSuccess(resultObject, taskKey, exception);
        dismissProgressDialog();

        switch (taskKey) {
            case 55001114:
                PrivacySettingBean bean = null;
                if (resultObject instanceof PrivacySettingBean) {
                    bean = (PrivacySettingBean) resultObject;

                }
                // A result of another type counts as no result and is dropped without a message.
                if (bean == null) {
                    break;
                }

                if (bean.isSuccess()) {
                    List<PrivacySettingBean.DataBean> data = bean.getData();
                    // Entries are applied in list order, so if one type appears twice the last
                    // entry's status wins.
                    if (!ListUtils.isEmpty(data)) {
                        for (PrivacySettingBean.DataBean dataBean : data) {
                            setStatus(dataBean.getSecret_type(), dataBean.getStatusX());
                        }
                    }
                } else {
                    // An unsuccessful reply goes to the base class handler, and the groups stay as
                    // they were.
                    handleResultStatus(bean);
                }
                break;
            // Only failed saves are acted on; on success nothing more is needed because the views
            // were set before the request was sent.
            case 55001115:
                BaseApiBean2 setResultBean = null;
                if (resultObject instanceof BaseApiBean2) {
                    setResultBean = (BaseApiBean2) resultObject;
                }
                if (setResultBean != null && !setResultBean.isSuccess()) {
                    handleResultStatus(setResultBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves failure handling to the base class; views set before the request stay as they are.
     */
    @Override
    public void onFailure(HttpException httpException, String errorMsg, int taskKey, Object resultObject, String statusMsg, String apiSource) {
        super.onFailure(httpException, errorMsg, taskKey, resultObject, statusMsg, apiSource);
    }

    @Override
    public void onClick(View view) {
        // Each row sets its group to a fixed value: all is "0", friend "1", self "2"; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_btn_search_all:
                setSearchPrivacy("0");
                break;
            case R.id.rl_btn_search_friend:
                setSearchPrivacy("1");
                break;
            case R.id.rl_btn_search_self:
                setSearchPrivacy("2");
                break;
            case R.id.rl_btn_collect_all:
                setCollectPrivacy("0");
                break;
            case R.id.rl_btn_collect_friend:
                setCollectPrivacy("1");
                break;
            case R.id.rl_btn_collect_self:
                setCollectPrivacy("2");
                break;
        }
    }
}
