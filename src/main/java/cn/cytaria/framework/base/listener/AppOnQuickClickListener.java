/*
 * Drops clicks that come too soon after the last accepted one. A click runs onFastClick only if at
 * least MIN_CLICK_DELAY_TIME ms have passed since the last accepted click; dropped clicks do not
 * restart the wait.
 */
package cn.cytaria.framework.base.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击的点击监听：两次点击间隔小于 {@link #MIN_CLICK_DELAY_TIME} 毫秒时忽略后一次。
 */
public abstract class AppOnQuickClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at −500 means the first click always passes, since elapsedRealtime is never
     * negative.
     */
    private long mLastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // For example, with clicks at 1000, 1300 and 1600 ms, the first runs, the second is
        // dropped (300 < 500), and the third runs (600 ≥ 500).
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onFastClick(v);
        }
    }

    public abstract void onFastClick(View v);
}
