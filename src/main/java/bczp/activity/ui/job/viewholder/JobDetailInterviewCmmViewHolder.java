/*
 * Shows the interview-review section of a job detail page: a title with the review count, three
 * rating bars with their numbers, an overall score, a reviewer count and a row of tag chips. When
 * there are no reviews it shows an empty view instead. setData branches on
 * mJobDetail.EntInterveiwComment, passes the scores to setEntEvaluateScores and builds each chip
 * with generateTagView. Its return value reports whether review data was shown. The action link
 * opens the company detail page for the job's EntSn.
 */
package bczp.activity.ui.job.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import bczp.activity.R;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.utils.AppTextHelper;

import com.nex3z.flowlayout.FlowLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class JobDetailInterviewCmmViewHolder extends BaseJobDetailViewHolder implements LifecycleObserver {

    @BindView(R.id.tv_job_detail_comment_title)
    TextView mTvJobDetailCommentTitle;
    @BindView(R.id.tv_evaluate_interview_overall_score)
    TextView mTvEvaluateInterviewOverallScore;
    @BindView(R.id.rb_job_description)
    ScaleRatingBar mRbJobDescription;
    @BindView(R.id.tv_job_description)
    TextView mTvJobDescription;
    @BindView(R.id.tv_evaluate_interview_user_count)
    TextView mTvEvaluateInterviewUserCount;
    @BindView(R.id.rb_interviewer)
    ScaleRatingBar mRbInterviewer;
    @BindView(R.id.tv_interviewer)
    TextView mTvInterviewer;
    @BindView(R.id.rb_environment_situation)
    ScaleRatingBar mRbEnvironmentSituation;
    @BindView(R.id.tv_environment_situation)
    TextView mTvEnvironmentSituation;
    @BindView(R.id.flow_layout_evaluate_interview)
    FlowLayout mFlowLayoutEvaluateInterview;
    @BindView(R.id.pll_dianping_emptyview)
    View mPllDianpingEmptyView;
    @BindView(R.id.ll_interview_comment_view)
    View mLlInterviewCommentView;


    public JobDetailInterviewCmmViewHolder(Context context) {
        super(context);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);

        // A null comment and a Count of 0 both take the empty branch, which resets the title
        // without a count and returns false. Otherwise a Count of 3, for example, gives the title
        // 面试点评(3).
        if (null != mJobDetail.EntInterveiwComment && mJobDetail.EntInterveiwComment.Count != 0) {
            mTvJobDetailCommentTitle.setText("面试点评(" + mJobDetail.EntInterveiwComment.Count + ")");
            mPllDianpingEmptyView.setVisibility(View.GONE);
            mLlInterviewCommentView.setVisibility(View.VISIBLE);
            setEntEvaluateScores(mJobDetail.EntInterveiwComment);

            if (null != mJobDetail.EntInterveiwComment && !AppTextHelper.isEmpty(mJobDetail.EntInterveiwComment.Tag)) {
                mFlowLayoutEvaluateInterview.setVisibility(View.VISIBLE);
                // Old chips are cleared first so that binding this holder again does not stack
                // duplicate tags.
                mFlowLayoutEvaluateInterview.removeAllViews();
                String tag = mJobDetail.EntInterveiwComment.Tag;
                // Tags are comma separated, so "a,b" yields two chips. String.split drops trailing
                // empty pieces but keeps inner ones, so "a,,b" adds an empty chip between the
                // other two.
                for (String s : tag.split(",")) {
                    mFlowLayoutEvaluateInterview.addView(generateTagView(s, mFlowLayoutEvaluateInterview));
                }
            } else {
                mFlowLayoutEvaluateInterview.setVisibility(View.GONE);
            }

            return true;
        } else {
            mTvJobDetailCommentTitle.setText("面试点评");
            mPllDianpingEmptyView.setVisibility(View.VISIBLE);
            mLlInterviewCommentView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Copies Job_in, Env_in and Interviewer_in into both the rating bars and their text labels. It
     * puts Difficulty_in into the overall-score label and Count into the user-count label. A null
     * argument returns without touching any view.
     */
    public void setEntEvaluateScores(JobDetailBean.InterViewCommentBean entEvaluateScores) {
        if (null == entEvaluateScores) {
            return;
        }
        mRbJobDescription.setRating(entEvaluateScores.Job_in);
        mRbEnvironmentSituation.setRating(entEvaluateScores.Env_in);
        mRbInterviewer.setRating(entEvaluateScores.Interviewer_in);
        mTvEvaluateInterviewOverallScore.setText(String.valueOf(entEvaluateScores.Difficulty_in));
        mTvEvaluateInterviewUserCount.setText(String.valueOf(entEvaluateScores.Count));

        mTvJobDescription.setText(String.valueOf(entEvaluateScores.Job_in));
        mTvEnvironmentSituation.setText(String.valueOf(entEvaluateScores.Env_in));
        mTvInterviewer.setText(String.valueOf(entEvaluateScores.Interviewer_in));
    }

    /**
     * The binding class wires this as the click handler of the action view. It uses the mJobDetail
     * from the most recent setData.
     */
    @OnClick(R.id.tv_job_detail_comment_action)
    public void onViewClicked() {
        EntDetailActivity.show(mContext, mJobDetail.EntSn);
    }

    /**
     * Inflates one chip with attachToRoot false, so the parent only supplies layout params and the
     * caller adds the chip itself through addView.
     */
    protected View generateTagView(String tag, FlowLayout parent) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.app_job_item_flow_item, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_app_job_item_flow_item)).setText(tag);
        return convertView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_ent_interview_comment_view;
    }
}
