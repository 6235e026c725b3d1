/*
 * Receives requests that WeChat sends into the app, through the social library's WeChat callback
 * activity. onReq lets the base class handle each request first. It then reacts only to the
 * show-message command from a mini program: it opens MainTabhostActivity and calls that class's
 * static setCurrentTab0 with this activity. Every other request type is ignored here.
 */
package com.norderio.activity.wxapi;

import android.content.Intent;

import com.norderio.activity.MainTabhostActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 接收微信结果回调的Activity
 *
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        switch (baseReq.getType()) {
            //小程序上报
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX :
                // The cast holds because this command type is the show-message request.
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default :
                break;
        }
    }

    /**
     * 小程序上报消息处理
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        //启动MainTabhostActivity，并切换到第一个tab
        Intent intent = new Intent(this, MainTabhostActivity.class);
        startActivity(intent);

        MainTabhostActivity.setCurrentTab0(this);
    }

}
