/*
 * Thin subclass of the FlycoTabLayout sliding tab strip that only forwards the two view
 * constructors, so it works both when built in code and when inflated from an XML layout.
 */
package cn.cytaria.framework.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 与 ViewPager 联动的滑动 tab 栏（FlycoTabLayout 的 SlidingTabLayout）。
 */
public class AppSlidingTabLayout extends SlidingTabLayout {
    public AppSlidingTabLayout(Context context) {
        super(context);
    }

    public AppSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
