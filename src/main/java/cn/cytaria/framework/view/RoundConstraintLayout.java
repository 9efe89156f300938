/*
 * ConstraintLayout whose children are drawn through a rounded-rectangle clip of 8dp radius,
 * rebuilt from the current size on every dispatchDraw.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 圆角（8dp）的 ConstraintLayout，子 View 也按圆角裁剪。
 */
public class RoundConstraintLayout extends ConstraintLayout {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Radius in pixels, for example 24px at density 3; the path is recomputed each draw so it
        // follows size changes.
        float r = 8 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        // The clip is applied around super.dispatchDraw, so it covers what the children draw, and
        // restore removes it before any later drawing on the canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
