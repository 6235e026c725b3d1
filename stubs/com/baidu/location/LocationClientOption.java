// Stand-in for Baidu location's LocationClientOption (com.baidu.location), a service that is not
// rebuilt: the options of a LocationClient. The stand-in answers the same whatever they say.
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
