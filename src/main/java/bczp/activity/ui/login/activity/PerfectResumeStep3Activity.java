/*
 * Runs the third step of resume completion, work history. It keeps Step 2's launch path, extra key
 * and status bar style and swaps in PerfectResumeStepFragment3.
 */
package bczp.activity.ui.login.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.fragment.PerfectResumeStepFragment3;

/**
 * 完善简历 Step 3（工作经历）：PerfectResumeStepFragment3 的宿主，其余同 Step 2。
 */
public class PerfectResumeStep3Activity extends PerfectResumeStep2Activity {

    public static void show(Fragment fragment, int requestCode, RegisterInfo info) {
        // Passing its own class makes the shared launcher open Step 3 rather than Step 2.
        show(fragment, requestCode, info, PerfectResumeStep3Activity.class);
    }

    @Override
    public Fragment getFragment() {
        return PerfectResumeStepFragment3.newInstance(mBundle == null ? new Bundle() : mBundle);
    }
}
