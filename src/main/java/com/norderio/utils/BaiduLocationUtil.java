package com.norderio.utils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Sets up the Baidu location client: Baidu coordinates with the address, then starts it.
 */
public class BaiduLocationUtil {

    public static void initLocation(LocationClient client) {
        if (client == null) {
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.start();
    }
}
