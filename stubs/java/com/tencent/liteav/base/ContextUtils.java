// Stand-in for Tencent LiteAV (not served): hands out the running application's context.
package com.tencent.liteav.base;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtils {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
