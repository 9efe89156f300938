package bczp.activity.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between RecyclerView items. Grid form (space, spanCount): the same space between
 * columns and below each row. List form (horizontal, top, bottom, includeFirstTop): each item
 * gets horizontal side margins and a bottom margin; the first item also gets the top margin when
 * includeFirstTop is set.
 */
public class AppRvSpaceDecorator extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mTop;
    private final int mBottom;
    private final boolean mIncludeFirstTop;
    private final int mSpanCount;

    public AppRvSpaceDecorator(int space, int spanCount) {
        this(space, 0, space, false, spanCount);
    }

    public AppRvSpaceDecorator(int horizontal, int top, int bottom, boolean includeFirstTop) {
        this(horizontal, top, bottom, includeFirstTop, 0);
    }

    private AppRvSpaceDecorator(int horizontal, int top, int bottom, boolean includeFirstTop, int spanCount) {
        mHorizontal = horizontal;
        mTop = top;
        mBottom = bottom;
        mIncludeFirstTop = includeFirstTop;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mSpanCount > 0) {
            int column = position % mSpanCount;
            outRect.left = column * mHorizontal / mSpanCount;
            outRect.right = mHorizontal - (column + 1) * mHorizontal / mSpanCount;
            outRect.bottom = mBottom;
            return;
        }
        outRect.left = mHorizontal;
        outRect.right = mHorizontal;
        outRect.bottom = mBottom;
        outRect.top = position == 0 && mIncludeFirstTop ? mTop : 0;
    }
}
