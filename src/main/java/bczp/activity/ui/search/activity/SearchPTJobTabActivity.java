/*
 * Opens the part-time job search screen. show packs EmpRequestParams into the intent extras, and
 * BaseDetailActivity hosts the fragment that getFragment builds from mBundle.
 */
package bczp.activity.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.EmpRequestParams;

public class SearchPTJobTabActivity extends BaseDetailActivity {
    /**
     * Extra key for the params, built the same way as in SearchJobTabActivity.
     */
    public static final String ARGUMENT_CLASS_EMPREQUESTPARAMS = EmpRequestParams.class.getCanonicalName();

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    public static void show(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, SearchPTJobTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        intent.putExtras(bundle);

        context.startActivity(intent);

    }

    @Override
    public Fragment getFragment() {
        // Builds a new fragment on each call, passing mBundle.
        return SearchPTJobTabFragment.newInstance(mBundle);
    }
}
