// Stand-in for Baidu Map SDK (a renderer, not served): keeps the camera, the overlays and the
// listeners; camera changes and gestures on the MapView call the listeners on the main thread.
// Scale: 2^(18 - zoom) metres per pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    private static final int REASON_GESTURE = 1;
    private static final int REASON_API = 2;
    private static final double METRES_PER_DEGREE = 111320d;
    private static final int TAP_SLOP_PX = 10;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mMaxZoom = 21f;
    private float mMinZoom = 4f;
    private LatLng mTarget = new LatLng(39.915, 116.404);
    private float mZoom = 12f;
    private float mOverlook;
    /** Screen point of the target set by the app; null keeps the target in the view's centre. */
    private Point mTargetScreen;
    private MapStatus mStatus;
    private boolean mLoaded;
    private boolean mDestroyed;
    private float mDownX;
    private float mDownY;

    private OnMapLoadedCallback mLoadedCallback;
    private OnMapTouchListener mTouchListener;
    private OnMapStatusChangeListener mStatusChangeListener;
    private OnMarkerClickListener mMarkerClickListener;

    BaiduMap(MapView view) {
        mView = view;
        mStatus = snapshot();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void clear() {
        mOverlays.clear();
        redraw();
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mZoom = clampZoom(mZoom);
        mStatus = snapshot();
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update.change, REASON_API);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The camera moves at once in this stub, with no animation, and listeners hear a single
        // start, change and finish.
        change(update.change, REASON_API);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        redraw();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    // Used by MapView and the overlays.

    /** The camera moves at once; the listeners hear start, change and finish on the next main-thread turn. */
    private void change(MapStatus change, final int reason) {
        if (change.hasTarget) mTarget = change.target;
        if (change.hasZoom) mZoom = clampZoom(change.zoom);
        if (change.hasOverlook) mOverlook = change.overlook;
        if (change.hasTargetScreen) mTargetScreen = change.targetScreen;
        final MapStatus status = snapshot();
        mStatus = status;
        redraw();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mStatusChangeListener;
                if (mDestroyed || listener == null) return;
                listener.onMapStatusChangeStart(status, reason);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    void onViewReady() {
        mStatus = snapshot();
        // onMapLoaded fires on the first main-thread turn after the view is attached, since no
        // tiles are loaded here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoaded || mDestroyed) return;
                mLoaded = true;
                if (mLoadedCallback != null) mLoadedCallback.onMapLoaded();
            }
        });
    }

    void onSizeChanged() {
        mStatus = snapshot();
    }

    void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        mOverlays.clear();
    }

    void redraw() {
        mView.postInvalidate();
    }

    /** A tap (no move beyond a few pixels) hits the topmost marker under it; a drag pans the map. */
    void onTouch(MotionEvent event) {
        if (mTouchListener != null) mTouchListener.onTouch(event);
        // Only a tap or a one-finger drag, judged at ACTION_UP, is handled. There is no pinch or
        // double-tap zoom, so the zoom settings in UiSettings have no effect. The map jumps once
        // on release rather than following the finger during the move.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) <= TAP_SLOP_PX && Math.abs(dy) <= TAP_SLOP_PX) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null && mMarkerClickListener != null) {
                        // The listener's return value is ignored here.
                        mMarkerClickListener.onMarkerClick(marker);
                    }
                } else if (mUiSettings.scrollGesturesEnabled) {
                    Point anchor = anchor();
                    LatLng target = fromScreen(anchor.x - dx, anchor.y - dy);
                    change(new MapStatus.Builder().target(target).build(), REASON_GESTURE);
                }
                break;
            default:
                break;
        }
    }

    /** Markers from the lowest z-index up, the order they are drawn in. */
    List<Marker> markersInDrawOrder() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return markers;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = markersInDrawOrder();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.icon == null) continue;
            float[] box = iconBox(marker);
            if (x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) return marker;
        }
        return null;
    }

    /** left, top, right, bottom of the marker's icon on the view. */
    float[] iconBox(Marker marker) {
        float[] point = toScreen(marker.getPosition());
        int width = marker.icon.bitmap.getWidth();
        int height = marker.icon.bitmap.getHeight();
        float left = point[0] - marker.anchorX * width;
        float top = point[1] - marker.anchorY * height;
        return new float[]{left, top, left + width, top + height};
    }

    private MapStatus snapshot() {
        Point anchor = anchor();
        LatLng northeast = fromScreen(viewWidth(), 0);
        LatLng southwest = fromScreen(0, viewHeight());
        return new MapStatus(mTarget, mZoom, mOverlook, anchor, new LatLngBounds(northeast, southwest),
                true, true, true, true);
    }

    private float clampZoom(float zoom) {
        return Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
    }

    private Point anchor() {
        return mTargetScreen != null ? new Point(mTargetScreen) : new Point(viewWidth() / 2, viewHeight() / 2);
    }

    private int viewWidth() {
        return mView.getWidth() > 0 ? mView.getWidth() : mView.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return mView.getHeight() > 0 ? mView.getHeight() : mView.getResources().getDisplayMetrics().heightPixels;
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - mZoom);
    }

    private double metresPerDegreeLng() {
        return METRES_PER_DEGREE * Math.max(0.01, Math.cos(Math.toRadians(mTarget.latitude)));
    }

    float[] toScreen(LatLng point) {
        Point anchor = anchor();
        double mpp = metresPerPixel();
        // Overlook is stored but never tilts this flat projection.
        float x = (float) (anchor.x + (point.longitude - mTarget.longitude) * metresPerDegreeLng() / mpp);
        float y = (float) (anchor.y - (point.latitude - mTarget.latitude) * METRES_PER_DEGREE / mpp);
        return new float[]{x, y};
    }

    private LatLng fromScreen(float x, float y) {
        Point anchor = anchor();
        double mpp = metresPerPixel();
        double lat = mTarget.latitude - (y - anchor.y) * mpp / METRES_PER_DEGREE;
        double lng = mTarget.longitude + (x - anchor.x) * mpp / metresPerDegreeLng();
        return new LatLng(lat, lng);
    }
}
