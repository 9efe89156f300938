package bczp.activity.ui.search.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.data.bean.SearchEnt;
import bczp.activity.ui.search.activity.OnSubTabRefresh;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;

import cn.cytaria.framework.base.BaseRvListFragment;
import cn.cytaria.framework.base.EmpRequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 公司搜索结果：按宿主（OnSubTabRefresh）给出的搜索条件分页显示职位，条件变化时由宿主调用 onSubTabRefresh 重新搜索。
 */
public class SearchEntListFragment extends BaseRvListFragment<SearchResultListViewModel> implements OnSubTabRefresh {

    private EmpRequestParams mEmpRequestParams;

    public static SearchEntListFragment newInstance() {
        return new SearchEntListFragment();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new EntAdapter();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getSearchEntsLiveData().observe(this, jobs -> mBaseAdapter.setNewData(jobs));
        mViewModel.getMoreSearchEntsLiveData().observe(this, jobs -> mBaseAdapter.addData(jobs));
    }

    @Override
    protected void getContentData() {
        EmpRequestParams params = getEmpRequestParams();
        if (params != null) {
            mViewModel.getSearchEntList(params);
        }
    }

    @Override
    protected void getMoreContentData() {
        EmpRequestParams params = getEmpRequestParams();
        if (params != null) {
            mViewModel.getMoreSearchEntList(params);
        }
    }

    /**
     * 条件取自最近一次 onSubTabRefresh，否则取宿主（父 fragment 或 Activity）的条件
     */
    @Override
    public EmpRequestParams getEmpRequestParams() {
        if (mEmpRequestParams != null) {
            return mEmpRequestParams;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof OnSubTabRefresh) {
            return ((OnSubTabRefresh) parent).getEmpRequestParams();
        }
        if (getActivity() instanceof OnSubTabRefresh) {
            return ((OnSubTabRefresh) getActivity()).getEmpRequestParams();
        }
        return null;
    }

    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {
        mEmpRequestParams = empRequestParams;
        if (mViewModel != null && mRecyclerView != null) {
            getContentData();
        }
    }

    /**
     * 公司行：公司名、行业与规模、在招职位数
     */
    static class EntAdapter extends BaseQuickAdapter<SearchEnt, BaseViewHolder> {

        EntAdapter() {
            super(R.layout.search_ent_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchEnt item) {
            helper.setText(R.id.tv_ent_name, item.getEntName())
                    .setText(R.id.tv_ent_info, item.getIndustry() + " | " + item.getEntProperty() + " | " + item.getEntEmpNum())
                    .setText(R.id.tv_ent_job_count, helper.itemView.getContext().getString(R.string.search_ent_job_count, item.getJobCount()));
        }
    }
}
