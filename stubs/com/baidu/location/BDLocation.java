// Stand-in for Baidu location's BDLocation (com.baidu.location), a service that is not rebuilt: the
// location LocationClient answers with, read from the system property baidu.location
// ("lat,lng,country,province,city,district,street"; default a place in Shanghai).
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private static final String DEFAULT = "31.230416,121.473701,中国,上海市,上海市,黄浦区,人民大道";

    private final String[] f;

    BDLocation() {
        String[] parts = System.getProperty("baidu.location", DEFAULT).split(",", -1);
        f = parts.length >= 7 ? parts : DEFAULT.split(",");
    }

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return Double.parseDouble(f[0].trim());
    }

    public double getLongitude() {
        return Double.parseDouble(f[1].trim());
    }

    public String getCountry() {
        return f[2];
    }

    public String getProvince() {
        return f[3];
    }

    public String getCity() {
        return f[4];
    }

    public String getDistrict() {
        return f[5];
    }

    public String getStreet() {
        return f[6];
    }

    public String getAddrStr() {
        return f[2] + f[3] + f[4] + f[5] + f[6];
    }
}
