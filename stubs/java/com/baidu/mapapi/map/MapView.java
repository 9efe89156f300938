// Stand-in for Baidu Map SDK (a renderer, not served): a plain FrameLayout that draws the markers of
// its BaiduMap on a blank background and hands touches to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    static Context sAppContext;

    private final BaiduMap mMap;
    private boolean mShowZoomControls = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sAppContext = context.getApplicationContext();
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xF2, 0xE6));
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * The flag is stored, but no zoom buttons, logo or scale bar are drawn in this stub, and
     * onResume and onPause do nothing.
     */
    public void showZoomControls(boolean show) {
        mShowZoomControls = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.onDestroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMap.onViewReady();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMap.onSizeChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mMap.onTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : mMap.markersInDrawOrder()) {
            if (marker.icon == null) continue;
            float[] box = mMap.iconBox(marker);
            canvas.drawBitmap(marker.icon.bitmap, box[0], box[1], null);
        }
    }
}
