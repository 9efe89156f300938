// Stand-in for SpinKit (not served): an animated drawable of concentric circles that grow and fade.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class MultiplePulse extends Drawable implements Animatable {

    private static final int PULSES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFFFFFFFF;
    private float fraction;
    private ValueAnimator animator;

    public MultiplePulse() {
        paint.setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float maxRadius = Math.min(bounds.width(), bounds.height()) / 2f;
        int baseAlpha = color >>> 24;
        for (int i = 0; i < PULSES; i++) {
            float f = (fraction + i / (float) PULSES) % 1f;
            paint.setColor(color);
            paint.setAlpha((int) (baseAlpha * (1f - f)));
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), maxRadius * f, paint);
        }
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                fraction = (Float) a.getAnimatedValue();
                invalidateSelf();
            });
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        setColor((color & 0x00FFFFFF) | (alpha << 24));
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
