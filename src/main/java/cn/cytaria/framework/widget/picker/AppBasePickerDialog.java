/*
 * Base for bottom-sheet wheel pickers. showCustom builds, in code, a white panel with a
 * cancel/confirm bar above a horizontal row that subclasses fill with NumberPicker wheels.
 * Subclasses implement buildWheels, which runs inside showCustom once mWheels exists, and
 * onConfirm, which runs just before the dialog is dismissed. The window then docks at the bottom
 * of the screen at full width.
 */
package cn.cytaria.framework.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.cytaria.framework.R;

/**
 * 底部滚轮选择对话框的外壳：上方"取消"/"确定"，下方放若干 NumberPicker。
 */
abstract class AppBasePickerDialog extends Dialog {
    protected final Context mContext;
    /**
     * Null until showCustom creates it, so addWheel works only from buildWheels or later.
     */
    protected LinearLayout mWheels;

    AppBasePickerDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 建立滚轮（加入 mWheels）
     */
    protected abstract void buildWheels();

    /**
     * 点"确定"
     */
    protected abstract void onConfirm();

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(mContext);
        // Blocking descendant focus stops the wheel's inner text field from taking focus and
        // bringing up the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Wrapping is off, so the first and last items are hard ends.
        picker.setWrapSelectorWheel(false);
        // Width 0 with weight 1 gives every wheel an equal share of the row.
        mWheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 在底部显示
     */
    public void showCustom() {
        // Fourteen dp in pixels, used as the padding around both bar buttons.
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(mContext);
        TextView cancel = new TextView(mContext);
        cancel.setText(R.string.framework_cancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = new TextView(mContext);
        confirm.setText(R.string.framework_confirm);
        confirm.setTextColor(mContext.getResources().getColor(R.color.framework_primary));
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setGravity(Gravity.END);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the selection first and then closes; cancel only closes and
                // never calls onConfirm.
                onConfirm();
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        mWheels = new LinearLayout(mContext);
        root.addView(mWheels);
        // buildWheels runs after mWheels is attached to root and before setContentView, so wheels
        // are in place when the content is set.
        buildWheels();
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and a full-width layout make the
            // panel sit flush against the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }
}
