/*
 * Runs the second step of resume completion, education history. show serializes the RegisterInfo
 * under its class's canonical name and starts the step for a result, so the calling fragment
 * receives the outcome in onActivityResult with the given requestCode. PerfectResumeStep3Activity
 * reuses this launch path, this key and this status bar style.
 */
package bczp.activity.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.fragment.PerfectResumeStepFragment2;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 完善简历 Step 2（教育经历）：PerfectResumeStepFragment2 的宿主。
 */
public class PerfectResumeStep2Activity extends BaseDetailActivity {

    /**
     * Resolves to "bczp.activity.ui.login.data.RegisterInfo". SelectRegisterChannelActivity stores
     * its RegisterInfo under the same key.
     */
    public static final String ARGUMENT_CLASS_REGISTERINFO = RegisterInfo.class.getCanonicalName();

    public static void show(Fragment fragment, int requestCode, RegisterInfo info) {
        show(fragment, requestCode, info, PerfectResumeStep2Activity.class);
    }

    /**
     * This package-private overload takes the activity class, so a subclass opens itself with the
     * same bundle layout.
     */
    static void show(Fragment fragment, int requestCode, RegisterInfo info, Class<? extends PerfectResumeStep2Activity> step) {
        Intent intent = new Intent(fragment.getContext(), step);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_REGISTERINFO, info);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        // An empty Bundle is passed when mBundle is null, so the fragment never gets null
        // arguments.
        return PerfectResumeStepFragment2.newInstance(mBundle == null ? new Bundle() : mBundle);
    }
}
