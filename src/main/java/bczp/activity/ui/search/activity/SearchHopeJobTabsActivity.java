/*
 * Hosts the city job list for one set of search conditions and holds those conditions for the
 * pages inside it. The conditions come from the launch extra, or start empty, and are exposed and
 * replaced through OnSubTabRefresh. The title shows the chosen job category names, or the keyword
 * when those are empty.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.search.fragment.SearchResultCityListFragment;

import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.utils.AppTextHelper;

/**
 * 一个求职意向的职位列表（城市职位列表的宿主）；其 ARGUMENT_CLASS_EMPREQUESTPARAMS 是各搜索页之间传递搜索条件的键。
 */
public class SearchHopeJobTabsActivity extends BaseDetailActivity implements OnSubTabRefresh {

    /**
     * The key is the canonical class name of EmpRequestParams. The area, distance and result pages
     * use the same key for their extras and results.
     */
    public static final String ARGUMENT_CLASS_EMPREQUESTPARAMS = EmpRequestParams.class.getCanonicalName();

    public static void show(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, SearchHopeJobTabsActivity.class);
        intent.putExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EmpRequestParams mEmpRequestParams;

    @Override
    protected void initView() {
        // Read before super.initView, so the title and parameters exist before the base setup
        // runs.
        mEmpRequestParams = (EmpRequestParams) getIntent().getSerializableExtra(ARGUMENT_CLASS_EMPREQUESTPARAMS);
        if (mEmpRequestParams == null) {
            mEmpRequestParams = new EmpRequestParams();
        }
        setTitle(AppTextHelper.isNoEmpty(mEmpRequestParams.getJobCategoryNames())
                ? mEmpRequestParams.getJobCategoryNames() : mEmpRequestParams.getKeyWord());
        super.initView();
    }

    @Override
    public Fragment getFragment() {
        return SearchResultCityListFragment.newInstance();
    }

    @Override
    public EmpRequestParams getEmpRequestParams() {
        return mEmpRequestParams;
    }

    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {
        mEmpRequestParams = empRequestParams;
    }
}
