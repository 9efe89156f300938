/*
 * A confirm dialog whose text and two button labels are filled from string resources in the
 * constructor; everything else comes from AppBaseConfirmDialog.
 */
package bczp.activity.view;

import android.content.Context;

import bczp.activity.R;

import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

/**
 * 退出应用确认：左"退出"，右"再看看"（setOnBtnClickL 的顺序同此）。
 */
public class AppExitDialog extends AppBaseConfirmDialog {

    public AppExitDialog(Context context) {
        super(context);
        content(context.getString(R.string.web_exit_content));
        btnText(context.getString(R.string.web_exit_quit), context.getString(R.string.web_exit_stay));
    }
}
