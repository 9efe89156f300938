// Stand-in for Baidu Map SDK (a renderer, not served): keeps the start-up flags the app sets.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sAgreePrivacy;
    private static boolean sInitialized;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }
}
