/*
 * Horizontal row of small round dots, one per page, where the selected dot gets a different fill
 * colour. setCount rebuilds every dot and then re-applies the remembered selection, so it can be
 * called either before or after onPageSelected.
 */
package cn.cytaria.framework.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 页码圆点：setCount 个点，onPageSelected 高亮当前页。
 */
public class FlycoPageIndicaor extends LinearLayout {
    private int mCount;
    private int mCurrent;

    public FlycoPageIndicaor(Context context) {
        this(context, null);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        mCount = count;
        removeAllViews();
        // Six dp in pixels; at density 2.0 each dot is 12 px wide with 6 px margins on both sides.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // Clamps the old selection into the new range: with mCurrent 4 and a count of 3, dot 2 is
        // highlighted. A count of 0 selects 0 and colours nothing.
        onPageSelected(Math.min(mCurrent, Math.max(0, count - 1)));
    }

    /**
     * 切换时不做动画（snap）；只有这一种方式。
     */
    public void setIsSnap(boolean isSnap) {
    }

    public void onPageSelected(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable because its colour differs from the others.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.parseColor("#FF3F7BF6") : Color.parseColor("#FFCCCCCC"));
            getChildAt(i).setBackground(d);
        }
    }

}
