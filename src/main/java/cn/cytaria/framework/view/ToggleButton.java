/*
 * Draws an on/off switch as a pill with a white knob whose colour and knob side follow one
 * boolean. The state changes only through setToggleOn and setToggleOff, each of which redraws;
 * onMeasure gives a default 48x28dp size.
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
 * 开关：开时蓝底、滑块在右，关时灰底、滑块在左。状态只由 setToggleOn/setToggleOff 改变。
 */
public class ToggleButton extends View {
    private boolean mToggleOn;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so the view receives taps, but a tap does not flip the state; a click listener
        // has to call the setters.
        setClickable(true);
    }

    public boolean getToggleState() {
        return mToggleOn;
    }

    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mToggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize uses 48x28dp when the parent leaves the size open, an exact size when one is
        // given, and the smaller of the two under an upper limit; at density 2 the default is
        // 96x56px.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mToggleOn ? Color.parseColor("#FF3F7BF6") : Color.parseColor("#FFDDDDDD"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob is 3px smaller than half the height and centred half a height in from the
        // chosen end; with a 96x56 view its radius is 25 at x = 28 (off) or x = 68 (on).
        float r = h / 2 - 3;
        canvas.drawCircle(mToggleOn ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }
}
