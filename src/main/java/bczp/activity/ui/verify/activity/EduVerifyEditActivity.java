/*
 * Host screen that opens EduVerifyEditFragment for one education record passed in the intent.
 */
package bczp.activity.ui.verify.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.verify.bean.EduVerificationInfo;
import bczp.activity.ui.verify.fragment.EduVerifyEditFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/** 学历认证 (EduVerifyEditFragment 的宿主): a record with no id is added, else edited. */
public class EduVerifyEditActivity extends BaseDetailActivity {
    public static final String ARGUMENT_CLASS_EDUVERIFICATION = "edu_verification";

    public static void show(Context context, EduVerificationInfo.EduVerify verify) {
        Intent intent = new Intent(context, EduVerifyEditActivity.class);
        // Stored as a Serializable extra; this works because EduVerify implements Serializable.
        intent.putExtra(ARGUMENT_CLASS_EDUVERIFICATION, verify);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // Hands the whole extras bundle to the fragment, so the record arrives there under
        // ARGUMENT_CLASS_EDUVERIFICATION.
        return EduVerifyEditFragment.newInstance(getIntent().getExtras());
    }
}
