/*
 * Builds a vertical layout in code with three text rows, exposed through getView. setData fills
 * the name and serial-number rows from a resume detail, and setTag fills the tags row. Each setter
 * replaces only its own rows, so they can be called in any order and repeated.
 */
package bczp.activity.ui.personal.resume.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import bczp.activity.data.bean.ResumeDetailBean;
import bczp.activity.ui.personal.resume.bean.ResumeDetailRequestParams;
import bczp.activity.ui.personal.resume.bean.ResumeTagsBean;
import bczp.activity.ui.personal.resume.viewmodel.ResumeViewModel;

/**
 * 简历详情的内容：求职者姓名、简历编号和标签。
 */
public class ResumeDetailViewHolder {

    private final LinearLayout mView;
    private final TextView mTvName;
    private final TextView mTvSn;
    private final TextView mTvTags;

    public ResumeDetailViewHolder(Context context, ResumeViewModel viewModel) {
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, so this 36 is not scaled by screen density.
        mView.setPadding(36, 36, 36, 36);
        mTvName = new TextView(context);
        // setTextSize with a single float argument uses sp units.
        mTvName.setTextSize(18);
        mTvSn = new TextView(context);
        mTvTags = new TextView(context);
        mView.addView(mTvName);
        mView.addView(mTvSn);
        mView.addView(mTvTags);
    }

    public View getView() {
        return mView;
    }

    public void setData(ResumeDetailBean detail, ResumeDetailRequestParams params) {
        mTvName.setText(detail.getJw_Name());
        mTvSn.setText("简历编号：" + detail.getJw_SN());
    }

    public void setTag(List<ResumeTagsBean> tags) {
        StringBuilder sb = new StringBuilder();
        for (ResumeTagsBean tag : tags) {
            // A separator goes in only when the builder already has text, so tags "A" and "B" give
            // "A、B". An empty list gives an empty row, and a null list throws.
            sb.append(sb.length() == 0 ? "" : "、").append(tag.getName());
        }
        mTvTags.setText(sb.toString());
    }
}
