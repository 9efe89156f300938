/*
 * Plugs into BaseRvListFragment through getListAdapter, getContentData and getMoreContentData. Its
 * search conditions come from getEmpRequestParams, which prefers the last pushed conditions and
 * otherwise asks the parent fragment or the activity. A host pushes changes through
 * onSubTabRefresh, which stores them and runs the first-page search again only once the view model
 * and list exist; otherwise they wait for the next getContentData call. Subclasses change the data
 * source by overriding observeList and search, as SearchEntListFragment does.
 */
package bczp.activity.ui.search.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.job.activity.JobDetailsActivity;
import bczp.activity.ui.job.bean.JobDetailsRequestParams;
import bczp.activity.ui.search.activity.OnSubTabRefresh;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.BaseRvListFragment;
import cn.cytaria.framework.base.EmpRequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 城市职位列表：按宿主（OnSubTabRefresh）给出的搜索条件分页显示职位，条件变化时由宿主调用 onSubTabRefresh 重新搜索。
 */
public class SearchResultCityListFragment extends BaseRvListFragment<SearchResultListViewModel> implements OnSubTabRefresh {

    /**
     * 宿主要求在列表中提示完善简历（首页、搜索页设置）
     */
    public boolean showResumeTip = false;

    /**
     * Null until onSubTabRefresh runs; after that it takes the place of the host's conditions.
     */
    private EmpRequestParams mEmpRequestParams;

    public static SearchResultCityListFragment newInstance() {
        return new SearchResultCityListFragment();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /** 点击职位行打开职位详情，详情页可左右翻看本次搜索的职位（并续取下一页）。 */
    @Override
    protected BaseQuickAdapter getListAdapter() {
        JobAdapter adapter = new JobAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            // Stores a separate list of the current rows in AppConfig before details open, so
            // later adapter changes do not alter the list being paged through.
            AppConfig.setSearchJobs(new ArrayList<>(adapter.getData()));
            JobDetailsRequestParams params = new JobDetailsRequestParams();
            params.mPosition = position;
            params.mRequestUrl = UrlHelper.SEARCH_JOB;
            // The same request and current page go along so the detail screen can fetch further
            // pages; mPageCount is fixed at 20 here and not read from the view model.
            params.mRequestParams = mViewModel.getJobParams();
            params.mKeyWord = getEmpRequestParams().getKeyWord();
            params.mPage = mViewModel.getPageMutableLiveData().getValue();
            params.mPageCount = 20;
            JobDetailsActivity.show(getContext(), params);
        });
        return adapter;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Calls the overridable observeList, so a subclass's sources replace this class's instead
        // of both being observed.
        observeList();
    }

    /** 列表的数据源；{@link SearchEntListFragment} 换成公司。 */
    protected void observeList() {
        // A first page replaces the rows; a further page appends them.
        mViewModel.getCityJobsLiveData().observe(this, jobs -> mBaseAdapter.setNewData(jobs));
        mViewModel.getMoreCityJobsLiveData().observe(this, jobs -> mBaseAdapter.addData(jobs));
    }

    /**
     * more set to false asks for the first page and true for the next; subclasses override this to
     * call other view model methods.
     */
    protected void search(EmpRequestParams params, boolean more) {
        if (more) {
            mViewModel.getMoreCityJobs(params);
        } else {
            mViewModel.getCityJobs(params);
        }
    }

    @Override
    protected void getContentData() {
        // Without conditions from any source, no request is made and the list stays as it was.
        EmpRequestParams params = getEmpRequestParams();
        if (params != null) {
            search(params, false);
        }
    }

    @Override
    protected void getMoreContentData() {
        EmpRequestParams params = getEmpRequestParams();
        if (params != null) {
            search(params, true);
        }
    }

    /**
     * 条件取自最近一次 onSubTabRefresh，否则取宿主（父 fragment 或 Activity）的条件
     */
    @Override
    public EmpRequestParams getEmpRequestParams() {
        // Conditions are looked up in order: the pushed ones, then the parent fragment, then the
        // activity, and null when none applies.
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
        // A host may push conditions before this fragment's view model and list exist; they are
        // then only stored and used by the next load.
        if (mViewModel != null && mRecyclerView != null) {
            getContentData();
        }
    }

    /**
     * 职位行：职位名、薪资、公司、地区/距离
     */
    static class JobAdapter extends BaseQuickAdapter<Job, BaseViewHolder> {

        JobAdapter() {
            // BaseQuickAdapter starts with an empty list when given null; rows arrive through
            // setNewData and addData.
            super(R.layout.search_job_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Job item) {
            // The area column shows getJobGeodistStr as given, with no formatting here.
            helper.setText(R.id.tv_job_name, item.getJobName())
                    .setText(R.id.tv_job_money, item.getJobMoney())
                    .setText(R.id.tv_ent_name, item.getEntName())
                    .setText(R.id.tv_job_area, item.getJobGeodistStr());
        }
    }
}
