/*
 * LinearLayout that acts as the panel host by passing every Boss call to a Helper bound to itself,
 * so the keyboard watching and panel switching apply to this layout and its direct children.
 */
package cn.cytaria.framework.widget.airpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 作为 AirPanel.Boss 的 LinearLayout
 */
public class AirPanelLinearLayout extends LinearLayout implements AirPanel.Boss {
    private final AirPanel.Helper mHelper;

    public AirPanelLinearLayout(Context context) {
        this(context, null);
    }

    public AirPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Helper registers its layout listener on this view here, so keyboard tracking starts
        // from construction.
        mHelper = new AirPanel.Helper(this);
    }

    @Override
    public void setup(AirPanel.PanelListener listener) {
        mHelper.setup(listener);
    }

    @Override
    public void setOnStateChangedListener(AirPanel.OnStateChangedListener listener) {
        mHelper.setOnStateChangedListener(listener);
    }

    @Override
    public boolean isOpen() {
        return mHelper.isOpen();
    }

    @Override
    public void openPanel() {
        mHelper.openPanel();
    }

    @Override
    public void closePanel() {
        mHelper.closePanel();
    }
}
