/*
 * Shows a titled list of recommended jobs in the AI chat and opens job detail when a row is
 * tapped. setJobList stores the full list and, unless isExpand is true, gives the adapter only the
 * first three entries. The expand label appears only for more than three jobs and switches between
 * the full list and the first three. The label's own text serves as the expanded/collapsed state.
 */
package bczp.activity.ui.login.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.login.adapter.AIChatJobItemAdapter;
import bczp.activity.ui.login.data.AIChatJobMsg;
import bczp.activity.view.AppRvSpaceDecorator;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.UIHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Robot职位推荐视图
 */
public class AIChatRobotViewHolder extends BaseViewHolder {


    private TextView mTitle;
    private RecyclerView mRvJobList;
    private AIChatJobItemAdapter mAiChatJobItemAdapter;
    private TextView mLLActionExpand;
    /**
     * Read only by setJobList to decide whether a new list is shown in full; the expand label
     * click does not change it.
     */
    public boolean isExpand = false;
    /**
     * Rows shown while collapsed, and the count above which the expand label appears.
     */
    private static final int MAX_COLLAPSE_COUNT = 3;

    /**
     * Full list from the last setJobList call; collapsing shows its first three entries through
     * subList.
     */
    ArrayList<AIChatJobMsg> mList;

    public AIChatRobotViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_chat_robot_view;
    }

    @Override
    protected void initView() {
        mTitle = mView.findViewById(R.id.tv_title);
        mRvJobList = mView.findViewById(R.id.rv_job_list);
        mAiChatJobItemAdapter = new AIChatJobItemAdapter(null);
        mLLActionExpand = mView.findViewById(R.id.ll_aciton_expand);

        mRvJobList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvJobList.addItemDecoration(new AppRvSpaceDecorator(
                UIHelper.dpToPx(mContext, 8),
                UIHelper.dpToPx(mContext, 8),
                UIHelper.dpToPx(mContext, 8),
                true
        ));
        mRvJobList.setAdapter(mAiChatJobItemAdapter);
        mAiChatJobItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which may be the collapsed
                // three-row slice rather than mList.
                AIChatJobMsg item = (AIChatJobMsg) adapter.getData().get(position);

                JobDetailActivity.show(mContext, String.valueOf(item.getJobSn()));
            }
        });

        mLLActionExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label reads 收起 the list is expanded, so getItemCount still returns the
                // full total before the slice is set: with 7 jobs the label becomes 查看全部7个职位 and
                // three rows remain.
                if ("收起".equals(mLLActionExpand.getText())) {
                    mLLActionExpand.setText(String.format("查看全部%d个职位",mAiChatJobItemAdapter.getItemCount()));
                    mAiChatJobItemAdapter.setNewData(mList.subList(0, MAX_COLLAPSE_COUNT));
                } else {
                    mAiChatJobItemAdapter.setNewData(mList);
                    mLLActionExpand.setText("收起");
                }
            }
        });
    }

    public void setJobList(ArrayList<AIChatJobMsg> jobList) {
        this.mList = jobList;
        if (isExpand) {
            mAiChatJobItemAdapter.setNewData(jobList);
        } else {
            // Collapsed case: with 5 jobs the adapter gets entries 0 to 2; with 3 or fewer it gets
            // the whole list, because subList(0, 3) throws on a shorter list.
            if(jobList.size() > MAX_COLLAPSE_COUNT){
                mAiChatJobItemAdapter.setNewData(jobList.subList(0, MAX_COLLAPSE_COUNT)); // 默认只显示3条
            }else {
                mAiChatJobItemAdapter.setNewData(jobList);
            }
        }

        if (!AppCollectionHelper.isEmpty(jobList)) {
            mRvJobList.setVisibility(View.VISIBLE);
            mLLActionExpand.setVisibility(View.VISIBLE);
        }else {
            mRvJobList.setVisibility(View.GONE);
            mLLActionExpand.setVisibility(View.GONE);
        }

        // Overrides the label visibility chosen just above: the label shows only for more than
        // three jobs, so an empty list hides it here as well.
        if (jobList.size() <= MAX_COLLAPSE_COUNT) {
            mLLActionExpand.setVisibility(View.GONE); // 不超过3条时隐藏“查看全部”按钮
        } else {
            mLLActionExpand.setVisibility(View.VISIBLE);
        }

    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

}
