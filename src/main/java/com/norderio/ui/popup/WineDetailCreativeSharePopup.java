/*
 * A card-sharing popup for the wine detail page. It plugs the card picker adapter into
 * ShareCardBasePopup and sends a logging event for each share target and for each card the user
 * browses. Every event is sent twice: once as an AppUtil.umengCustom event with its own id, and
 * once through the activity's logger bean under the same module name. Only QQ, Weibo, save and
 * browse events add the card's log id as the sub-module.
 */
package com.norderio.ui.popup;

import android.support.v7.widget.RecyclerView;

import com.norderio.adapter.WineDetailCardPickerAdapter;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.interfaces.IBaseBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;

/**
 * 详情页 - 创意卡片分享
 */
public class WineDetailCreativeSharePopup extends ShareCardBasePopup {
    public WineDetailCreativeSharePopup(BaseActivity context, WineDetailBean bean) {
        // The bean is handed to the base class, which passes it back to getAdapter.
        super(context, bean);
    }




    @Override
    protected RecyclerView.Adapter getAdapter(IBaseBean baseBean) {
        // The cast assumes the bean is the WineDetailBean given in the constructor.
        return new WineDetailCardPickerAdapter(mActivityInstance, (WineDetailBean) baseBean);
    }

    @Override
    protected void sendLogOfShareWx(int pos) {
        // WeChat and Moments events log only module and action; no card id is attached.
        AppUtil.umengCustom(mActivityInstance, "detail_creativity_wx");
        mActivityInstance.getBaseLoggerBean().setModule("创意卡片")
                .setOp_event("分享到微信")
                .send(mActivityInstance);
    }

    @Override
    protected void sendLogOfSharePyq(int pos) {
        AppUtil.umengCustom(mActivityInstance, "detail_creativity_pyq");
        mActivityInstance.getBaseLoggerBean().setModule("创意卡片")
                .setOp_event("分享到朋友圈")
                .send(mActivityInstance);
    }

    @Override
    protected void sendLogOfShareQQ(int pos) {
        // The sub-module holds getCardLogId for the card at pos, so each event is tied to one
        // card.
        AppUtil.umengCustom(mActivityInstance, "detail_creativity_qq");
        mActivityInstance.getBaseLoggerBean().setModule("创意卡片")
                .setOp_event("分享到QQ")
                .setSub_module(getCardLogId(pos))
                .send(mActivityInstance);
    }

    @Override
    protected void sendLogOfShareSina(int pos) {
        AppUtil.umengCustom(mActivityInstance, "detail_creativity_wb");
        mActivityInstance.getBaseLoggerBean().setModule("创意卡片")
                .setOp_event("分享到微博")
                .setSub_module(getCardLogId(pos))
                .send(mActivityInstance);
    }


    @Override
    protected void sendLogOfSave(int pos) {
        AppUtil.umengCustom(mActivityInstance, "detail_creativity_save");
        mActivityInstance.getBaseLoggerBean().setModule("创意卡片")
                .setOp_event("保存到相册")
                .setSub_module(getCardLogId(pos))
                .send(mActivityInstance);
    }

    @Override
    public void onCardItemChanged(RecyclerView.ViewHolder holder, int pos) {
        // pos is zero-based, and the action text shows it one-based, so pos 0 is logged as card 1.
        mActivityInstance.getBaseLoggerBean().setModule("创意卡片")
                .setOp_event("浏览卡片:" + (pos + 1))
                .setSub_module(getCardLogId(pos))
                .send(mActivityInstance);
    }
}
