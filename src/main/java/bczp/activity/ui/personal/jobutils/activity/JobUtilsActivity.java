package bczp.activity.ui.personal.jobutils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 求职工具: opened from the personal centre; the plainest form of the page. */
public class JobUtilsActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, JobUtilsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
