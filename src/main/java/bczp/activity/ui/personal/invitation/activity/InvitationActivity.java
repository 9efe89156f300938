package bczp.activity.ui.personal.invitation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.ui.personal.PersonalPlainActivity;

/** 面试邀请: opened from the personal centre; the plainest form of the page. */
public class InvitationActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
