/*
 * Base for the circle list fragments. getListAdapter builds one adapter and keeps it typed in
 * mBaseAdapter, and initLifeCycles wires the view model's two list LiveData to it: the first page
 * replaces the data and later pages are appended. Subclasses supply the view model type and add
 * their own observers after calling super.
 */
package bczp.activity.ui.circle.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.circle.activity.CircleDetailActivity;
import bczp.activity.ui.circle.bean.CircleMsg;
import bczp.activity.ui.circle.viewmodel.CircleViewModel;

import cn.cytaria.framework.base.BaseRvListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 职圈动态列表基类：一行一条动态（发布人和内容），第一页替换列表、下一页追加，点一条看详情。
 * MsgType 800 是插入的名企推荐。
 */
public abstract class BaseCircleListFragment<T extends CircleViewModel> extends BaseRvListFragment<T> {

    public static final int MSG_TYPE_ENT = 800;

    /**
     * The same adapter as BaseRvListFragment's field, typed, so that subclasses read CircleMsg items.
     */
    protected BaseQuickAdapter<CircleMsg, BaseViewHolder> mBaseAdapter;

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Rows of type MSG_TYPE_ENT ignore the name and content fields and show a fixed label with
        // empty content.
        BaseQuickAdapter<CircleMsg, BaseViewHolder> adapter = new BaseQuickAdapter<CircleMsg, BaseViewHolder>(R.layout.circle_msg_item) {
            @Override
            protected void convert(BaseViewHolder helper, CircleMsg item) {
                if (item.getMsgType() == MSG_TYPE_ENT) {
                    helper.setText(R.id.tv_circle_msg_name, "名企推荐");
                    helper.setText(R.id.tv_circle_msg_content, "");
                } else {
                    helper.setText(R.id.tv_circle_msg_name, item.getJwName());
                    helper.setText(R.id.tv_circle_msg_content, item.getContent());
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleMsg msg = (CircleMsg) adapter.getItem(position);
                // Clicks on recommendation rows do nothing; every other row opens its detail
                // screen by Id.
                if (msg.getMsgType() != MSG_TYPE_ENT) {
                    CircleDetailActivity.show(getActivity(), msg.getId());
                }
            }
        });
        // The observers in initLifeCycles dereference this field, so getListAdapter must run
        // before the first page arrives.
        mBaseAdapter = adapter;
        return adapter;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Registered before the subclass's observers, so they see the new page in the adapter.
        mViewModel.getCircleMsgListLiveData().observe(this, msgs -> mBaseAdapter.setNewData(msgs));
        mViewModel.getMoreCircleMsgListLiveData().observe(this, msgs -> mBaseAdapter.addData(msgs));
    }
}
