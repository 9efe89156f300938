// Stand-in for ViewPagerBottomSheet (not served): on a page change the sheet is laid out again, so its behaviour
// looks again for the scrolling view (Material's own search, first found in the sheet).
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View sheet = viewPager;
                ViewParent parent = viewPager.getParent();
                while (parent instanceof View) {
                    if (parent.getParent() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                        sheet = (View) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
                sheet.requestLayout();
            }
        });
    }
}
