/*
 * Dismiss animation: the view drops half a screen height, tilts 20 degrees and fades out, all at
 * once. On a 1920 px tall screen it drops 960 px.
 */
package cn.cytaria.framework.widget.tip.animate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 向下坠落并淡出（关闭动画）
 */
public class HangOver extends BaseAnimatorSet {
    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, h / 2),
                ObjectAnimator.ofFloat(view, "rotation", 0, 20),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
