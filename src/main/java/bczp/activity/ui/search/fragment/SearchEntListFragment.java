/*
 * Keeps the parent's paging and parameter lookup and overrides three hooks: the adapter, the
 * LiveData pair observed, and the view model calls for the first and later pages. Because
 * getListAdapter returns a bare EntAdapter, company rows get none of the parent's row-click
 * handling.
 */
package bczp.activity.ui.search.fragment;

import bczp.activity.R;
import bczp.activity.data.bean.SearchEnt;

import cn.cytaria.framework.base.EmpRequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 公司搜索结果：同 {@link SearchResultCityListFragment}（宿主给出条件、分页、onSubTabRefresh 重新搜索），列出公司。
 */
public class SearchEntListFragment extends SearchResultCityListFragment {

    public static SearchEntListFragment newInstance() {
        return new SearchEntListFragment();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new EntAdapter();
    }

    @Override
    protected void observeList() {
        // The first page replaces the rows and later pages append them, as in the parent; the
        // lambda's jobs parameter holds companies here.
        mViewModel.getSearchEntsLiveData().observe(this, jobs -> mBaseAdapter.setNewData(jobs));
        mViewModel.getMoreSearchEntsLiveData().observe(this, jobs -> mBaseAdapter.addData(jobs));
    }

    @Override
    protected void search(EmpRequestParams params, boolean more) {
        // more set to false asks for the first page, and true asks for the next one.
        if (more) {
            mViewModel.getMoreSearchEntList(params);
        } else {
            mViewModel.getSearchEntList(params);
        }
    }

    /**
     * 公司行：公司名、行业与规模、在招职位数
     */
    static class EntAdapter extends BaseQuickAdapter<SearchEnt, BaseViewHolder> {

        EntAdapter() {
            // BaseQuickAdapter starts with an empty list when given null; rows arrive through
            // setNewData and addData.
            super(R.layout.search_ent_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchEnt item) {
            // The info line joins three fields with " | ": industry IT, property private and size
            // 100 give "IT | private | 100", and a null field prints as "null".
            helper.setText(R.id.tv_ent_name, item.getEntName())
                    .setText(R.id.tv_ent_info, item.getIndustry() + " | " + item.getEntProperty() + " | " + item.getEntEmpNum())
                    .setText(R.id.tv_ent_job_count, helper.itemView.getContext().getString(R.string.search_ent_job_count, item.getJobCount()));
        }
    }
}
