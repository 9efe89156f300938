// Stand-in for Baidu Location SDK (a device, not served): the result listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
