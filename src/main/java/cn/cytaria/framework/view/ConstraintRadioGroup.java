/*
 * A ConstraintLayout whose direct children act as a single-choice group. After inflation each
 * child gets a click listener that calls check. check marks the clicked child selected, clears
 * selection on every other child, and then tells the listener.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 单选组：点击某个子 View 时把它设为 selected、其它子 View 取消 selected，并回调其 id。
 */
public class ConstraintRadioGroup extends ConstraintLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int checkedId);
    }

    private OnItemClickListener mListener;

    public ConstraintRadioGroup(Context context) {
        super(context);
    }

    public ConstraintRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCheckListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation finishes take part; views added later get no
        // listener, and any click listener a child already had is replaced.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(v);
                }
            });
        }
    }

    private void check(View checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == checked);
        }
        if (mListener != null) {
            // The id is the child's own view id, which is View.NO_ID for a child without one.
            mListener.onItemClick(checked, checked.getId());
        }
    }
}
