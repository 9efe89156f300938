// Stand-in for Baidu Map SDK (a renderer, not served): a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options.zIndex);
        position = options.position;
        icon = options.icon;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.redraw();
    }
}
