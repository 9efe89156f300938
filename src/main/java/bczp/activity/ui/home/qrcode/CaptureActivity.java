package bczp.activity.ui.home.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 扫一扫: opened from the personal centre; the plainest form of the page. */
public class CaptureActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
