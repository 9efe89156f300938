/*
 * RecyclerView decoration that gives every item fixed left, top and right offsets and no bottom
 * offset, optionally skipping the top offset of the first item.
 */
package cn.cytaria.framework.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：左 left、上 top、右 right 像素；includeFirst 为 false 时第一项上方不留间距。
 */
public class RvItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean mIncludeFirst;
    private final int mLeft;
    private final int mTop;
    private final int mRight;

    public RvItemDecoration(boolean includeFirst, int left, int top, int right) {
        mIncludeFirst = includeFirst;
        mLeft = left;
        mTop = top;
        mRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Space comes only from each item's top offset; with includeFirst false and top 16, item 0
        // gets 0 on top and every later item gets 16.
        outRect.set(mLeft, position == 0 && !mIncludeFirst ? 0 : mTop, mRight, 0);
    }
}
