/*
 * A NestedScrollView subclass that adds no behavior of its own; the two constructors cover
 * creation in code and XML inflation.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 应用内使用的 NestedScrollView
 */
public class AppNestedScrollView extends NestedScrollView {
    public AppNestedScrollView(Context context) {
        super(context);
    }

    public AppNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
