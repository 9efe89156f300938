/*
 * A ScrollView that passes each scroll position change to one listener after the platform handling
 * in super has run. l and t are the new horizontal and vertical offsets, and oldl and oldt the
 * previous ones, so t - oldt gives direction and distance.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class AppScrollView extends ScrollView {

    public interface OnScollChangedListener {
        void onScrollChanged(AppScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private OnScollChangedListener mListener;

    public AppScrollView(Context context) {
        super(context);
    }

    public AppScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
