/*
 * A FrameLayout that checks on every global layout pass whether the soft keyboard is showing, and
 * reports only changes of that state to one listener.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘弹出/收起的布局：窗口可见区域比根 View 矮出屏幕高度的 1/4 以上时视为键盘弹出。
 */
public class KeyboardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener mListener;
    /**
     * The last reported state; it starts false, so a layout pass with the keyboard hidden triggers
     * nothing.
     */
    private boolean mActive;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindowVisibleDisplayFrame(r);
                // The root view height serves as the screen height, and the gap below the visible
                // frame is taken as the keyboard. With a 2000 px root and a visible bottom of
                // 1200, the gap is 800, which exceeds 500, so the keyboard counts as shown with
                // height 800.
                int screen = getRootView().getHeight();
                int keyboard = screen - r.bottom;
                boolean active = keyboard > screen / 4;
                // The listener fires only on a change; hiding reports a height of 0.
                if (active != mActive) {
                    mActive = active;
                    if (mListener != null) {
                        mListener.onKeyboardStateChanged(active, active ? keyboard : 0);
                    }
                }
            }
        });
    }

    public void setKeyboardLayoutListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }
}
