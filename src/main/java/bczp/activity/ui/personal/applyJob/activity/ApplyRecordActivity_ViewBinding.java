/*
 * Binds ApplyRecordActivity's views from a root view and routes clicks on the right-hand title
 * text, the VIP layout and the back icon to target.onViewClicked. The constructor looks up each
 * view by id and casts it to the field's type. It also keeps the clickable views so that unbind
 * can detach their listeners. unbind nulls the activity's view fields and may run only once.
 */
package bczp.activity.ui.personal.applyJob.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public class ApplyRecordActivity_ViewBinding implements Unbinder {
    private ApplyRecordActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove those listeners.
     */
    private View view7f0a0f4a;
    private View view7f0a081a;
    private View view7f0a039d;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRecordActivity_ViewBinding(final ApplyRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // only appears in that error message.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
        target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        view7f0a0f4a = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_position, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'mLLVip' and method 'onViewClicked'");
        target.mLLVip = Utils.castView(view, R.id.ll_vip, "field 'mLLVip'", ConstraintLayout.class);
        view7f0a081a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPersonEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_person_evaluate, "field 'mLlPersonEvaluate'", LinearLayout.class);
        // The back icon has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
        view7f0a039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyRecordActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleRight = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mLLVip = null;
        target.mLlPersonEvaluate = null;

        // Removing the listeners drops their references to the activity.
        view7f0a0f4a.setOnClickListener(null);
        view7f0a0f4a = null;
        view7f0a081a.setOnClickListener(null);
        view7f0a081a = null;
        view7f0a039d.setOnClickListener(null);
        view7f0a039d = null;
    }
}
