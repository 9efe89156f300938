/*
 * Looks up six views of SplashFragment's layout by id, casts each to its declared type and stores
 * it in the fragment's fields. unbind nulls all six and refuses a second call.
 */
package bczp.activity.ui.splash.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for SplashFragment: the ad picture, its countdown and skip controls, and
 * the page's container. It binds no clicks; the fragment sets them once the ad picture loads.
 */
public class SplashFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the already-cleared check.
     */
    private SplashFragment target;

    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this.target = target;

        target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvSecond'", TextView.class);
        target.mLLAdWrapper = Utils.findRequiredViewAsType(source, R.id.ll_ad_wrapper, "field 'mLLAdWrapper'", LinearLayout.class);
        // mLLJumpAdPage is bound as a TextView, so the layout view with this id must be one.
        target.mLLJumpAdPage = Utils.findRequiredViewAsType(source, R.id.ll_jump_ad_page, "field 'mLLJumpAdPage'", TextView.class);
        target.mLvSkip = Utils.findRequiredViewAsType(source, R.id.lv_skip, "field 'mLvSkip'", LinearLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SplashFragment target = this.target;
        // Throws rather than returning quietly when unbind is called again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here, so no views are kept past unbind.
        target.mIvSplash = null;
        target.mTvSecond = null;
        target.mLLAdWrapper = null;
        target.mLLJumpAdPage = null;
        target.mLvSkip = null;
        target.fl = null;
    }
}
