/*
 * Shows a small dialog that lists the server's preset avatars as numbered text rows. Tapping a row
 * sends that avatar's URL and file name to the registered listener, if there is one, and closes
 * the dialog.
 */
package bczp.activity.ui.login.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.AppConfig;

/**
 * The preset avatars: picking one hands its URL and file name to the listener and closes.
 */
public class AccountAvatarDialog extends Dialog {
    /** The server's preset avatar files. */
    public static final String[] AVATAR_NAMES = {"jw_avatar_1.png", "jw_avatar_2.png", "jw_avatar_3.png", "jw_avatar_4.png"};

    public interface onAccountAvatarClickLisenster {
        void lisenter(String logoUrl, String logoName);
    }

    private onAccountAvatarClickLisenster mListener;

    public AccountAvatarDialog(Context context) {
        super(context);
        setTitle("默认头像");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // One row per entry in AVATAR_NAMES, numbered from 1. Adding a file name to the array adds
        // a row without any other change.
        for (int i = 0; i < AVATAR_NAMES.length; i++) {
            final String name = AVATAR_NAMES[i];
            TextView item = new TextView(context);
            item.setPadding(48, 32, 48, 32);
            item.setText("头像 " + (i + 1));
            // The URL is AppConfig.BASE_URL followed by "/avatar/" and the file name. For the
            // second row that gives BASE_URL + "/avatar/jw_avatar_2.png" together with the name
            // jw_avatar_2.png.
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.lisenter(AppConfig.BASE_URL + "/avatar/" + name, name);
                }
                // The dialog closes even when no listener is set, so a tap never leaves it open.
                dismiss();
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setOnAccountAvatarClickLisenster(onAccountAvatarClickLisenster listener) {
        mListener = listener;
    }
}
