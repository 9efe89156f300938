package bczp.activity.ui.personal.attention.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 我的关注: opened from the personal centre; the plainest form of the page. */
public class AttentionActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AttentionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
