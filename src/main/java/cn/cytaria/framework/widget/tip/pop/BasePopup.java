/*
 * Base for popups. The constructor makes every popup full-width, content-height, focusable and
 * closable by outside touches, on a transparent background. Both show overrides call prepare
 * first, which builds the content on the first show only and then runs setUiBeforShow every time.
 */
package cn.cytaria.framework.widget.tip.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗基类：第一次显示时用 onCreatePopupView 建立内容，每次显示前调用 setUiBeforShow。
 */
public abstract class BasePopup<T extends BasePopup<T>> extends PopupWindow {
    protected Context mContext;
    private boolean mCreated;

    public BasePopup(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    private void prepare() {
        // mCreated makes onCreatePopupView run once per popup; later shows reuse the same content
        // view.
        if (!mCreated) {
            mCreated = true;
            setContentView(onCreatePopupView());
        }
        setUiBeforShow();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        prepare();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        prepare();
        super.showAtLocation(parent, gravity, x, y);
    }
}
