package bczp.activity.ui.personal.question.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 我的提问: opened from the personal centre; the plainest form of the page. */
public class MyEntQuestionListActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, MyEntQuestionListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
