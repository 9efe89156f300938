/*
 * Coordinates a bottom panel with the soft keyboard. Helper implements Boss for a host ViewGroup:
 * it watches layout changes to detect the keyboard, closes the panel when the keyboard opens, and
 * asks its PanelListener to hide the keyboard before opening the panel. Opening and closing are
 * passed to every direct child that implements Sub, and OnStateChangedListener hears only real
 * changes of the panel or keyboard state.
 */
package cn.cytaria.framework.widget.airpanel;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 输入区的面板与软键盘切换。Boss 管理面板的开合：openPanel 先请求收起软键盘再打开面板，
 * 软键盘弹出时面板自动关闭；状态变化回调 OnStateChangedListener。Sub 是被开合的面板 View
 * （放在 Boss 之内时随开合显示或隐藏）。
 */
public final class AirPanel {
    private AirPanel() {
    }

    public interface PanelListener {
        void requestHideSoftKeyboard();
    }

    public interface OnStateChangedListener {
        void onPanelStateChanged(boolean open);

        void onSoftKeyboardStateChanged(boolean open);
    }

    public interface Boss {
        void setup(PanelListener listener);

        void setOnStateChangedListener(OnStateChangedListener listener);

        boolean isOpen();

        void openPanel();

        void closePanel();
    }

    public interface Sub {
        void openPanel();

        void closePanel();
    }

    /**
     * Boss 的实现，供各布局类委托。
     */
    static class Helper implements Boss {
        private final ViewGroup mView;
        private PanelListener mPanelListener;
        private OnStateChangedListener mStateListener;
        private boolean mOpen;
        private boolean mKeyboardOpen;

        Helper(ViewGroup view) {
            mView = view;
            // Each global layout compares the visible window frame with the root view height to
            // detect the keyboard.
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    mView.getWindowVisibleDisplayFrame(r);
                    int screen = mView.getRootView().getHeight();
                    // The keyboard counts as open when more than a quarter of the root height is
                    // covered: root 2000 with visible bottom 1200 hides 800 > 500, so it is open;
                    // bottom 1900 hides only 100, so it is closed.
                    boolean keyboard = screen - r.bottom > screen / 4;
                    if (keyboard != mKeyboardOpen) {
                        mKeyboardOpen = keyboard;
                        // When the keyboard appears the panel is closed first, so the panel-closed
                        // callback fires before the keyboard-opened one.
                        if (keyboard && mOpen) {
                            closePanel();
                        }
                        if (mStateListener != null) {
                            mStateListener.onSoftKeyboardStateChanged(keyboard);
                        }
                    }
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing before adding leaves exactly one registration on the observer of
                    // the window just attached, and detaching removes it.
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            });
        }

        @Override
        public void setup(PanelListener listener) {
            mPanelListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            mStateListener = listener;
        }

        @Override
        public boolean isOpen() {
            return mOpen;
        }

        @Override
        public void openPanel() {
            // Hiding the keyboard is only requested from the listener; the panel opens right away
            // whether or not a listener is set.
            if (mPanelListener != null) {
                mPanelListener.requestHideSoftKeyboard();
            }
            setOpen(true);
        }

        @Override
        public void closePanel() {
            setOpen(false);
        }

        private void setOpen(boolean open) {
            // Only direct children are told to open or close, and they are told on every call even
            // when the state does not change.
            for (int i = 0; i < mView.getChildCount(); i++) {
                View child = mView.getChildAt(i);
                if (child instanceof Sub) {
                    if (open) {
                        ((Sub) child).openPanel();
                    } else {
                        ((Sub) child).closePanel();
                    }
                }
            }
            // The listener is told only when the open state actually changes, so repeated close
            // calls produce no extra callbacks.
            if (mOpen != open) {
                mOpen = open;
                if (mStateListener != null) {
                    mStateListener.onPanelStateChanged(open);
                }
            }
        }
    }
}
