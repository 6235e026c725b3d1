// Stand-in for Baidu location's BDAbstractLocationListener (com.baidu.location), a service that is
// not rebuilt: what LocationClient hands each location to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
