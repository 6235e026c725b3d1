/*
 * Wraps the Alibc trade SDK. init starts the SDK asynchronously and only logs the result.
 * openProduct opens a product's detail page by id through the SDK's native open type, logs the
 * outcome and shows a toast on code -1. checkPlatformId accepts exactly two fixed id strings.
 */
package com.norderio.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;

/**
 * 阿里百川 sdk 工具类
 */
public class BaiChuanUtils {

    public static final String TAG = "BaiChuanUtils";

    /**
     * 初始化
     */
    public static void init(Application application) {
        Log.i(TAG, "Alibc init");
        // Initialisation finishes in the background, and both callbacks only write to the log, so
        // callers are not told when it fails.
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Alibc init onSuccess");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "Alibc init onFailure code: " + code + " msg: " + msg);
            }
        });
    }

    /**
     * 商城跳转
     *
     * @param productId 商品id
     */
    public static void openProduct(final Activity activity, final String productId) {
        Log.i(TAG, "openDetail productId: " + productId);
        // 商品详情
        AlibcDetailPage alibcPage = new AlibcDetailPage(productId);
        // 展示参数设置
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setBackUrl("alisdk://");
        // Selects the SDK's download fail mode for when the native open cannot be done.
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        // taokeparams设置联盟信息
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        // 加载网页的回调
        WebViewClient webviewClientDemo = new WebViewClient();
        WebChromeClient webchromeclientDemo = new WebChromeClient();
        // 扩展参数
        HashMap<String, String> exParams = new HashMap<>();

        // 使用Alibc协议函数直接打开商品详情
        AlibcTrade.openByBizCode(activity, alibcPage, null, webviewClientDemo, webchromeclientDemo, "detail",
                alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Log.i(TAG, "openDetail onTradeSuccess open detail page success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "openDetail onFailure code=" + code + ", msg=" + msg);
                        // Only code -1 reaches the user as a toast, and every other failure code
                        // is only logged.
                        if (code == -1) { // sdk 拉端失败
                            Toast.makeText(activity, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 检查平台id
     */
    public static boolean checkPlatformId(String platformId) {
        // Exact string comparison against two fixed ids, so null or any other value gives false.
        return "1275".equals(platformId)
                || "207".equals(platformId)
                ;
    }
}
