/*
 * Hosts a web view fragment that loads the web site's salary page for the currently selected city.
 * getFragment builds the web view parameters (the page address and a share flag), packs them into
 * a Bundle under the base web view fragment's argument key and passes that Bundle to
 * SalaryConsultWebViewFragment.newInstance.
 */
package bczp.activity.ui.home.salaryCalculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.AppConfig;
import bczp.activity.ui.home.salaryCalculator.fragment.SalaryConsultWebViewFragment;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.BaseWebViewFragment;

/**
 * 薪酬计算器 / 地方风向标: the host of SalaryConsultWebViewFragment, showing the site's salary page.
 */
public class WorkPlaceExponentActivity extends BaseDetailActivity {

    /** The salary and "vane" page of the web site. */
    public static final String SALARY_PAGE = "/Salary/Index.aspx";

    public static void show(Context context) {
        context.startActivity(new Intent(context, WorkPlaceExponentActivity.class));
    }

    @Override
    public Fragment getFragment() {
        AppWebViewParams params = new AppWebViewParams();
        // The city's site code is read each time the fragment is built. The address is the web
        // base, then SALARY_PAGE, then "?SiteCode=" and the raw code, with no encoding.
        params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + SALARY_PAGE + "?SiteCode=" + AppConfig.getSelectCitySiteCode());
        params.setNeedShare(true);
        Bundle args = new Bundle();
        args.putSerializable(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS, params);
        return SalaryConsultWebViewFragment.newInstance(args);
    }
}
