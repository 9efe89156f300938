/*
 * Draws an unread-count badge as a fully rounded red label with white 10sp centered text. The
 * constructor fixes the look once, and setMsgCount or showDot then switch between a number, a bare
 * dot or hiding the view.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读数角标：红底白字的圆角标签；没有文字时是一个小红点。
 */
public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFF43530"));
        bg.setCornerRadius(100);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // 4dp converted to pixels, for example 12px at density 3; it is the side padding and,
        // doubled, the smallest size of the badge.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        // With empty text the view falls back to these pad*2 minimums (8dp square), and the
        // rounded background turns that square into the dot used by showDot.
        setMinWidth(pad * 2);
        setMinHeight(pad * 2);
    }

    /**
     * 显示数字（大于 99 显示 99+），0 或更小时隐藏。
     */
    public void setMsgCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        // Counts are capped for display only: 5 shows "5", 120 shows "99+".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }

    /**
     * 只显示小红点
     */
    public void showDot() {
        setText("");
        setVisibility(VISIBLE);
    }
}
