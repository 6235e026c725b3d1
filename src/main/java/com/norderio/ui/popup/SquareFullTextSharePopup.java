/*
 * A share-card popup for a square list item that supplies a card adapter and logging to
 * ShareCardBasePopup. getAdapter builds the cards for the bean, and each share, save or
 * card-change callback sends an event through mLoggerBean, tagged with getCardLogId(position).
 * setLoggerBean must be called before any of these callbacks, because mLoggerBean starts null and
 * every callback dereferences it.
 */
package com.norderio.ui.popup;

import android.support.v7.widget.RecyclerView;

import com.norderio.adapter.SquareCommentCardPickerAdapter;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.interfaces.IBaseBean;
import com.norderio.interfaces.NorderioOnClickListener;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;

import java.util.HashMap;

public class SquareFullTextSharePopup extends ShareCardBasePopup {

    private NorderioLoggerBean mLoggerBean;
    private HashMap<Integer, NorderioOnClickListener> mClickListenerHashMap = new HashMap<>();
    private SquareMsgListBean.SquareListBean mSquareListBean;

    public SquareFullTextSharePopup(BaseActivity context, SquareMsgListBean.SquareListBean squareListBean) {
        super(context, squareListBean);

        mSquareListBean = squareListBean;
    }


    /**
     * HashMap.put replaces any listener already stored for the same position.
     */
    public void addClickListener(int position, NorderioOnClickListener norderioOnClickListener) {
        mClickListenerHashMap.put(position, norderioOnClickListener);
    }

    @Override
    public SquareCommentCardPickerAdapter getAdapter(IBaseBean bean) {
        // The cast requires bean to be a SquareMsgListBean.SquareListBean; any other IBaseBean
        // fails here.
        return new SquareCommentCardPickerAdapter(mActivityInstance, (SquareMsgListBean.SquareListBean) bean);
    }

    @Override
    public void sendLogOfShareWx(int position) {
        mLoggerBean.setOp_event("淘醉发布微信分享").setSub_module(getCardLogId(position)).send(mActivityInstance);
        AppUtil.umengCustom(mActivityInstance, "10023");
    }

    @Override
    public void sendLogOfSharePyq(int position) {
        mLoggerBean.setOp_event("淘醉发布朋友圈分享").setSub_module(getCardLogId(position)).send(mActivityInstance);
        AppUtil.umengCustom(mActivityInstance, "10022");
    }

    @Override
    public void sendLogOfShareQQ(int position) {
        mLoggerBean.setOp_event("淘醉发布QQ分享").setSub_module(getCardLogId(position)).send(mActivityInstance);
        AppUtil.umengCustom(mActivityInstance, "10021");
    }

    @Override
    public void sendLogOfShareSina(int position) {
        mLoggerBean.setOp_event("陶醉发布微博分享").setSub_module(getCardLogId(position)).send(mActivityInstance);
        AppUtil.umengCustom(mActivityInstance, "10024");
    }

    @Override
    protected void sendLogOfSave(int position) {
        mLoggerBean.setOp_event("陶醉发布保存到相册").setSub_module(getCardLogId(position)).send(mActivityInstance);
    }

    @Override
    public void onCardItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
        // position is zero-based, so the first card (position 0) appears in the event text as 1.
        mLoggerBean.setOp_event("浏览卡片:" + (position + 1)).setSub_module(getCardLogId(position)).send(mActivityInstance);
    }

    public NorderioLoggerBean getLoggerBean() {
        return mLoggerBean;
    }

    public void setLoggerBean(NorderioLoggerBean mLoggerBean) {
        this.mLoggerBean = mLoggerBean;
    }

}
