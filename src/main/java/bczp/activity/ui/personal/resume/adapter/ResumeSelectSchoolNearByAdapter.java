/*
 * Binds each school name string to one row of the shared school item layout, without the keyword
 * coloring the search adapter adds.
 */
package bczp.activity.ui.personal.resume.adapter;

import java.util.List;

import bczp.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 附近（默认）学校列表：每行一个学校名。
 */
public class ResumeSelectSchoolNearByAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ResumeSelectSchoolNearByAdapter(List<String> data) {
        super(R.layout.resume_school_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_school_name, item);
    }
}
