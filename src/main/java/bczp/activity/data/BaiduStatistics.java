package bczp.activity.data;

import android.util.Log;

/**
 * Reports app events to the statistics service. No statistics SDK is part of this build, so an
 * event is only written to the log.
 */
public class BaiduStatistics {

    private static final String TAG = "BaiduStatistics";

    /** A login that ended in "must register". */
    public static void triggerRegisterFail() {
        Log.i(TAG, "register_fail");
    }
}
