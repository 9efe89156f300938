package bczp.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 微信通知: opened from the personal centre; the plainest form of the page. */
public class AppWeixinNotificationActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AppWeixinNotificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
