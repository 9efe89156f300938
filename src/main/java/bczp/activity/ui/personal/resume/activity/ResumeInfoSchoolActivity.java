/*
 * Hosts the school search fragment and is started for a result from a fragment. No extras go in;
 * the chosen school comes back under ARGUMENT_STRING_SCHOOL_NAME.
 */
package bczp.activity.ui.personal.resume.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.personal.resume.fragment.ResumeInfoSchoolFragment;

/**
 * 选择学校（ResumeInfoSchoolFragment 的宿主）；结果以 {@link #ARGUMENT_STRING_SCHOOL_NAME} 返回。
 */
public class ResumeInfoSchoolActivity extends BaseDetailActivity {

    public static final String ARGUMENT_STRING_SCHOOL_NAME = "school_name";

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ResumeInfoSchoolActivity.class), requestCode);
    }

    @Override
    public Fragment getFragment() {
        return ResumeInfoSchoolFragment.newInstance();
    }
}
