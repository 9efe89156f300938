/*
 * Lists interest messages, each tied to a job and a company contact, and opens a chat when one is
 * tapped. The view model fetches the list and publishes it through a LiveData, which this fragment
 * observes to replace the adapter data. Tapping a row records a per-account visit in ObjectBox,
 * reports a statistic and jumps to the chat screen with a TIMChatInfo built from the row. A second
 * ObjectBox subscription on message visit records re-requests the list whenever those records
 * change.
 */
package bczp.activity.ui.tim.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.dao.IMInterestVisitEntity;
import bczp.activity.ui.im.dao.IMInterestVisitEntity_;
import bczp.activity.ui.im.dao.IMMessageVisitEntity;
import bczp.activity.ui.im.dao.IMMessageVisitEntity_;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.adapter.TIMInterestListAdapter;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.List;

public class TIMInterestListFragment extends BaseRvListNoRefreshAndMoreFragment<TIMViewModel> {

    /**
     * Owns the message-visit subscription; onDestroy cancels it and sets it to null.
     */
    DataSubscriptionList mDataSubscriptionList = new DataSubscriptionList();

    public static TIMInterestListFragment newInstance() {

        // An empty Bundle; the fragment reads no arguments.
        Bundle args = new Bundle();

        TIMInterestListFragment fragment = new TIMInterestListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new TIMInterestListAdapter(null);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        mViewModel.getTIMInterestListLiveData().observe(this, new Observer<ArrayList<TIMInterestMsg>>() {
            @Override
            public void onChanged(ArrayList<TIMInterestMsg> timInterestMsgs) {
                mBaseAdapter.setNewData(timInterestMsgs);
            }
        });

        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TIMInterestMsg chatJobMsg = (TIMInterestMsg) adapter.getData().get(position);

                Box<IMInterestVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(IMInterestVisitEntity.class);
                // Looks up an existing visit keyed by the job number as text and the current IM
                // account; findFirst returns null when none exists.
                IMInterestVisitEntity IMInterestVisitEntity = appVisitEntityBox.query(IMInterestVisitEntity_.name.equal(String.valueOf(chatJobMsg.getJobSn())).and(IMInterestVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                // Inserts only when absent, so tapping the same job twice keeps a single record
                // per job and account.
                if (IMInterestVisitEntity == null) {
                    IMInterestVisitEntity = new IMInterestVisitEntity();
                    IMInterestVisitEntity.setName(String.valueOf(chatJobMsg.getJobSn()));
                    IMInterestVisitEntity.setAccountId(AppAccountHelper.getIMID());
                    appVisitEntityBox.put(IMInterestVisitEntity);
                }
                // Re-binds every row after the visit record is stored.
                mBaseAdapter.notifyDataSetChanged();
                //影响力卡片
                mViewModel.heroCardStatistics(String.valueOf(chatJobMsg.getID()));
                TIMChatInfo timChatInfo = new TIMChatInfo();
                timChatInfo.setId(chatJobMsg.getIMID());
                // The chat title joins contact and company with @, so contact "A" at company "B"
                // becomes "A@B".
                timChatInfo.setChatName(String.format("%s@%s", chatJobMsg.getContactPeople(), chatJobMsg.getEntName()));
                timChatInfo.setIMInterest(chatJobMsg);

                IMJumpHelper.jumpTIMChatActivity2(getActivity(), timChatInfo);
            }
        });

        BoxStore appBoxStore = ObjectBox.get();
        Box<IMMessageVisitEntity> appVisitEntityBox = appBoxStore.boxFor(IMMessageVisitEntity.class);
        appVisitEntityBox.query(IMMessageVisitEntity_.accountId.equal(AppAccountHelper.getIMID())).build()
                .subscribe(mDataSubscriptionList)
                .onlyChanges()
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<List<IMMessageVisitEntity>>() {
                    @Override
                    public void onData(List<IMMessageVisitEntity> messageVisitEntities) {
                        mViewModel.getTIMInterestList();
                    }
                });
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        mViewModel.getTIMInterestList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataSubscriptionList != null) {
            mDataSubscriptionList.cancel();
            mDataSubscriptionList = null;
        }
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
