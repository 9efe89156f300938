/*
 * Gives every RecyclerView item the same margin of space pixels on each side, so neighbouring
 * items sit 2 × space apart while outer edges get space.
 */
package cn.cytaria.framework.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出 space 像素的间距。
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridSpacingDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
