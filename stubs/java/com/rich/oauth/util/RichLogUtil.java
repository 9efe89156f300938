// Stand-in for RichAuth one-click login (a sign-in service, not served): its log helper.
package com.rich.oauth.util;

import android.util.Log;

public class RichLogUtil {

    public static void e(String msg) {
        Log.e("RichAuth", String.valueOf(msg));
    }
}
