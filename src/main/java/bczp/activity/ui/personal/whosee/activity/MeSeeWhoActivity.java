package bczp.activity.ui.personal.whosee.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 我看过的: opened from the personal centre; the plainest form of the page. */
public class MeSeeWhoActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, MeSeeWhoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
