/*
 * Lists the user's paid diagnosis records, loaded once in initData through
 * ResumeDiagnosisViewModel, with no pull-to-refresh or paging. The adapter starts empty and the
 * history LiveData observer replaces its data as a whole. Tapping a row's detail area opens the
 * detail page for that record.
 */
package bczp.activity.ui.personal.diagnosis;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.view.AppRvSpaceDecorator;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.UIHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class ResumeDiagnosisHistoryFragment extends BaseRvListNoRefreshAndMoreFragment<ResumeDiagnosisViewModel> {

    public static ResumeDiagnosisHistoryFragment newInstance(){
        return new ResumeDiagnosisHistoryFragment();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // BaseQuickAdapter replaces null data with an empty list; the rows come later from the
        // LiveData observer.
        return  new ResumeDiagnosisHistoryAdapter(null);
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initView() {
        super.initView();
        // Spacing is given in 13dp values converted to pixels for the device density.
        mRecyclerView.addItemDecoration(new AppRvSpaceDecorator(UIHelper.dpToPx(getContext(),13),0,UIHelper.dpToPx(getContext(),13),true));
        mRecyclerView.setBackgroundColor(getContext().getColor(R.color.app_list_bg));
        // Fires only for views the adapter registered, the detail area; position indexes the
        // adapter's current data list.
        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResumeDiagnosisHistory resumeDiagnosisHistory =(ResumeDiagnosisHistory) mBaseAdapter.getData().get(position);
                ResumeDiagnosisDetailActivity.show(getActivity(),resumeDiagnosisHistory);
            }
        });

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeDiagnosisHistoryLiveData().observe(this, new Observer<ArrayList<ResumeDiagnosisHistory>>() {
            @Override
            public void onChanged(ArrayList<ResumeDiagnosisHistory> resumeDiagnosisHistories) {
                // setNewData swaps in the whole list rather than appending to it.
                mBaseAdapter.setNewData(resumeDiagnosisHistories);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The only history request; the list is not refreshed while the page stays open.
        mViewModel.getResumeDiagnosisHistory();
    }

}
