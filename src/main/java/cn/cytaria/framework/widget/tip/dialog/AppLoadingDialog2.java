/*
 * Loading dialog whose constructor builds its whole view in code: a vertical, centred stack of a
 * spinner and a loading text on the framework dialog background drawable. The window background is
 * made transparent so only that drawable shows.
 */
package cn.cytaria.framework.widget.tip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cytaria.framework.R;

/**
 * 请求中的加载对话框：转圈加"加载中…"。
 */
public class AppLoadingDialog2 extends Dialog {

    public AppLoadingDialog2(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels; at density 3 each side gets 60 px of padding.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundResource(R.drawable.framework_dialog_bg);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.framework_page_loading);
        text.setTextColor(context.getResources().getColor(R.color.framework_title_text));
        layout.addView(text);
        setContentView(layout);
        // getWindow() is checked for null before the background is replaced.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
