/*
 * Shows a list of active users that is fetched once, when the activity is created.
 * onActivityCreated sets up the list and a refresh layout with its swipe gesture disabled, turns
 * the spinner on and calls getActiveUser with mCallback. The callback stops the spinner on either
 * outcome. For command 55005 it passes a successful result to initList, or an unsuccessful one to
 * the activity's handleResultStatus. initList shows the users of the first entry in the result's
 * data list through a new adapter.
 */
package com.norderio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.adapter.UserListAdapter;
import com.norderio.bean.json.SearchUserBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HotUserListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

/**
 * 热门用户fragment
 */
public class HotUserListFragment extends Fragment {

    BaseActivity mActivity;

    /**
     * Both overrides call the base handling first; the null check skips the spinner update once
     * unbind has cleared the refresh layout field.
     */
    private SimpleCallback mCallback = new SimpleCallback((BaseActivity) getActivity()) {
        @Override
        public void onFailure(HttpException error, String message, int command, Object extra, String msg,
                              String url) {
            super.onFailure(error, message, command, extra, msg, url);
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

        }

        @Override
        public void onSuccess(Object result, int command, Object extra) {
            super.onSuccess(result, command, extra);
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

            // Only command 55005 is handled; any other command just stops the spinner.
            switch (command) {
                case 55005:
                    SearchUserBean searchUserBean = (SearchUserBean) result;
                    if (searchUserBean != null) {

                        if (searchUserBean.isSuccess()){
                            initList(searchUserBean);
                        }else{
                            mActivity.handleResultStatus(searchUserBean);
                        }
                    }
                    break;
            }
        }
    };

    public HotUserListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HotUserListFragment.
     */
    public static HotUserListFragment newInstance() {
        HotUserListFragment fragment = new HotUserListFragment();
        return fragment;
    }

    @Bind(R.id.rv_user_list)
    RecyclerView mRvUserList;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_contacts_list, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = (BaseActivity) getActivity();
        mRvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Disabling the layout turns off the swipe gesture, so the spinner only shows loading and
        // is switched from code.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_red_c13b4d);
        initData();
    }


    private void initList(SearchUserBean result) {
        // Also returns when the view is gone, because unbind sets mRvUserList to null.
        if (result == null || mRvUserList == null) return;

        List<SearchUserBean.JsonDataBean> jsonData = result.getJsonData();
        // An empty data list leaves the current adapter in place; otherwise only the first entry's
        // users are shown and any later entries are ignored.
        if (!ListUtils.isEmpty(jsonData)) {
            List<SquareMsgListBean.SquareListBean.UserInfoBean> userInfoBeen = jsonData.get(0)
                    .getUser();
            UserListAdapter userListAdapter = new UserListAdapter(mActivity, userInfoBeen);
            mRvUserList.setAdapter(userListAdapter);
        }
    }

    private void initData() {
        // The spinner is turned on before the request and turned off in both callback paths.
        mSwipeRefreshLayout.setRefreshing(true);
        NorderioApi.getActiveUser(mCallback, "3");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sets the bound views to null, so a late response finds them null and skips its UI work.
        ButterKnife.unbind(this);
    }
}
