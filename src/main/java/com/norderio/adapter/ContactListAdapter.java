/*
 * Extends UserListAdapter to label each user whose phone number appears in a supplied contacts map
 * keyed by phone number. Binding first runs the base binding, then hides the contact-name line. It
 * shows that line again, with the mapped name, only on a match.
 */
package com.norderio.adapter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.base.BaseActivity;

import java.util.List;

public class ContactListAdapter extends UserListAdapter {


    /**
     * Stays null until setAllContactsAsMap is called; while null, no contact labels appear.
     */
    ArrayMap<String, String> mAllContactsAsMap = null;

    public ContactListAdapter(BaseActivity baseActivity, List<SquareMsgListBean.SquareListBean.UserInfoBean> users) {
        super(baseActivity, users);
    }

    public ContactListAdapter(BaseActivity baseActivity, List<SquareMsgListBean.SquareListBean.UserInfoBean> users, int btnType) {
        super(baseActivity, users, btnType);
    }


    public ArrayMap<String, String> getAllContactsAsMap() {
        return mAllContactsAsMap;
    }

    public void setAllContactsAsMap(ArrayMap<String, String> allContactsAsMap) {
        mAllContactsAsMap = allContactsAsMap;
    }

    /**
     * Hiding the label before the lookup stops a recycled row from keeping the previous user's
     * label. For example, a number "123" mapped to "Li" shows "通讯录：Li", while an unmapped or empty
     * number leaves the label hidden.
     */
    @Override
    protected void bindItem(ItemHolder holder, SquareMsgListBean.SquareListBean.UserInfoBean bean) {

        super.bindItem(holder, bean);

        holder.mTvContactName.setVisibility(View.GONE);

        if (bean != null) {
            String phoneNum = bean.getPhoneNum();
            if (!TextUtils.isEmpty(phoneNum) && mAllContactsAsMap != null && mAllContactsAsMap.containsKey(phoneNum)) {
                String contracts = mAllContactsAsMap.get(phoneNum);
                if (holder != null) {
                    holder.mTvContactName.setText("通讯录：" + contracts);
                    holder.mTvContactName.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
