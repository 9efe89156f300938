/*
 * Draws five vertical bars for voice input that bounce while listening and stand still at 30%
 * height otherwise. setState starts a repeating animator for START and LISTEN and cancels it for
 * every other state. Whether the animator exists decides in onDraw if bar heights follow the
 * animated phase, and detaching from the window also cancels it.
 */
package cn.cytaria.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音输入时的波纹：START/LISTEN 时播放起伏的竖条动画，INIT/STOP/END 时停止并显示静止的竖条。
 */
public class VoiceContentAnimView extends View {

    public enum State {
        INIT, START, LISTEN, STOP, END
    }

    private static final int BARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public VoiceContentAnimView(Context context) {
        this(context, null);
    }

    public VoiceContentAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF3F7BF6"));
    }

    public void setState(State state) {
        if (state == State.START || state == State.LISTEN) {
            // Only one animator runs: a repeated START or LISTEN while it is already running
            // leaves it alone.
            if (mAnimator == null) {
                // The phase sweeps 0 to 2π each second and repeats forever, and each update
                // triggers a redraw.
                mAnimator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI));
                mAnimator.setDuration(1000);
                mAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mPhase = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                mAnimator.start();
            }
        } else {
            // Cancelling and clearing the animator is what switches onDraw back to the still 30%
            // bars; phase is reset so a later start begins from zero.
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
            mPhase = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (BARS * 2f);
        float h = getHeight();
        boolean moving = mAnimator != null;
        for (int i = 0; i < BARS; i++) {
            // Each bar is offset by i radians, so the bars peak at different times, and its height
            // stays between 30% and 100% of the view.
            float scale = moving ? 0.3f + 0.7f * (float) Math.abs(Math.sin(mPhase + i)) : 0.3f;
            float bar = h * scale;
            // Each bar is one slot unit wide and centred in a two-unit slot: with width 100 the
            // unit is 10, bar 0 spans 5..15 and bar 4 spans 85..95.
            float left = w * (2 * i + 0.5f);
            canvas.drawRect(left, (h - bar) / 2, left + w, (h + bar) / 2, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates from a removed view; a later START creates a fresh animator.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
