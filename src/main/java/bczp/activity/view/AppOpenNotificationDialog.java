/*
 * Shows a dialog with one action row; tapping the row opens the system notification settings
 * screen for this app and then closes the dialog. onCreateView inflates the layout and
 * onViewCreated binds the row field. setUiBeforShow then attaches the click handler to that field,
 * so it depends on the binding having run first.
 */
package bczp.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import bczp.activity.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cytaria.framework.widget.tip.dialog.BaseDialog;

public class AppOpenNotificationDialog extends BaseDialog<AppOpenNotificationDialog> {
    @BindView(R.id.ll_action_jump_open_notification)
    LinearLayout mLLActionJumpOpenNotification;

    public AppOpenNotificationDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.app_open_notification_dialog, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Fills mLLActionJumpOpenNotification from the inflated view; without this the field stays
        // null when setUiBeforShow uses it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setUiBeforShow() {
        mLLActionJumpOpenNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    // From API 26 the package is passed through the platform extra; older releases
                    // read separate package and uid extras instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", mContext.getPackageName());
                    } else {
                        //8.0 以下的版本使用 app_package 和 app_uid
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", mContext.getPackageName());
                        intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                    }
                    // If no activity handles the intent, startActivity throws; the catch only logs
                    // it.
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the settings screen opened.
                dismiss();
            }
        });
    }
}
