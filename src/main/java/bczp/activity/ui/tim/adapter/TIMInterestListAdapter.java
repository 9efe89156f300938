/*
 * Binds each interest message to a list row showing its job name and "contact@company". A row is
 * marked "新" unless ObjectBox holds a visit entity whose name equals the job number as text and
 * whose account id equals the current IM id. The lookup is a fresh database query on every bind.
 */
package bczp.activity.ui.tim.adapter;

import bczp.activity.R;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.dao.IMInterestVisitEntity;
import bczp.activity.ui.im.dao.IMInterestVisitEntity_;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.utils.AppAccountHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Employers interested in the seeker, each with its job and contact; "新" until opened.
 */
public class TIMInterestListAdapter extends BaseQuickAdapter<TIMInterestMsg, BaseViewHolder> {
    public TIMInterestListAdapter(List<TIMInterestMsg> data) {
        super(R.layout.tim_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMInterestMsg item) {
        // String.valueOf turns a null job number into "null", which is then matched like any other
        // name.
        boolean seen = ObjectBox.get().boxFor(IMInterestVisitEntity.class).query(IMInterestVisitEntity_.name.equal(String.valueOf(item.getJobSn()))
                .and(IMInterestVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst() != null;
        helper.setText(R.id.tv_tim_item_title, item.getJobName());
        helper.setText(R.id.tv_tim_item_content, String.format("%s@%s", item.getContactPeople(), item.getEntName()));
        helper.setText(R.id.tv_tim_item_right, seen ? "" : "新");
    }
}
