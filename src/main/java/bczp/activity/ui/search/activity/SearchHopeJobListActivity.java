/*
 * Manages the user's job hopes, each made of a job category and a salary. One spinner picks the
 * category, drawn from the second level of the category tree, and another picks the salary. The
 * save button adds a new hope, or modifies one after edit has loaded it. Add, modify and remove
 * results all go to onChanged, which sets RESULT_OK, returns to add mode and reloads the list.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.dao.SearchHopeJobEntity;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.JobCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 求职期望（首页职位标签）：列出、新增、修改和删除，职位类别加薪资相同的期望不能重复。改动后返回 RESULT_OK。
 */
public class SearchHopeJobListActivity extends BaseViewModelActivity<SearchResultListViewModel> {

    public static void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SearchHopeJobListActivity.class), requestCode);
    }

    private LinearLayout mLLHopeJobs;
    private Spinner mSpCategory;
    private Spinner mSpSalary;
    private Button mBtnSave;
    /**
     * Parallel to the category spinner: spinner position i is mCategories.get(i).
     */
    private final List<JobCategory> mCategories = new ArrayList<>();
    /**
     * Parallel to the salary spinner, whose entries are in the same order.
     */
    private final List<DataInfo> mSalaries = ResumeInfoDataProvider.getResumeInfoSalary();
    /**
     * 正在修改的期望，null 时按钮为新增
     */
    private SearchHopeJobEntity mEditing;

    @Override
    protected int getLayoutId() {
        return R.layout.search_hope_job_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mLLHopeJobs = findViewById(R.id.ll_hope_jobs);
        mSpCategory = findViewById(R.id.sp_category);
        mSpSalary = findViewById(R.id.sp_salary);
        mBtnSave = findViewById(R.id.btn_save);
        List<String> names = new ArrayList<>();
        // Only child categories become choices; a parent without children adds nothing.
        for (JobCategory parent : AppDataProvider.getInstance().getJobCategorys()) {
            if (parent.getChildren() != null) {
                for (JobCategory child : parent.getChildren()) {
                    mCategories.add(child);
                    names.add(child.getName());
                }
            }
        }
        mSpCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        List<String> salaries = new ArrayList<>();
        for (DataInfo salary : mSalaries) {
            salaries.add(salary.getName());
        }
        mSpSalary.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, salaries));
        mBtnSave.setOnClickListener(v -> save());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getSearchHopeJobsLiveData().observe(this, this::showHopeJobs);
        mViewModel.getAddHopeJobStateLiveData().observe(this, this::onChanged);
        mViewModel.getModifyHopeJobStateLiveData().observe(this, this::onChanged);
        mViewModel.getRemoveHopeJobStateLiveData().observe(this, this::onChanged);
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getSearchHopeJobs();
    }

    private void onChanged(Boolean done) {
        // Boolean.TRUE.equals tolerates a null or false state, which leaves the form and the list
        // untouched.
        if (Boolean.TRUE.equals(done)) {
            // Set on the first successful change and kept, so the caller gets RESULT_OK however
            // the page is left afterwards.
            setResult(RESULT_OK);
            // Leaving edit mode here makes the next save an add again.
            mEditing = null;
            mBtnSave.setText(R.string.search_hope_job_add);
            mViewModel.getSearchHopeJobs();
        }
    }

    private void showHopeJobs(List<SearchHopeJobEntity> hopeJobs) {
        mLLHopeJobs.removeAllViews();
        // Null and empty lists both show the empty text, but only null returns before drawing
        // rows.
        findViewById(R.id.tv_hope_job_empty).setVisibility(hopeJobs == null || hopeJobs.isEmpty() ? View.VISIBLE : View.GONE);
        if (hopeJobs == null) {
            return;
        }
        for (SearchHopeJobEntity hopeJob : hopeJobs) {
            View row = getLayoutInflater().inflate(R.layout.search_hope_job_item, mLLHopeJobs, false);
            ((TextView) row.findViewById(R.id.tv_hope_job_name)).setText(hopeJob.getJobCategoryName() + " · " + hopeJob.getSalary());
            row.findViewById(R.id.tv_hope_job_edit).setOnClickListener(v -> edit(hopeJob));
            // Deletes by id at once with no confirmation; success arrives through onChanged.
            row.findViewById(R.id.tv_hope_job_delete).setOnClickListener(v -> mViewModel.removeSearchHopeJob(hopeJob.getId()));
            mLLHopeJobs.addView(row);
        }
    }

    private void edit(SearchHopeJobEntity hopeJob) {
        mEditing = hopeJob;
        // Matches by code rather than name; if no entry matches, the spinner keeps its previous
        // selection.
        for (int i = 0; i < mCategories.size(); i++) {
            if (mCategories.get(i).getCode().equals(hopeJob.getJobCategory())) {
                mSpCategory.setSelection(i);
            }
        }
        for (int i = 0; i < mSalaries.size(); i++) {
            if (mSalaries.get(i).getId().equals(hopeJob.getSalaryCode())) {
                mSpSalary.setSelection(i);
            }
        }
        mBtnSave.setText(R.string.search_hope_job_save);
    }

    private void save() {
        // Reads the positions straight from the spinners, which index the parallel lists built in
        // initView.
        JobCategory category = mCategories.get(mSpCategory.getSelectedItemPosition());
        DataInfo salary = mSalaries.get(mSpSalary.getSelectedItemPosition());
        // In edit mode the loaded entity is changed in place and keeps its id for the modify call;
        // otherwise a new entity is built.
        SearchHopeJobEntity entity = mEditing != null ? mEditing : new SearchHopeJobEntity();
        entity.setJobCategory(category.getCode());
        entity.setJobCategoryName(category.getName());
        entity.setSalaryCode(salary.getId());
        entity.setSalary(salary.getName());
        if (mEditing != null) {
            mViewModel.modifySearchHopeJob(entity);
        } else {
            mViewModel.addSearchHopeJob(entity);
        }
    }
}
