/*
 * Reuses ShowUserNewsActivity's screen and adds a text input bar under it. onCreate lets the
 * superclass build its layout first, then moves that layout into a vertical column with the bar
 * below. sendText sends the trimmed text to the user id from the Intent and, on success, clears
 * the box and calls recreate so the whole screen is built again.
 */
package com.norderio.chat.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.activity.R;
import com.norderio.activity.ShowUserNewsActivity;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.ReceviceUserListBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;

/**
 * Chat with one user: that user's messages (2116, as ShowUserNewsActivity lists them) with a text
 * box under them and the user's nickname as the title; a sent text (2115) empties the box and reloads
 * the conversation.
 */
public class ChatActivity extends ShowUserNewsActivity {

    public static final String TAG_NICKNAME = "nickname";
    public static final String TAG_USER = "user";

    /**
     * Stores the user id under the inherited TAG_USER_ID key, the one sendText reads back.
     */
    public static Intent createIntent(Context context, String userId, String nickname) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(TAG_USER_ID, userId);
        intent.putExtra(TAG_NICKNAME, nickname);
        return intent;
    }

    /**
     * Same extras plus the user bean under TAG_USER; nothing in this class reads that extra.
     */
    public static Intent createIntent(Context context, String userId, String nickname, ReceviceUserListBean user) {
        return createIntent(context, userId, nickname).putExtra(TAG_USER, user);
    }

    private EditText mEtChatInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message list fills the screen above the input bar.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Child 0 is the layout the superclass set, so this must run after super.onCreate.
        View messages = content.getChildAt(0);
        content.removeView(messages);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the list all the space the bar leaves.
        column.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // With attachToRoot false, the bar gets layout params from the XML for a LinearLayout
        // parent, and the next line adds it below the list.
        View inputBar = LayoutInflater.from(this).inflate(R.layout.layout_chat_input_bar, column, false);
        column.addView(inputBar);
        content.addView(column);
        // the 2116 reply names the user too, but a first chat has no messages to carry it
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(TAG_NICKNAME));
        mEtChatInput = (EditText) inputBar.findViewById(R.id.et_chat_input);
        inputBar.findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    private void sendText() {
        // Trimmed, so a box holding only spaces sends nothing.
        final String text = mEtChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showProgressDialog();
        NorderioApi.sendChatTextMsgList(new SimpleCallback(this) {
            @Override
            public void onSuccess(Object result, int id, Object tag) {
                dismissProgressDialog();
                BaseApiBean2 bean = (BaseApiBean2) result;
                if (bean != null && bean.isSuccess()) {
                    // Cleared before recreate, because the EditText's saved state would otherwise
                    // carry the sent text into the new instance.
                    mEtChatInput.setText("");
                    recreate();
                } else if (bean != null) {
                    handleResultStatus(bean);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg, int id, Object tag, String url, String request) {
                dismissProgressDialog();
                super.onFailure(error, msg, id, tag, url, request);
            }
        }, getIntent().getStringExtra(TAG_USER_ID), text);
    }
}
