/*
 * Feeds a RecyclerView of hot users using UserListRecyclerAdapter's row holder and its static
 * bindUserItem, so these rows are built with the same layout and binding as the user list. The
 * list can be replaced through setJsonDataBean. The count is read from the current list on each
 * call, and a null list gives zero rows.
 */
package com.norderio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norderio.activity.R;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;

import java.util.List;

public class HotUsersAdapter extends RecyclerView.Adapter<UserListRecyclerAdapter.UserHolder> {
    public static final String KEY_HIDE_DATE = "hide_hot_users_date";

    private List<SquareMsgListBean.SquareListBean.UserInfoBean> mJsonDataBean;
    private BaseActivity mActivity;


    public HotUsersAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean.UserInfoBean> jsonDataBean) {
        mActivity = activity;
        mJsonDataBean = jsonDataBean;
    }

    public List<SquareMsgListBean.SquareListBean.UserInfoBean> getJsonDataBean() {
        return mJsonDataBean;
    }

    /**
     * Replacing the list does not notify the RecyclerView; a notify call must follow for the rows
     * to update.
     */
    public void setJsonDataBean(List<SquareMsgListBean.SquareListBean.UserInfoBean> jsonDataBean) {
        mJsonDataBean = jsonDataBean;
    }

    @Override
    public UserListRecyclerAdapter.UserHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_list, parent, false);
        return new UserListRecyclerAdapter.UserHolder(view);
    }

    @Override
    public void onBindViewHolder(UserListRecyclerAdapter.UserHolder holder, int position) {
        List<SquareMsgListBean.SquareListBean.UserInfoBean> data = mJsonDataBean;
        // Empty data binds nothing, and a null entry leaves the holder as it was. Any exception
        // from the lookup or the binding is printed and swallowed, so one bad row does not break
        // the list.
        if (!ListUtils.isEmpty(data)) {
            data = mJsonDataBean;
            try {
                SquareMsgListBean.SquareListBean.UserInfoBean bean = data.get(position);
                if (bean != null) {
                    UserListRecyclerAdapter.bindUserItem(holder, bean, mActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The null check gives an absent list zero rows before ListUtils reads its size.
        return mJsonDataBean != null ? ListUtils.getSize(mJsonDataBean) : 0;
    }
}
