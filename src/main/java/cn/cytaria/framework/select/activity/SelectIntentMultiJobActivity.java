/*
 * Shows one flat checklist of job subcategories and keeps choices in mSelected by code, apart from
 * whichever rows are on screen. initData asks the view model for full-time or part-time groups,
 * and either LiveData feeds one observer that flattens them into mAll. Typing a keyword requests a
 * search whose results replace the rows, while clearing it restores mAll without a request. Every
 * list change goes through show(), which re-checks rows from mSelected.
 */
package cn.cytaria.framework.select.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.JobCategory;
import cn.cytaria.framework.select.viewModel.SelectViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 期望职位多选：列出全部职位小类（全职或兼职），输入关键字时改为按关键字搜索的结果；
 * 最多勾选 {@value #MAX_COUNT} 项。"确定"返回（RESULT_OK）选中的编码和名称（逗号分隔），
 * 键为 {@link #ARGUMENT_SELECT_JOB_TYPE} 和 {@link #ARGUMENT_SELECT_JOB_NAME}。初始勾选传入的编码。
 */
public class SelectIntentMultiJobActivity extends BaseViewModelActivity<SelectViewModel> {
    public static final String ARGUMENT_SELECT_JOB_TYPE = "select_job_type";
    public static final String ARGUMENT_SELECT_JOB_NAME = "select_job_name";
    public static final String ARGUMENT_BOOLEAN_PART_TIME = "is_part_time";
    public static final int MAX_COUNT = 3;

    /**
     * Insertion order is kept, so codes and names on confirm are joined in the same order.
     */
    private final Map<String, String> mSelected = new LinkedHashMap<>();
    /**
     * Mirrors the adapter rows; click positions index this list, not mAll.
     */
    private final List<JobCategory> mShown = new ArrayList<>();
    /**
     * The flattened subcategories from the last group result, reused when the search box is
     * emptied.
     */
    private final List<JobCategory> mAll = new ArrayList<>();
    private boolean mIsPartTime;
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;
    private TextView mTvSelected;

    /**
     * @param selectedCodes 已选职位类别编码（逗号分隔）
     * @param isPartTime    true 选兼职类别，false 选全职类别
     */
    public static void show(Fragment fragment, int requestCode, String selectedCodes, boolean isPartTime) {
        Intent intent = new Intent(fragment.getContext(), SelectIntentMultiJobActivity.class);
        intent.putExtra(ARGUMENT_SELECT_JOB_TYPE, selectedCodes);
        intent.putExtra(ARGUMENT_BOOLEAN_PART_TIME, isPartTime);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framework_select_list_activity;
    }

    @Override
    protected void initView() {
        // With no level stack here, the back arrow just finishes and sets no result.
        SelectPlaceLevels.initBar(this, R.string.framework_select_job_title, this::finish, this::confirm);
        mTvSelected = findViewById(R.id.framework_tv_select_path);
        EditText search = findViewById(R.id.framework_et_select_search);
        search.setVisibility(View.VISIBLE);
        search.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (keyword.isEmpty()) {
                    show(mAll);
                } else {
                    // The second argument is chosen from mIsPartTime; results arrive through
                    // getSearchJobCategory, not here.
                    mViewModel.searchJobCategory(keyword, mIsPartTime ? "0" : "1");
                }
            }
        });
        mListView = findViewById(R.id.framework_lv_select);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JobCategory category = mShown.get(position);
                // The toggle rule matches the city picker: uncheck if held, refuse with a toast
                // beyond MAX_COUNT, else add. The row check is then set from the map, so a refused
                // tap shows unchecked.
                if (mSelected.containsKey(category.getCode())) {
                    mSelected.remove(category.getCode());
                } else if (mSelected.size() >= MAX_COUNT) {
                    AppToastHelper.error(getString(R.string.framework_select_max_tip, MAX_COUNT));
                } else {
                    mSelected.put(category.getCode(), category.getName());
                }
                mListView.setItemChecked(position, mSelected.containsKey(category.getCode()));
                updateSelected();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Defaults to full time when the flag is absent.
        mIsPartTime = bundle.getBoolean(ARGUMENT_BOOLEAN_PART_TIME, false);
        String codes = bundle.getString(ARGUMENT_SELECT_JOB_TYPE);
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                // Names come from the local tables, so a code that AppDataProvider cannot name is
                // not preselected.
                String name = AppDataProvider.getInstance().getJobCategoryNameById(code);
                if (!name.isEmpty()) {
                    mSelected.put(code, name);
                }
            }
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        // One observer serves both LiveData; only each group's children are listed, so group rows
        // are never selectable.
        Observer<List<JobCategory>> groups = new Observer<List<JobCategory>>() {
            @Override
            public void onChanged(List<JobCategory> list) {
                mAll.clear();
                for (JobCategory group : list) {
                    mAll.addAll(group.getChildren());
                }
                show(mAll);
            }
        };
        mViewModel.getJobCategoryMutabLiveData().observe(this, groups);
        mViewModel.getJobPartCategoryMutabLiveData().observe(this, groups);
        mViewModel.getSearchJobCategory().observe(this, new Observer<List<JobCategory>>() {
            @Override
            public void onChanged(List<JobCategory> list) {
                EditText search = findViewById(R.id.framework_et_select_search);
                // Results that arrive after the box was cleared are dropped, so a late response
                // cannot replace the full list restored on clearing.
                if (search.getText().toString().trim().isEmpty()) {
                    return;
                }
                show(list);
            }
        });
    }

    @Override
    protected void initData() {
        if (mIsPartTime) {
            mViewModel.getIntentJobPartDatas();
        } else {
            mViewModel.getIntentJobDatas();
        }
    }

    private void show(List<JobCategory> list) {
        // mShown and the adapter are refilled together so that row positions match list indices.
        mShown.clear();
        mShown.addAll(list);
        mAdapter.clear();
        for (JobCategory c : list) {
            mAdapter.add(c.getName());
        }
        mAdapter.notifyDataSetChanged();
        // Old positional checks are cleared before re-checking by code; a chosen code missing from
        // the current list stays selected but unseen.
        mListView.clearChoices();
        for (int i = 0; i < mShown.size(); i++) {
            mListView.setItemChecked(i, mSelected.containsKey(mShown.get(i).getCode()));
        }
        updateSelected();
    }

    private void updateSelected() {
        // Names in selection order, e.g. "已选：A,B", or empty when nothing is chosen.
        mTvSelected.setText(mSelected.isEmpty() ? "" : "已选：" + TextUtils.join(",", mSelected.values()));
    }

    private void confirm() {
        if (mSelected.isEmpty()) {
            AppToastHelper.error(getString(R.string.framework_select_none_tip));
            return;
        }
        Intent data = new Intent();
        // Codes go back under the key the caller used to pass them in, so the result can be handed
        // to show() again.
        data.putExtra(ARGUMENT_SELECT_JOB_TYPE, TextUtils.join(",", mSelected.keySet()));
        data.putExtra(ARGUMENT_SELECT_JOB_NAME, TextUtils.join(",", mSelected.values()));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
