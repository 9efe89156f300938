/*
 * Shows three spinners for salary, work experience and education, each preselected from the
 * EmpRequestParams passed in by show. On confirm it writes the chosen ids into that same params
 * object and returns it with RESULT_OK under the key defined in SearchHopeJobTabsActivity. The
 * salary and education lists get an extra "0" entry in front; the work experience list does not,
 * so its first item comes straight from ResumeInfoDataProvider. Reset only moves the spinners back
 * to position 0, and nothing is written until confirm.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.base.ResumeInfoDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多筛选：薪资、工作经验、学历（"0" 不限），确定后把搜索条件返回。
 */
public class SearchMoreFilterActivity extends BaseActivity {

    /**
     * The caller gets the edited params in onActivityResult, matched by this requestCode, as the
     * result intent's extra under the same key.
     */
    public static void show(Activity activity, int requestCode, EmpRequestParams empRequestParams) {
        activity.startActivityForResult(intent(activity, empRequestParams), requestCode);
    }

    public static void show(Fragment fragment, int requestCode, EmpRequestParams empRequestParams) {
        fragment.startActivityForResult(intent(fragment.getContext(), empRequestParams), requestCode);
    }

    /**
     * Both show overloads share this builder, so the extra key is the same whether an activity or
     * a fragment starts the screen.
     */
    private static Intent intent(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, SearchMoreFilterActivity.class);
        intent.putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        return intent;
    }

    private EmpRequestParams mEmpRequestParams;
    /**
     * These lists are built once per instance, before initView runs. List index equals spinner
     * position because bind adds the names in list order, and the confirm handler depends on that.
     */
    private final List<DataInfo> mSalaries = withAny(ResumeInfoDataProvider.getResumeInfoSalary());
    private final List<DataInfo> mWorkExprs = ResumeInfoDataProvider.getResumeInfoWorkExprs();
    private final List<DataInfo> mEducations = withAny(ResumeInfoDataProvider.getResumeInfoEducations());

    /**
     * Returns a new list and leaves the provider's list unchanged; for example, a provider list of
     * 5 entries gives 6, with the "0" entry at position 0.
     */
    private static List<DataInfo> withAny(List<DataInfo> list) {
        List<DataInfo> result = new ArrayList<>();
        result.add(new DataInfo("0", "不限"));
        result.addAll(list);
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_more_filter_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // When the extra is absent, a blank params object is used, so confirm still returns a
        // result.
        mEmpRequestParams = (EmpRequestParams) getIntent().getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
        if (mEmpRequestParams == null) {
            mEmpRequestParams = new EmpRequestParams();
        }
        Spinner salary = bind(R.id.sp_salary, mSalaries, mEmpRequestParams.getSalaray());
        Spinner expr = bind(R.id.sp_work_expr, mWorkExprs, mEmpRequestParams.getWorkExpr());
        Spinner education = bind(R.id.sp_education, mEducations, mEmpRequestParams.getAbsLearn());
        // Position 0 is the "0" entry for salary and education, but for work experience it is the
        // provider's first item.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            salary.setSelection(0);
            expr.setSelection(0);
            education.setSelection(0);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Each selected position indexes back into the same list that filled its adapter, so
            // the id written belongs to the name that was shown.
            mEmpRequestParams.setSalaray(mSalaries.get(salary.getSelectedItemPosition()).getId());
            mEmpRequestParams.setWorkExpr(mWorkExprs.get(expr.getSelectedItemPosition()).getId());
            mEmpRequestParams.setAbsLearn(mEducations.get(education.getSelectedItemPosition()).getId());
            setResult(RESULT_OK, new Intent().putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, mEmpRequestParams));
            finish();
        });
    }

    /**
     * Fills the spinner with the names in list order and preselects the last item whose id equals
     * selectedId; no match, including a null selectedId, leaves position 0. For example, ids
     * ["0","1","2"] with selectedId "2" select position 2.
     */
    private Spinner bind(int spinnerId, List<DataInfo> items, String selectedId) {
        Spinner spinner = findViewById(spinnerId);
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
            if (items.get(i).getId().equals(selectedId)) {
                selected = i;
            }
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        spinner.setSelection(selected);
        return spinner;
    }
}
