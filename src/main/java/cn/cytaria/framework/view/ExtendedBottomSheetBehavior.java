/*
 * A BottomSheetBehavior whose half-expanded position can be set as a pixel distance from the top
 * of the screen. from finds or installs this behavior on a CoordinatorLayout child. setHalfOffset
 * turns the distance into the ratio the base class expects.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BottomSheetBehavior，另可用离屏幕顶部的距离设置半展开位置（setHalfOffset）。
 */
public class ExtendedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ExtendedBottomSheetBehavior() {
    }

    public ExtendedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取 view 的 behavior；它不是本类时换成本类。view 须是 CoordinatorLayout 的子 View。
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ExtendedBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Throws IllegalArgumentException when the view's layout params are not CoordinatorLayout
        // params, that is, when the view is not a CoordinatorLayout child.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (lp.getBehavior() instanceof ExtendedBottomSheetBehavior) {
            return (ExtendedBottomSheetBehavior<V>) lp.getBehavior();
        }
        // Any other behavior, including a plain BottomSheetBehavior set in XML, is replaced by a
        // new instance with default settings.
        ExtendedBottomSheetBehavior<V> behavior = new ExtendedBottomSheetBehavior<>();
        lp.setBehavior(behavior);
        return behavior;
    }

    /**
     * 半展开时面板顶部离屏幕顶部 offset 像素。
     */
    public void setHalfOffset(int offset) {
        float screen = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
        // The ratio is the share of the screen height left below the offset: a 2000 px screen with
        // offset 500 gives 0.75. A zero screen height falls back to 0.5. The height is the whole
        // display from Resources.getSystem, not the parent view.
        float ratio = screen > 0 ? 1f - offset / screen : 0.5f;
        // Clamped to 0.01–0.99 because setHalfExpandedRatio rejects 0 and 1; an offset beyond the
        // screen height gives a negative ratio and ends at 0.01.
        setHalfExpandedRatio(Math.max(0.01f, Math.min(0.99f, ratio)));
    }
}
