package bczp.activity.utils;

import bczp.activity.App;

/**
 * Unit conversions for the app's screen.
 */
public class LocalDisplay {

    public static int dp2px(float dp) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
