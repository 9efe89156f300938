package bczp.activity.ui.tim.view;

import android.content.Context;

import cn.cytaria.framework.widget.tip.dialog.AppBaseEditDialog;

/**
 * Asks for the WeChat id to exchange, filled with the one used last.
 */
public class TIMWeiChatEditTextDialog extends AppBaseEditDialog {
    public TIMWeiChatEditTextDialog(Context context) {
        super(context);
    }
}
