/*
 * Starts the 短信通知 page, a PersonalPlainActivity with nothing added. show() adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package bczp.activity.ui.personal.jobutils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 短信通知: the plainest form of the page. */
public class SMSNotifyActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, SMSNotifyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
