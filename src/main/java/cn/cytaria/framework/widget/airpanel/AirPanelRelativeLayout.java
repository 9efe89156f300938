/*
 * Panel that is shown by becoming visible on openPanel and taken out of the layout with GONE on
 * closePanel.
 */
package cn.cytaria.framework.widget.airpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 作为 AirPanel.Sub 的面板：打开时显示，关闭时隐藏。
 */
public class AirPanelRelativeLayout extends RelativeLayout implements AirPanel.Sub {

    public AirPanelRelativeLayout(Context context) {
        super(context);
    }

    public AirPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void openPanel() {
        setVisibility(VISIBLE);
    }

    @Override
    public void closePanel() {
        // GONE rather than INVISIBLE, so the closed panel takes no space in its parent.
        setVisibility(GONE);
    }
}
