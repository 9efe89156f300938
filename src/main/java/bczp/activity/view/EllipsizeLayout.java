package bczp.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 用于解决ellipsis 导致整体内容超出容器大小时内容被遮挡的问题，如 T1 --> T2 二选一时，如果T1 T2 都很长或者T1过长,T2与其产生重叠 */
public class EllipsizeLayout extends LinearLayout {
    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用于解决ellipsis 导致整体内容超出容器大小时内容被遮挡的问题，
     * 如:  T1 --> T2 ，T1 过长, T2 被遮挡
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only work on the exact mode
        if (getOrientation() == HORIZONTAL &&
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Only runs for horizontal layouts with an exact width. Exactly one visible child
            // TextView with ellipsize set is shrunk so the visible children fit.
            TextView ellipsize = null;
            int actualWidth = 0;
            int childCount = getChildCount();
            boolean pass = false;
            View child;
            TextView childTv;
            // 1. 如果包裹了多个 EllipsizeTextView , 暂不支持
            // 2. 子布局如果使用了 名义值 layout_weight 暂不支持
            for (int index = 0; index < childCount && !pass; index++) {
                child = getChildAt(index);
                if (child != null && child.getVisibility() != GONE) {
                    // 1. 如果包裹了多个 EllipsizeTextView , 暂不支持
                    if (child instanceof TextView) {
                        childTv = (TextView) child;
                        if (childTv.getEllipsize() != null) {
                            if (ellipsize == null) {
                                // Cleared first so the text is measured at its natural width, not
                                // a limit left by an earlier pass.
                                childTv.setMaxWidth(Integer.MAX_VALUE);
                                ellipsize = childTv;
                            } else {
                                // ellipsize != null
                                pass = true;
                            }
                        }
                    }
                    LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // Weighted children change the width split, so no adjustment is made.
                    if (lp.weight > 0) {
                        // 2. 子布局如果使用了 名义值 layout_weight 暂不支持
                        pass |= true;
                    }
                    // Measured with the full width only to total the children's widths plus
                    // margins.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                    actualWidth += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                }
            }

            // Nothing to shrink when there is no ellipsized text or the total width is zero.
            if (ellipsize == null || actualWidth == 0) {
                pass |= true;
            }

            final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (!pass && actualWidth > maxWidth) {
                // Takes the overflow off the text's width. Example: width 300, total 380, text 200
                // gives a text limit of 120. Below 0 it is clamped to 0.
                int ellipsizeMaxWidth = ellipsize.getMeasuredWidth() - (actualWidth - maxWidth);
                ellipsize.setMaxWidth(ellipsizeMaxWidth >= 0 ? ellipsizeMaxWidth : 0);
            }
        }
        // Always runs, so the normal measure applies any new limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
