// Stand-in for Baidu Map SDK (a renderer, not served): what to add to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
