// Stand-in for Baidu Map SDK (a renderer, not served): a camera change, applied by BaiduMap.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}
