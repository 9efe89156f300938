/*
 * Binds each recommended job to a list row showing its job name and "contact@company". A row is
 * marked "新" unless ObjectBox holds a recommend visit entity whose name equals the job number as
 * text and whose account id is the current IM id. The database is queried again on each bind.
 */
package bczp.activity.ui.tim.adapter;

import bczp.activity.R;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.dao.IMRecommendVisitEntity;
import bczp.activity.ui.im.dao.IMRecommendVisitEntity_;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.utils.AppAccountHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Jobs recommended to the seeker, each with its company and contact; "新" until opened.
 */
public class TIMReCommendListAdapter extends BaseQuickAdapter<TIMRecommendJobMsg, BaseViewHolder> {
    public TIMReCommendListAdapter(List<TIMRecommendJobMsg> data) {
        super(R.layout.tim_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMRecommendJobMsg item) {
        // Visits are kept per account, so another account on the same device sees its own "新"
        // marks.
        boolean seen = ObjectBox.get().boxFor(IMRecommendVisitEntity.class).query(IMRecommendVisitEntity_.name.equal(String.valueOf(item.getJobSn()))
                .and(IMRecommendVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst() != null;
        helper.setText(R.id.tv_tim_item_title, item.getJobName());
        helper.setText(R.id.tv_tim_item_content, String.format("%s@%s", item.getContactPeople(), item.getEntName()));
        helper.setText(R.id.tv_tim_item_right, seen ? "" : "新");
    }
}
