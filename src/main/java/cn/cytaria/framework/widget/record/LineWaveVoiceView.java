/*
 * Custom view that draws the recorded seconds in the centre, with BARS mirrored vertical bars on
 * each side. Bar heights follow a rolling window of loudness levels: refreshUI shifts the window
 * by one and appends the newest level, and resetUI flattens every bar to the 0.1 minimum.
 */
package cn.cytaria.framework.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音波形：中间显示已录时间（秒），两侧竖条高度随音量变化。
 */
public class LineWaveVoiceView extends View {
    private static final int BARS = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mLevels = new float[BARS];
    private int mTime;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF3F7BF6"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        resetUI();
    }

    /**
     * @param time 已录秒数
     * @param db   音量（分贝，约 0-90）
     */
    public void refreshUI(int time, float db) {
        mTime = time;
        System.arraycopy(mLevels, 1, mLevels, 0, BARS - 1);
        // The level is db / 90 clamped to 0.1..1, so 45 dB gives 0.5, 100 dB gives 1 and 0 dB
        // stays at 0.1.
        mLevels[BARS - 1] = Math.max(0.1f, Math.min(1f, db / 90f));
        invalidate();
    }

    public void resetUI() {
        mTime = 0;
        for (int i = 0; i < BARS; i++) {
            mLevels[i] = 0.1f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        String text = mTime + "\"";
        canvas.drawText(text, w / 2, h / 2 + mPaint.getTextSize() / 3, mPaint);
        // Half the width of a two-digit label plus 8 px keeps the bars clear of the text.
        float textHalf = mPaint.measureText("00\"") / 2 + 8;
        // Each side's free width is split into BARS bar-and-gap pairs, with each bar and gap the
        // same width.
        float barWidth = (w / 2 - textHalf) / (BARS * 2);
        for (int i = 0; i < BARS; i++) {
            float bar = h * mLevels[i];
            // Index 0 sits next to the text, so the oldest level is drawn innermost and the newest
            // outermost on both sides.
            float left = w / 2 + textHalf + barWidth * 2 * i;
            float right = w / 2 - textHalf - barWidth * 2 * i;
            canvas.drawRect(left, (h - bar) / 2, left + barWidth, (h + bar) / 2, mPaint);
            canvas.drawRect(right - barWidth, (h - bar) / 2, right, (h + bar) / 2, mPaint);
        }
    }
}
