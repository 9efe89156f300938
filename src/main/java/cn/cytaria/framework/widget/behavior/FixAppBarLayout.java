package cn.cytaria.framework.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar of collapsing list screens (course home); the material AppBarLayout as it is.
 */
public class FixAppBarLayout extends AppBarLayout {

    public FixAppBarLayout(Context context) {
        super(context);
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
