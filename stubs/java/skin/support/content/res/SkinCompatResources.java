// Stand-in for skin-support (not served): only the built-in skin exists, so a colour is the app's own resource.
package skin.support.content.res;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class SkinCompatResources {

    private SkinCompatResources() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
