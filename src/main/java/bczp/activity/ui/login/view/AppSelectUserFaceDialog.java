/*
 * Passes the menu items and animate view straight to IOSActionMenuDialog and adds no behaviour of
 * its own.
 */
package bczp.activity.ui.login.view;

import android.content.Context;
import android.view.View;

import cn.cytaria.framework.widget.tip.dialog.IOSActionMenuDialog;

/** The avatar source menu (拍照 / 从相册中选择 / 默认头像). */
public class AppSelectUserFaceDialog extends IOSActionMenuDialog {

    public AppSelectUserFaceDialog(Context context, String[] items, View animateView) {
        super(context, items, animateView);
    }
}
