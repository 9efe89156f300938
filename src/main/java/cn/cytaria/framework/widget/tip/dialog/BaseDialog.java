/*
 * Base for chainable dialogs. The self-type T lets widthScale, showAnim and dismissAnim return the
 * concrete subclass. onCreate builds and sizes the content once. onStart refreshes the UI and
 * plays the show animation on every show. dismiss() defers the real close until the dismiss
 * animation ends.
 */
package cn.cytaria.framework.widget.tip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.cytaria.framework.widget.tip.animate.BaseAnimatorSet;

/**
 * 对话框基类：第一次显示时用 onCreateView 建立内容、调用 onViewCreated；每次显示前调用 setUiBeforShow
 * （在这里把 title() 等设置的内容放到界面上）。宽度为屏幕的 widthScale（默认 0.85）。
 * showAnim/dismissAnim 设置显示和关闭的动画。
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected View mContentView;
    protected float mWidthScale = 0.85f;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    /**
     * True while a dismiss animation is running, so repeated dismiss calls during it neither
     * restart the animation nor close early.
     */
    private boolean mDismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public void onViewCreated(View view) {
    }

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = onCreateView();
        onViewCreated(mContentView);
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A positive scale takes that fraction of the screen width: 0.85 on a 1080 px screen
            // gives 918 px. Zero or negative leaves the width to the content. This is read only in
            // onCreate, so set it before the first show.
            int width = mWidthScale > 0
                    ? (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, before the animation, so setter changes made between shows reach the
        // views.
        setUiBeforShow();
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.playOn(mContentView, null);
        }
    }

    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    public void dismiss() {
        // Without an animation, without content, while hidden, or when a dismiss animation is
        // already running, the dialog closes at once or the call does nothing extra.
        if (mDismissAnim != null && mContentView != null && isShowing() && !mDismissing) {
            mDismissing = true;
            mDismissAnim.playOn(mContentView, new Runnable() {
                @Override
                public void run() {
                    mDismissing = false;
                    // The qualified super call reaches Dialog.dismiss directly and skips this
                    // override's animation branch.
                    BaseDialog.super.dismiss();
                }
            });
            return;
        }
        super.dismiss();
    }
}
