/*
 * Show animation: the view starts half a screen height above its place and fully transparent, then
 * slides down into place while fading in.
 */
package cn.cytaria.framework.widget.tip.animate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从上方落下并淡入（显示动画）
 */
public class FallOver extends BaseAnimatorSet {
    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", -h / 2, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
