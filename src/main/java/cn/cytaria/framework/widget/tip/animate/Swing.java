/*
 * Attention animation: rotation swings 10, -10, 6, -6, 3, -3 degrees and settles at 0, while alpha
 * reaches 1 in the first seventh of the duration.
 */
package cn.cytaria.framework.widget.tip.animate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 左右摆动后停下
 */
public class Swing extends BaseAnimatorSet {
    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1, 1, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
    }
}
