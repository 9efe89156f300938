/*
 * A TextView whose left compound drawable can be swapped in code while the top, right and bottom
 * drawables stay in place.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可在代码中设置左侧图标的 TextView。
 */
public class DrawableStateTextView extends AppCompatTextView {
    public DrawableStateTextView(Context context) {
        super(context);
    }

    public DrawableStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 左侧图标（按其固有大小），null 去掉图标。
     */
    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its intrinsic size first; unset bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The current drawables are read so that only the left slot changes.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(drawable, d[1], d[2], d[3]);
    }
}
