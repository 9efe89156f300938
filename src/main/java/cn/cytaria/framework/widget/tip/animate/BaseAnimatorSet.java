/*
 * Base for dialog animations. A subclass fills a fresh AnimatorSet in setAnimation, and playOn
 * gives the whole set one duration (500 ms unless duration() changes it) and starts it. The
 * optional end callback runs when the set ends.
 */
package cn.cytaria.framework.widget.tip.animate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框显示或关闭时作用在内容 View 上的一组动画。
 */
public abstract class BaseAnimatorSet {
    protected long mDuration = 500;

    /**
     * 往 set 中加入作用于 view 的动画
     */
    protected abstract void setAnimation(AnimatorSet set, View view);

    public BaseAnimatorSet duration(long duration) {
        mDuration = duration;
        return this;
    }

    /**
     * 播放，结束后（含取消）运行 end（可为 null）。
     */
    public void playOn(View view, final Runnable end) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        // A duration set on the AnimatorSet replaces each child animator's own duration, so
        // subclasses never set one.
        set.setDuration(mDuration);
        set.addListener(new AnimatorListenerAdapter() {
            // Guard so that end runs at most once per playOn, even if onAnimationEnd is delivered
            // more than once for this set.
            private boolean mDone;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mDone && end != null) {
                    mDone = true;
                    end.run();
                }
            }
        });
        set.start();
    }
}
