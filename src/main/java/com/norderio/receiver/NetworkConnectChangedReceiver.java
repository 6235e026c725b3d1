/*
 * Listens for Wi-Fi broadcasts and turns adapter state changes into AppMessageEvent posts on the
 * default EventBus, so subscribers learn when Wi-Fi opens or closes. Only
 * WIFI_STATE_CHANGED_ACTION leads to a post. The connection-state broadcast is read but produces
 * no event. printBundle formats an extras bundle as one key and value per line.
 */
package com.norderio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.norderio.utils.AppLogger;
import com.norderio.utils.AppMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        intent.getExtras();

        // 网络状态变化会触发此广播
        // 判断网络状态
        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)){
            // The default of -1 is used when the extra is missing. It matches no case, so
            // appMessageEvent stays null and nothing is posted.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            AppLogger.e("WIFI状态wifiState:"+wifiState);
            AppMessageEvent appMessageEvent = null;
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    appMessageEvent = AppMessageEvent.ON_WIFI_OPEN;
                    AppLogger.e("WIFI状态wifiState:WIFI_STATE_ENABLED");
                    break;
                // Disabling, disabled and unknown all map to ON_WIFI_CLOSE. Turning Wi-Fi off can
                // therefore post two close events in a row, first on disabling and then on
                // disabled.
                case WifiManager.WIFI_STATE_DISABLING:
                    AppLogger.e("WIFI状态wifiState:WIFI_STATE_DISABLING");
                    appMessageEvent = AppMessageEvent.ON_WIFI_CLOSE;
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    AppLogger.e("WIFI状态wifiState:WIFI_STATE_DISABLED");
                    appMessageEvent = AppMessageEvent.ON_WIFI_CLOSE;
                    break;
                // Enabling posts nothing, so the open event is sent only once WIFI_STATE_ENABLED
                // arrives.
                case WifiManager.WIFI_STATE_ENABLING:
                    AppLogger.e("WIFI状态wifiState:WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    AppLogger.e("WIFI状态wifiState:WIFI_STATE_UNKNOWN");
                    appMessageEvent = AppMessageEvent.ON_WIFI_CLOSE;
                    break;
            }
            // The null check skips posting for enabling and for any state value the switch does
            // not list.
            if(appMessageEvent!=null)
                EventBus.getDefault().post(appMessageEvent);
        }

        // The extras are read under their literal names, networkInfo, wifiInfo and bssid. A null
        // or disconnected NetworkInfo skips the inner checks.
        if("android.net.wifi.STATE_CHANGE".equals(action)) {
            NetworkInfo info = (NetworkInfo)intent.getParcelableExtra("networkInfo");
            WifiInfo wifiinfo = (WifiInfo)intent.getParcelableExtra("wifiInfo");
            String bssid = intent.getStringExtra("bssid");
            if (info != null && info.getState() != NetworkInfo.State.DISCONNECTED) {
                if(info.getState() == NetworkInfo.State.CONNECTED) {
                }
            }
        }

    }

    // 打印Bundle内容
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The Wi-Fi state key is read with getInt so it prints as its numeric state. Every
            // other key goes through the generic get and its string form.
            if(key.equals(WifiManager.EXTRA_WIFI_STATE)){
                sb.append("\nkey:" + key + ", value:"
                        + bundle.getInt(key));
            }else {
                sb.append("\nkey:" + key + ", value:"
                        + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
