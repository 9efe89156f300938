/*
 * Keeps at most one progress dialog in a static field: showing one first dismisses and drops any
 * old one, and dismissing when none is held does nothing.
 */
package bczp.activity.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time, shown over an activity while a request runs.
 */
public class ShowUtils {

    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        // A null or finishing activity gets no dialog, and the field stays null because the old
        // dialog was already dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sProgressDialog = new ProgressDialog(activity);
        sProgressDialog.setMessage("请稍候...");
        // Not cancelable, so it stays up until dismissProgressDialog is called.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                sProgressDialog.dismiss();
            }
            sProgressDialog = null;
        }
    }
}
