/*
 * Hosts ResumeFileListFragment in a detail screen, opened either plainly or for a result with an
 * isCheck flag. The show methods put extras on the intent, and getFragment passes mBundle to the
 * fragment.
 */
package bczp.activity.ui.personal.resume.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.personal.resume.fragment.ResumeFileListFragment;

import cn.cytaria.framework.base.BaseActivity;

public class ResumeFileListActivity extends BaseDetailActivity {
    public ResumeFileListActivity() {
    }

    /**
     * The key string is derived from ResumeAttach's canonical class name.
     */
    public static final String ARGUMENT_CLASS_RESUMEATTACH = ResumeAttach.class.getCanonicalName();
    public static final String ARGUMENT_BOOLEAN_ISCHECK = "isCheck";

    /**
     * Opens without extras and not for a result, so the fragment gets no isCheck flag.
     */
    public static void show(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ResumeFileListActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Started from the fragment, so the result comes back to that fragment's onActivityResult with
     * requestCode.
     */
    public static void show(Fragment fragment, int requestCode, boolean isCheck) {
        Intent intent = new Intent(fragment.getContext(), ResumeFileListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENT_BOOLEAN_ISCHECK, isCheck);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return ResumeFileListFragment.newInstance(mBundle);
    }
}
