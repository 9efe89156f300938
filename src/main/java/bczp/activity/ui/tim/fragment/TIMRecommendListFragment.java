/*
 * Lists recommended jobs under a fixed header view and opens a chat with the job's contact when
 * one is tapped. Data flows from the view model's recommend LiveData straight into the adapter.
 * The fragment only triggers loads, in getContentData and whenever this account's message visit
 * records change in ObjectBox. A tap records the job as visited in a recommend-specific visit box,
 * kept apart from the interest list's box, then builds a TIMChatInfo carrying the recommendation
 * and opens the chat screen.
 */
package bczp.activity.ui.tim.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.dao.IMMessageVisitEntity;
import bczp.activity.ui.im.dao.IMMessageVisitEntity_;
import bczp.activity.ui.im.dao.IMRecommendVisitEntity;
import bczp.activity.ui.im.dao.IMRecommendVisitEntity_;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.adapter.TIMReCommendListAdapter;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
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

/**
 * im 推荐职位
 */
public class TIMRecommendListFragment extends BaseRvListNoRefreshAndMoreFragment<TIMViewModel> {

    /**
     * Holds the only subscription; onDestroy cancels it and clears the reference, so the null
     * check skips a second cancel.
     */
    DataSubscriptionList mDataSubscriptionList = new DataSubscriptionList();

    public static TIMRecommendListFragment newInstance() {

        // An empty Bundle; no arguments are read.
        Bundle args = new Bundle();

        TIMRecommendListFragment fragment = new TIMRecommendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new TIMReCommendListAdapter(null);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Inflated with a null parent, so root layout attributes that need a parent are not
        // applied. It is added once, before any data arrives.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.app_recommend_head_view, null);
        mBaseAdapter.addHeaderView(header);

        mViewModel.getTIMRecommendListLiveData().observe(this, new Observer<ArrayList<TIMRecommendJobMsg>>() {
            @Override
            public void onChanged(ArrayList<TIMRecommendJobMsg> timRecommendJobMsgs) {
                // Each emitted list replaces the adapter data; the header stays because it is not
                // part of the data.
                mBaseAdapter.setNewData(timRecommendJobMsgs);
            }
        });

        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TIMRecommendJobMsg chatJobMsg = (TIMRecommendJobMsg) adapter.getData().get(position);

                Box<IMRecommendVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(IMRecommendVisitEntity.class);
                // The match is on job number as text plus the current IM account, so the same job
                // viewed under another account gets its own record.
                IMRecommendVisitEntity imRecommendVisitEntity = appVisitEntityBox.query(IMRecommendVisitEntity_.name.equal(String.valueOf(chatJobMsg.getJobSn())).and(IMRecommendVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                if (imRecommendVisitEntity == null) {
                    imRecommendVisitEntity = new IMRecommendVisitEntity();
                    imRecommendVisitEntity.setName(String.valueOf(chatJobMsg.getJobSn()));
                    imRecommendVisitEntity.setAccountId(AppAccountHelper.getIMID());
                    // Written only when no record exists, keeping one per job and account.
                    appVisitEntityBox.put(imRecommendVisitEntity);
                }
                // Re-binds all rows after the visit is saved.
                mBaseAdapter.notifyDataSetChanged();

                TIMChatInfo timChatInfo = new TIMChatInfo();
                timChatInfo.setId(chatJobMsg.getIMID());
                // Contact "A" at company "B" gives the title "A@B".
                timChatInfo.setChatName(String.format("%s@%s", chatJobMsg.getContactPeople(), chatJobMsg.getEntName()));
                // Attaches the tapped row to the chat info handed to the chat screen.
                timChatInfo.setIMRecommend(chatJobMsg);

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
                        mViewModel.getTIMRecommendList();
                    }
                });
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        mViewModel.getTIMRecommendList();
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
