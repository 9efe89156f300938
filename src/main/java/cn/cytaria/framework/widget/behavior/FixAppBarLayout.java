/*
 * Material AppBarLayout subclass that adds no state or logic; both constructors pass straight to
 * the parent, so it inflates from XML like the base class.
 */
package cn.cytaria.framework.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 页面中使用的 AppBarLayout
 */
public class FixAppBarLayout extends AppBarLayout {
    public FixAppBarLayout(Context context) {
        super(context);
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
