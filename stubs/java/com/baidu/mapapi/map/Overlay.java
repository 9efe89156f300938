// Stand-in for Baidu Map SDK (a renderer, not served): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {

    final BaiduMap map;
    int zIndex;

    Overlay(BaiduMap map, int zIndex) {
        this.map = map;
        this.zIndex = zIndex;
    }
}
