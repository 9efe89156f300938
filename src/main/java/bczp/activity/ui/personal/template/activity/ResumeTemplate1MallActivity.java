package bczp.activity.ui.personal.template.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 简历模板: opened from the personal centre; the plainest form of the page. */
public class ResumeTemplate1MallActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, ResumeTemplate1MallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
