package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norderio.bean.json.UserBean;

/**
 * The "join VIP" button, whose text follows the user's membership: a VIP is offered a renewal,
 * everyone else keeps the layout's text.
 */
public class ListenerTextView extends TextView {

    public ListenerTextView(Context context) {
        super(context);
    }

    public ListenerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextByUser(UserBean userBean) {
        if (userBean != null && userBean.isVip()) {
            setText("续费VIP");
        }
    }
}
