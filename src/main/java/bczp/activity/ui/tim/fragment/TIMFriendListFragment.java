/*
 * Shows the signed-in account's blacklisted friends and lets each one be removed from the
 * blacklist. The rows never come from the view model directly. initLifeCycles subscribes to a
 * local ObjectBox query for this account's friends in the black-friend group, and every result the
 * query emits replaces the adapter data on the main thread. getContentData asks the view model for
 * friends. A child tap asks the IM SDK to unblock that user and, on success, requests a refresh
 * through the base class.
 */
package bczp.activity.ui.tim.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.adapter.IMBlackAdapter;
import bczp.activity.ui.im.dao.IMFriendGroupEntity;
import bczp.activity.ui.tim.data.TIMFriendEntity;
import bczp.activity.ui.tim.data.TIMFriendEntity_;
import bczp.activity.ui.tim.viewmodel.TIMFriendViewModel;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.objectbox.Box;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendListFragment extends BaseRvListNoRefreshAndMoreFragment<TIMFriendViewModel> {

    DataSubscriptionList mDataSubscriptionList = new DataSubscriptionList();

    public static TIMFriendListFragment newInstance() {
        return new TIMFriendListFragment();
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // Clears whatever text the base title bar set, so the white full-width title layout shows
        // no heading.
        mTitle.setText("");
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts with no data; the query observer supplies the list.
        return new IMBlackAdapter(null);
    }

    @Override
    protected void initView() {
        super.initView();
        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the last list the
                // ObjectBox query delivered.
                TIMFriendEntity friendEntity = (TIMFriendEntity) adapter.getData().get(position);
                List<String> ids = new ArrayList<>();
                // The SDK call takes a list, so a one-element list unblocks just this friend.
                ids.add(friendEntity.getFriendId());
                V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                        // Only the success path reacts; the error callback does nothing, so the
                        // row stays as it was.
                        getRefreshContent();
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }
        });
    }

    private Box<TIMFriendEntity> mIMFriendEntityBox;
    private DataSubscriptionList mSubscriptionList;

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mIMFriendEntityBox = ObjectBox.get().boxFor(TIMFriendEntity.class);
        mSubscriptionList = new DataSubscriptionList();
        // Both conditions must match, so friends stored under another IM account or group are not
        // shown, and the highest Id comes first. ObjectBox delivers the current result once on
        // subscribing and again after each change to the box.
        mIMFriendEntityBox.query(TIMFriendEntity_.accountId.equal(AppAccountHelper.getIMID()).and(TIMFriendEntity_.groupid.equal(IMFriendGroupEntity.TYPE.BLACK_FRIEND.getId())))
                .orderDesc(TIMFriendEntity_.Id).build()
                .subscribe(mSubscriptionList)
                .on(AndroidScheduler.mainThread())
                .observer(new DataObserver<List<TIMFriendEntity>>() {
                    @Override
                    public void onData(List<TIMFriendEntity> data) {
                        mBaseAdapter.setNewData(data);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        mViewModel.getIMFriends();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataSubscriptionList != null) {
            // Cancelling the subscription lists stops further onData calls after the fragment is
            // destroyed, so the observer no longer touches mBaseAdapter.
            mDataSubscriptionList.cancel();
        }
        if (mSubscriptionList != null) {
            mSubscriptionList.cancel();
        }
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.im_chat_friend_black_list;
    }
}
