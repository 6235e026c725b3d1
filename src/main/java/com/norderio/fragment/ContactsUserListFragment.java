/*
 * Shows which address-book numbers belong to app users. onActivityCreated checks READ_CONTACTS and
 * either loads at once or asks for the permission, and onRequestPermissionsResult loads once it is
 * granted. loadContacts reads the phone rows into mContacts, normalizes each number and sends the
 * key set to getUserInfoByPhone. mCallback then builds the adapter from the reply and hands it the
 * same mContacts map to supply names. A denied permission or an empty address book leaves the list
 * empty.
 */
package com.norderio.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.activity.R;
import com.norderio.adapter.ContactListAdapter;
import com.norderio.bean.json.BatchUserBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 通讯录好友: the users whose bound phone numbers are in the address book (55007), each shown
 * with its contact name.
 */
public class ContactsUserListFragment extends Fragment {

    /**
     * Checked only in onRequestPermissionsResult; it must fit in 16 bits for a support Fragment's
     * request, which 55007 does.
     */
    private static final int REQUEST_READ_CONTACTS = 55007;

    /**
     * Set in onActivityCreated, before any load starts, so the callback always finds it.
     */
    private BaseActivity mActivity;
    private RecyclerView mRvUserList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /** Phone number (digits only, no +86) to contact name. */
    private final ArrayMap<String, String> mContacts = new ArrayMap<>();

    /**
     * Every outcome stops the spinner that loadContacts started.
     */
    private final SimpleCallback mCallback = new SimpleCallback() {
        @Override
        public void onFailure(HttpException error, String message, int command, Object extra, String url, String request) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onSuccess(Object result, int command, Object extra) {
            mSwipeRefreshLayout.setRefreshing(false);
            BatchUserBean bean = (BatchUserBean) result;
            // A null reply just leaves the list as it was.
            if (bean == null) {
                return;
            }
            if (!bean.isSuccess()) {
                mActivity.handleResultStatus(bean);
            } else if (bean.getJsonData() != null) {
                ContactListAdapter adapter = new ContactListAdapter(mActivity, bean.getJsonData());
                // The adapter gets the whole number-to-name map to label each returned user.
                adapter.setAllContactsAsMap(mContacts);
                mRvUserList.setAdapter(adapter);
            }
        }
    };

    public static ContactsUserListFragment newInstance() {
        return new ContactsUserListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_list, container, false);
        mRvUserList = (RecyclerView) view.findViewById(R.id.rv_user_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        mRvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull to refresh is off; the layout serves only as a loading spinner through
        // setRefreshing.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_red_c13b4d);
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // The fragment's own requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled; a denial loads nothing and leaves
        // the list blank.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /** Reads the address book's phone numbers and asks which of them belong to users. */
    private void loadContacts() {
        // Cleared so a second load keeps no numbers from the first.
        mContacts.clear();
        // Projection order matters: index 0 is the name and index 1 is the number, as read below.
        Cursor cursor = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                // Example: "+86 123-4567-8901" becomes "8612345678901", 13 digits starting with
                // 86, so the next step cuts it to "12345678901".
                number = number.replaceAll("[^0-9]", "");
                // Only a 13-digit number that starts with 86 loses that prefix; an 11-digit number
                // that starts with 86 stays whole.
                if (number.startsWith("86") && number.length() == 13) {
                    number = number.substring(2);
                }
                // A number made only of symbols is empty by now and is skipped; a repeated number
                // keeps the name from its last row.
                if (number.length() > 0) {
                    mContacts.put(number, cursor.getString(0));
                }
            }
            cursor.close();
        }
        // With no numbers, no request is sent and the spinner never starts.
        if (mContacts.isEmpty()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        NorderioApi.getUserInfoByPhone(mCallback, new ArrayList<>(mContacts.keySet()));
    }
}
