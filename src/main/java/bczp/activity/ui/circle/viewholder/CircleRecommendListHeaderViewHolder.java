/*
 * Builds the header of the recommended circle list, turning each topic into a plain TextView that
 * reads "#name#".
 */
package bczp.activity.ui.circle.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.circle.bean.CircleCommunity;

import cn.cytaria.framework.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 职圈推荐列表头部：热门话题，一个话题一个标签。
 */
public class CircleRecommendListHeaderViewHolder extends BaseViewHolder {

    private LinearLayout mLLTopics;

    public CircleRecommendListHeaderViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mLLTopics = mView.findViewById(R.id.ll_circle_topics);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_recommend_header;
    }

    public void setData(ArrayList<CircleCommunity.TopicListBean> topics) {
        // Old tags are cleared first, so a second setData replaces the topics instead of appending
        // to them. The padding values are pixels.
        mLLTopics.removeAllViews();
        for (CircleCommunity.TopicListBean topic : topics) {
            TextView tv = new TextView(mContext);
            tv.setText("#" + topic.getTopicName() + "#");
            tv.setPadding(12, 8, 12, 8);
            mLLTopics.addView(tv);
        }
    }
}
