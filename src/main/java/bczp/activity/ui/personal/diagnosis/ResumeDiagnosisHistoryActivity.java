/*
 * Hosts ResumeDiagnosisHistoryFragment as a page with the FULLDARK status bar style; show starts
 * it from a Context with a plain Intent, and the base class places the fragment returned by
 * getFragment.
 */
package bczp.activity.ui.personal.diagnosis;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;

import cn.cytaria.framework.base.BaseActivity;

public class ResumeDiagnosisHistoryActivity extends BaseDetailActivity {

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    public static void show(Context context){
        Intent intent = new Intent(context,ResumeDiagnosisHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return ResumeDiagnosisHistoryFragment.newInstance();
    }
}
