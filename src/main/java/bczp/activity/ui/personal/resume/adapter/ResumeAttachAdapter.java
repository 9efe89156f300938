/*
 * Binds each attached resume to a row showing its title. The more icon is registered as a child
 * view, so its taps go to the item-child-click listener that the owning screen sets, separate from
 * taps on the row.
 */
package bczp.activity.ui.personal.resume.adapter;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 附件简历列表：名称和"更多"（重命名、删除）。
 */
public class ResumeAttachAdapter extends BaseQuickAdapter<ResumeAttach, BaseViewHolder> {

    public ResumeAttachAdapter() {
        super(R.layout.resume_attach_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeAttach item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.addOnClickListener(R.id.iv_more);
    }
}
