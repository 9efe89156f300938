/*
 * Adds only a static launcher to ResumeEditActivity and inherits all its editing behavior. A
 * non-Activity context gets FLAG_ACTIVITY_NEW_TASK, as Android requires for startActivity.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 简历管理：我的在线简历（ResumeEditActivity）的入口，打开第一份简历
 */
public class ResumeManageActivity1 extends ResumeEditActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, ResumeManageActivity1.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
