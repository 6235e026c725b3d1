/*
 * Opens a WeChat mini program from the app. The array overload reads the launch data by position
 * and passes it to the four-argument overload. That overload builds a launch request and sends it
 * through a WeChat API object created for the app id from Constants.
 */
package com.norderio.activity.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.norderio.utils.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信相关工具类
 *  1、默认小程序原始id
 *  2、小程序跳转
 */

public final class WXUtils {

    /**
     * 默认小程序原始 id
     */
    public static final String USER_NAME_DEFAULT = "YOUR_MINI_PROGRAM_ID";

    /**
     * 拉起(跳转)指定小程序key
     */
    public static final String JS_KEY_LAUNCH_WX_MINI_PROGRAM = "YOUR_MINI_PROGRAM_ID";




    /**
     * 跳转微信小程序
     */
    public static void launchMiniProgram(Context context, String[] program) {
        // Array layout: [1] path, [2] mini program id, [3] program type; index 0 is not read.
        // Example: {x, "pages/a", "id1", "2"} gives type 2. A fourth entry that is missing or not
        // a single digit leaves type 0.
        String id = program.length > 2 ? program[2] : null;
        String path = program.length > 1 ? program[1] : null;
        int type = 0;
        if (program.length > 3 && !TextUtils.isEmpty(program[3]) && program[3].matches("\\d")) {
            type = Integer.parseInt(program[3]);
        }
        launchMiniProgram(context, id, path, type);
    }

    public static void launchMiniProgram(Context context, String id, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.getWeixinAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // A null or empty id falls back to the default id, and an empty path leaves the request's
        // path unset.
        req.userName = TextUtils.isEmpty(id) ? USER_NAME_DEFAULT : id;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = type; // 可选打开 开发版(测试版)，体验版和正式版
        api.sendReq(req);
    }

}
