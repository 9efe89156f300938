/*
 * Hosts the company search list for the currently selected city. initView seeds the search
 * parameters with that city's code and name and sets the title before the base setup runs. The
 * parameters are then exposed and replaced through the OnSubTabRefresh methods.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.search.fragment.SearchEntListFragment;

import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.EmpRequestParams;

/**
 * 名企招聘：所选城市里在招的公司（公司搜索结果列表的宿主）。
 */
public class ListedCompaniesActivity extends BaseDetailActivity implements OnSubTabRefresh {

    public static void show(Context context) {
        Intent intent = new Intent(context, ListedCompaniesActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EmpRequestParams mEmpRequestParams;

    @Override
    protected void initView() {
        // Filled before super.initView, so anything the base setup triggers already sees the city
        // parameters.
        mEmpRequestParams = new EmpRequestParams();
        mEmpRequestParams.setWorkCity(AppConfig.getSelectCityCode());
        mEmpRequestParams.setWorkCityName(AppConfig.getSelectCityName());
        setTitle(getString(R.string.search_listed_companies_title, AppConfig.getSelectCityName()));
        super.initView();
    }

    @Override
    public Fragment getFragment() {
        return SearchEntListFragment.newInstance();
    }

    @Override
    public EmpRequestParams getEmpRequestParams() {
        return mEmpRequestParams;
    }

    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {
        // Replaces the whole reference, so later getEmpRequestParams calls return the caller's
        // object.
        mEmpRequestParams = empRequestParams;
    }
}
