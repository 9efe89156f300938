// Stand-in for XPopup (not served): a popup laid over the Activity's window: a dimmed full-screen layer holding the
// popup's content (its getImplLayoutId layout); a touch outside the content or Back dismisses it if allowed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder: whether Back and a touch outside dismiss the popup. */
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;

    private FrameLayout mContentContainer;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width of the content in px; 0 for the popup kind's default. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Called once, after the content is in place and before the popup first shows. */
    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Where the content sits in the window (Gravity). */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Width used when getPopupWidth() is 0. */
    protected int getDefaultWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The content view; by default the getImplLayoutId layout. */
    protected View onCreateContentView(ViewGroup parent) {
        int layoutId = getImplLayoutId();
        return layoutId > 0 ? LayoutInflater.from(getContext()).inflate(layoutId, parent, false) : null;
    }

    public BasePopupView show() {
        Activity activity = XXPermissions.findActivity(getContext());
        if (activity == null || getParent() != null) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            mContentContainer = new FrameLayout(getContext());
            mContentContainer.setClickable(true);
            View content = onCreateContentView(mContentContainer);
            if (content != null) {
                mContentContainer.addView(content);
            }
            int width = getPopupWidth() > 0 ? getPopupWidth() : getDefaultWidth();
            if (getMaxWidth() > 0 && width > getMaxWidth()) {
                width = getMaxWidth();
            }
            int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(mContentContainer, new LayoutParams(width, height, getContentGravity()));
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }
}
