/*
 * Starts the screens of the resume-completion steps and hosts the first of them. The step-number
 * show() maps a number to one of the step activities. The RegisterInfo variant opens step one with
 * that object in its extras, and getFragment passes mBundle to the first-step fragment under a
 * dark full status bar.
 */
package bczp.activity.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.fragment.PerfectResumeStepFragment1;

import cn.cytaria.framework.base.BaseDetailActivity;

public class PerfectResumeStep1Activity extends BaseDetailActivity {

    /**
     * Maps step 0, 1 and 2 to the Step1, Step2 and Step3 activities, and any other value starts
     * nothing. NEW_TASK lets a context that is not an activity start them, and CLEAR_TOP removes
     * activities above an existing instance of the target.
     */
    public static void show(Context context, int step) {
        if (step == 0) {
            Intent intent = new Intent(context, PerfectResumeStep1Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        if (step == 1) {
            Intent intent = new Intent(context, PerfectResumeStep2Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        if (step == 2) {
            Intent intent = new Intent(context, PerfectResumeStep3Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    /**
     * Opens step one with the RegisterInfo serialized under its class's canonical name, so whoever
     * reads it back must use that same key.
     */
    public static void show(Context context, RegisterInfo info) {
        Intent intent = new Intent(context, PerfectResumeStep1Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RegisterInfo.class.getCanonicalName(), info);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return PerfectResumeStepFragment1.newInstance(mBundle);
    }
}
