/*
 * Shows an advice card about job competitiveness and lets the user act on it. setData switches
 * between a "resume complete" panel and a "needs completion" panel using the bean's completion
 * info, and builds the three highlighted tip texts. Clicks either open resume editing, with the
 * result going back to the hosting fragment, or open the job tools screen. The view fields are
 * filled by JobCompetitionAdviceHolder_ViewBinding, so binding must happen before setData runs.
 */
package bczp.activity.ui.job.viewholder.competition;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.job.bean.JobCompetitionBean;
import bczp.activity.ui.personal.jobutils.activity.JobUtilsActivity;
import bczp.activity.ui.personal.resume.activity.ResumeEditActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.utils.SpanableHelper;

public class JobCompetitionAdviceHolder extends BaseJobCompetitionViewHolder {
    @BindView(R.id.tv_advice_tip1)
    TextView mTvAdviceTip1;
    @BindView(R.id.tv_advice_tip2)
    TextView mTvAdviceTip2;
    @BindView(R.id.tv_advice_tip3)
    TextView mTvAdviceTip3;
    @BindView(R.id.ll_advice_incomplete_title)
    LinearLayout mLLIncompleteTitle;
    @BindView(R.id.rcl_no_need_complete)
    LinearLayout mRclNoNeedComplete;
    @BindView(R.id.rcl_need_complete)
    LinearLayout mRclNeedComplete;

    /**
     * The context comes from the fragment, so the fragment must already be attached. The fragment
     * is kept so that ResumeEditActivity reports its result to the fragment rather than to the
     * activity.
     */
    public JobCompetitionAdviceHolder(Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.job_competition_advice_view;
    }

    @Override
    public void setData(JobCompetitionBean data) {
        super.setData(data);

        // When completion info is null, the three panels keep their previous visibility and tip 1
        // keeps its previous text, because nothing here resets them.
        if (data.getCompleteInfo() != null) {
            // The two branches are exact opposites, so exactly one of the two panels is visible,
            // and the incomplete title only appears together with the "need complete" panel.
            if (data.getCompleteInfo().isIsComplete()) {
                mRclNoNeedComplete.setVisibility(View.VISIBLE);
                mRclNeedComplete.setVisibility(View.GONE);
                mLLIncompleteTitle.setVisibility(View.GONE);
            } else {
                mRclNoNeedComplete.setVisibility(View.GONE);
                mRclNeedComplete.setVisibility(View.VISIBLE);
                mLLIncompleteTitle.setVisibility(View.VISIBLE);
            }
            // The message is used twice: once inside the full sentence and once as the part
            // coloured blue. For a message "X", the text becomes "完善你的X" with only "X"
            // highlighted.
            mTvAdviceTip1.setText(SpanableHelper.setBlueKeyWord("完善你的" + data.getCompleteInfo().getMessage(), data.getCompleteInfo().getMessage()));
        }

        // The base text is read back from the layout's TextView. toString drops any earlier spans,
        // so binding the holder again re-applies the orange highlight without stacking spans.
        mTvAdviceTip2.setText(SpanableHelper.setOrangeKeyWord(mTvAdviceTip2.getText().toString(), "提升求职效果！"));
        // The inner call colours the middle phrase blue, and the outer call adds orange to the
        // closing phrase on the same string, so the tip carries both highlights.
        SpannableString spString3 = SpanableHelper.setOrangeKeyWord(SpanableHelper.setBlueKeyWord("咨询专属求职顾问，获取职业咨询、面试指导，入职涨薪so easy！", "职业咨询、面试指导"), "入职涨薪so easy！");
        mTvAdviceTip3.setText(spString3);
    }

    @OnClick({R.id.tv_need_to_complete, R.id.tv_take_a_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_need_to_complete:  //未完善，去编辑
                // The resume serial is passed as a string, and 1012 is the request code the
                // fragment receives back when editing ends.
                ResumeEditActivity.show(fragment, String.valueOf(mJobCompetitionBean.getResSN()), 1012);
                break;
            case R.id.tv_take_a_look:
                JobUtilsActivity.show(mContext);
                break;
            default:
                break;
        }
    }
}
