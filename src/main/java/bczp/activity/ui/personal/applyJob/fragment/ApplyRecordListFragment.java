/*
 * Base of every application-record tab. The subclass supplies a state code, getContentData asks
 * the view model for that state's records, and the observed records fill an ApplyRecordAdapter.
 * The host activity switches check mode through changeCheckMod, which also shows the delete
 * button. Deleting sends the selected Ids joined by commas; on success the tab clears its
 * selection, reloads, and asks the activity to refresh the other tabs.
 */
package bczp.activity.ui.personal.applyJob.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.personal.applyJob.activity.ApplyRecordActivity;
import bczp.activity.ui.personal.applyJob.adapter.ApplyRecordAdapter;
import bczp.activity.ui.personal.applyJob.viewmodel.ApplyRecordViewModel;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.AppToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * One tab of the application records: the applications of getState() ("" = all). In check mode a
 * tap selects an application and 删除 deletes the selected ones.
 */
public abstract class ApplyRecordListFragment extends BaseRvListNoRefreshAndMoreFragment<ApplyRecordViewModel>
        implements IApplyJobManagerCheckMod {

    /**
     * "" means all states; each concrete tab returns one fixed code.
     */
    protected abstract String getState();

    @Override
    protected int getContentLayoutId() {
        return R.layout.apply_record_list_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        ApplyRecordAdapter adapter = new ApplyRecordAdapter();
        // Outside check mode a tap on a row does nothing.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (adapter.isCheckMode()) {
                adapter.toggle(position);
            }
        });
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.tv_apply_delete).setOnClickListener(v -> {
            ApplyRecordAdapter adapter = (ApplyRecordAdapter) mBaseAdapter;
            // With nothing selected no request goes out; selecting records a and b sends "a,b".
            if (adapter.getChecked().isEmpty()) {
                AppToastHelper.error("请选择要删除的投递记录");
                return;
            }
            mViewModel.deleteRecords(TextUtils.join(",", adapter.getChecked()));
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getRecordLiveData().observe(this, records -> mBaseAdapter.setNewData(records));
        mViewModel.getDeleteLiveData().observe(this, deleted -> {
            ((ApplyRecordAdapter) mBaseAdapter).getChecked().clear();
            // The selection is cleared before the reload, so the Ids of deleted records are not
            // kept selected.
            refresh2();
            // the other tabs show the same applications: the All tab refreshes the four state
            // tabs, a state tab the All tab
            if (getActivity() instanceof ApplyRecordActivity) {
                if (getState().isEmpty()) {
                    ((ApplyRecordActivity) getActivity()).updateAllPage();
                } else {
                    ((ApplyRecordActivity) getActivity()).deleteApplyJobNotice();
                }
            }
        });
    }

    @Override
    protected void getContentData() {
        mViewModel.loadRecords(getState());
    }

    /** Reloads the page (after a change made on another tab). */
    public void refresh2() {
        // A tab not yet built has no view model or root view, so a reload requested for it is
        // dropped.
        if (mViewModel != null && mRoot != null) {
            getRefreshContent();
        }
    }

    @Override
    public void changeCheckMod(boolean isCheck) {
        // A tab whose list is not built yet ignores the switch.
        if (mBaseAdapter == null) {
            return;
        }
        ((ApplyRecordAdapter) mBaseAdapter).setCheckMode(isCheck);
        // The delete button is visible only in check mode.
        $(R.id.tv_apply_delete).setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }
}
