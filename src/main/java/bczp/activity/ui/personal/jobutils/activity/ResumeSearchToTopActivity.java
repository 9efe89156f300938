package bczp.activity.ui.personal.jobutils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 简历置顶: opened from the personal centre; the plainest form of the page. */
public class ResumeSearchToTopActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, ResumeSearchToTopActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
