/*
 * Starts the resume detail page with its request parameters under a class-name key, and hosts
 * ResumeDetailNewFragment built from the page's bundle.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.personal.resume.bean.ResumeDetailRequestParams;
import bczp.activity.ui.personal.resume.fragment.ResumeDetailNewFragment;

/**
 * 简历详情（ResumeDetailNewFragment 的宿主）
 */
public class ResumeDetailActivity extends BaseDetailActivity {

    /**
     * The key is ResumeDetailRequestParams' canonical name; anything reading the parameters must
     * use this constant.
     */
    public static final String ARGUMENT_CLASS_RESUME_DETAIL_REQUEST_PARAMS = ResumeDetailRequestParams.class.getCanonicalName();

    public static void show(Context context, ResumeDetailRequestParams params) {
        Intent intent = new Intent(context, ResumeDetailActivity.class);
        intent.putExtra(ARGUMENT_CLASS_RESUME_DETAIL_REQUEST_PARAMS, params);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // A null mBundle is replaced by a new empty Bundle, so the fragment factory never receives
        // null.
        return ResumeDetailNewFragment.newInstance(mBundle == null ? new Bundle() : mBundle);
    }
}
