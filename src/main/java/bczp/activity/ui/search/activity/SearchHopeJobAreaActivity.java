/*
 * Hosts the district and hot-location picker fragment for a search, started for a result from an
 * Activity or a Fragment. The current search conditions come in under the shared parameter key and
 * are handed to the fragment's arguments unchanged.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.search.fragment.SearchHopeJobAreaFragment;

import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.EmpRequestParams;

/**
 * 区县与热门地点选择（SearchHopeJobAreaFragment 的宿主），选定后返回搜索条件。
 */
public class SearchHopeJobAreaActivity extends BaseDetailActivity {

    public static void show(Activity activity, int requestCode, EmpRequestParams empRequestParams) {
        activity.startActivityForResult(intent(activity, empRequestParams), requestCode);
    }

    public static void show(Fragment fragment, int requestCode, EmpRequestParams empRequestParams) {
        // Uses the fragment's own startActivityForResult, so the answer goes back to that
        // fragment's onActivityResult with the given request code.
        fragment.startActivityForResult(intent(fragment.getContext(), empRequestParams), requestCode);
    }

    private static Intent intent(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, SearchHopeJobAreaActivity.class);
        intent.putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        return intent;
    }

    @Override
    public Fragment getFragment() {
        Bundle args = new Bundle();
        // Copies the extra as it is, so a missing extra reaches the fragment as null.
        args.putSerializable(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS,
                getIntent().getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS));
        return SearchHopeJobAreaFragment.newInstance(args);
    }
}
