// Stand-in for Baidu Map SDK (a renderer, not served): the camera (centre, zoom, anchor, visible bounds).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final float overlook;
    /** Where on the view the target sits; null means the view's centre. */
    public final Point targetScreen;
    /** Filled by the map when the status is applied. */
    public final LatLngBounds bound;

    // Which fields a Builder set: an update changes only those.
    final boolean hasTarget;
    final boolean hasZoom;
    final boolean hasOverlook;
    final boolean hasTargetScreen;

    MapStatus(LatLng target, float zoom, float overlook, Point targetScreen, LatLngBounds bound,
              boolean hasTarget, boolean hasZoom, boolean hasOverlook, boolean hasTargetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.targetScreen = targetScreen;
        this.bound = bound;
        this.hasTarget = hasTarget;
        this.hasZoom = hasZoom;
        this.hasOverlook = hasOverlook;
        this.hasTargetScreen = hasTargetScreen;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float overlook;
        private Point targetScreen;
        private boolean hasTarget;
        private boolean hasZoom;
        private boolean hasOverlook;
        private boolean hasTargetScreen;

        public Builder target(LatLng target) {
            this.target = target;
            hasTarget = target != null;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            hasZoom = true;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            hasOverlook = true;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            hasTargetScreen = targetScreen != null;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, targetScreen, null,
                    hasTarget, hasZoom, hasOverlook, hasTargetScreen);
        }
    }
}
