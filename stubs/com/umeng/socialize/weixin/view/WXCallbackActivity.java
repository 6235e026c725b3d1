// Stand-in for UMeng share's WXCallbackActivity (com.umeng.socialize.weixin.view), a service that is
// not rebuilt: the screen WeChat calls back into (the app's wxapi.WXEntryActivity extends it). It
// hands the intent to the served WeChat SDK, which calls onReq/onResp, and closes. No UMeng share
// or sign-in waits for WeChat here, so its own onReq/onResp do nothing.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
