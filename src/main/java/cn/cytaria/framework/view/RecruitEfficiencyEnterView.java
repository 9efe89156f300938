/*
 * Draws a circular progress ring with the percentage in its middle. setProgressValue clamps the
 * value and requests a redraw, and onDraw paints a grey full circle, a blue arc sized by the
 * progress and the text, all fitted into the top-left square of side min(width, height).
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（0-100），中间显示百分比。
 */
public class RecruitEfficiencyEnterView extends View {
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RecruitEfficiencyEnterView(Context context) {
        this(context, null);
    }

    public RecruitEfficiencyEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        // Insets the arc bounds by one stroke width so the ring stays inside the square; at
        // density 2 the stroke is 12px, and a 200px square gives bounds 12..188.
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#FFE0E0E0"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FF3F7BF6"));
        // Starts at -90 degrees (the top) and sweeps clockwise; progress 45 gives 360 * 45 / 100 =
        // 162 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 5);
        // Adding a third of the text size to the centre y lowers the baseline so the digits sit
        // roughly in the vertical middle.
        canvas.drawText(mProgress + "%", size / 2, size / 2 + mPaint.getTextSize() / 3, mPaint);
    }
}
