/*
 * Hosts the self-assessment editing fragment. The caller puts a Resume in as a serializable extra,
 * and getFragment passes mBundle on to the fragment, or an empty Bundle when mBundle is null, so
 * the fragment never gets a null argument bundle.
 */
package bczp.activity.ui.personal.resume.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.fragment.ResumeInfoSelfAssessmenModifyFragment;

/**
 * 自我评价（ResumeInfoSelfAssessmenModifyFragment 的宿主）
 */
public class ResumeInfoSelfAssessmenModifyActivity extends BaseDetailActivity {

    /**
     * The extra key is the Resume canonical class name; the writer and the reader of the extra
     * must use this same constant.
     */
    public static final String ARGUMENT_CLASS_RESUME = Resume.class.getCanonicalName();

    public static void show(Fragment fragment, int requestCode, Resume resume) {
        Intent intent = new Intent(fragment.getContext(), ResumeInfoSelfAssessmenModifyActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RESUME, resume);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Fragment getFragment() {
        return ResumeInfoSelfAssessmenModifyFragment.newInstance(mBundle == null ? new Bundle() : mBundle);
    }
}
