// Stand-in for Baidu Location SDK (a device, not served): reports a fix read from the settings
// app.location.lat / .lng / .city / .province / .addr (JVM system properties) on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static boolean sAgreePrivacy;

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /**
     * The constructor never throws and ignores the privacy flag in this stub, unlike the real SDK,
     * which throws if setAgreePrivacy(true) was not called first.
     */
    public LocationClient(Context context) throws Exception {
        mContext = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Starts the "device": the fix is delivered on the main thread, once (and then every scan span while started). */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mMainHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mReport);
    }

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readFix();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mMainHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        // Every fix reports the GPS type and the configured coordinates unchanged, whatever the
        // mode or coorType; real fixes carry their source's type and the requested coordinate
        // system.
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(Double.parseDouble(System.getProperty("app.location.lat", "45.6196")));
        location.setLongitude(Double.parseDouble(System.getProperty("app.location.lng", "122.8390")));
        if (mOption.needAddress) {
            location.setCity(System.getProperty("app.location.city", "白城市"));
            location.setProvince(System.getProperty("app.location.province", "吉林省"));
            location.setAddrStr(System.getProperty("app.location.addr", "吉林省白城市洮北区"));
        }
        return location;
    }
}
