/*
 * Fills the top summary block of a job detail page and decides whether to show the Weixin tip
 * strip. setData calls super.setData before it reads mJobDetail and mJobParams. It then copies
 * each job field into its TextView and highlights search keywords only when a keyword is set.
 * updateWeiXin is a separate path: it reads and writes one ObjectBox record per account, so once
 * the tip is dismissed it stays hidden for the rest of that day.
 */
package bczp.activity.ui.job.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import bczp.activity.R;
import bczp.activity.activity.AppWeixinNotificationActivity;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import io.objectbox.Box;
import io.objectbox.query.Query;

public class JobDetailHeadViewHolder extends BaseJobDetailViewHolder {

    @BindView(R.id.iv_weixin_close)
    ImageView mIvWeixinCLose;
    @BindView(R.id.tv_job_name)
    TextView mTvJobName;
    @BindView(R.id.tv_job_salary)
    TextView mTvJobSalary;
    @BindView(R.id.tv_job_location)
    TextView mTvJobLocation;
    @BindView(R.id.tv_job_fulltime)
    TextView mTvJobFulltime;
    @BindView(R.id.tv_job_age)
    TextView mTvJobAge;
    @BindView(R.id.tv_job_education)
    TextView mTvJobEducation;
    @BindView(R.id.tv_job_years)
    TextView mTvJobYears;
    @BindView(R.id.tv_job_lodging)
    TextView mTvJobLodging;

    @BindView(R.id.llWeixinTip)
    ConstraintLayout mLlWeixinTip;

    public JobDetailHeadViewHolder(Context context) {
        super(context);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);

        // Only mKeyWord decides whether to highlight, while getKeywords supplies the terms that
        // get marked in the primary color.
        if (!AppTextHelper.isEmpty(mJobParams.mKeyWord)) {
            mTvJobName.setText(SpanableHelper.setLightKeyWord(ContextCompat.getColor(mContext, R.color.app_primary_color), mJobDetail.JobName, mJobParams.getKeywords()));
        } else {
            mTvJobName.setText(mJobDetail.JobName);
        }

        mTvJobSalary.setText(mJobDetail.ShowMoney);
        // For part-time jobs the place is cut just after the first 区, so "A市B区C路" becomes "A市B区".
        // Full-time jobs and places without 区 keep the whole string. The empty check runs before
        // contains and indexOf.
        String workPlace = mJobDetail.getWorkPlace();
        if(mJobDetail.isPartTime() && !AppTextHelper.isEmpty(workPlace) && workPlace.contains("区")){ //兼职
            workPlace = workPlace.substring(0, workPlace.indexOf("区") + 1);
        }

        // The location uses setBlueKeyWord instead of the primary-color highlight, under the same
        // keyword condition as the job name.
        if (!AppTextHelper.isEmpty(mJobParams.mKeyWord)) {
            mTvJobLocation.setText(SpanableHelper.setBlueKeyWord(workPlace, mJobParams.getKeywords()));
        } else {
            mTvJobLocation.setText(workPlace);
        }
        // The remaining fields are shown as they are, with no fallback text when a value is
        // missing.
        mTvJobFulltime.setText(mJobDetail.JobKind);
        mTvJobAge.setText(mJobDetail.Age);
        mTvJobEducation.setText(mJobDetail.Edu);
        mTvJobYears.setText(mJobDetail.Expr);
        mTvJobLodging.setText(mJobDetail.ProvideHouse);

        // Always true, because this block has no empty state.
        return true;
    }

    /**
     * Finds the bing_wx_tip record for the account from getIMID, or builds a new unsaved one. It
     * shows the tip only when the user is logged in, isHasBindWx is false, and the record's date
     * is empty or not today. The strip and its close icon both stamp the record with the current
     * time and save it, which hides the tip on later calls for the rest of that day. A newly built
     * record is stored only on such a click.
     */
    public void updateWeiXin() {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        Query<AppVisitEntity> visitQuery = appVisitEntityBox.query(AppVisitEntity_.name.equal("bing_wx_tip").and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build();
        AppVisitEntity finalAppVisitEntity;
        try {
            finalAppVisitEntity = visitQuery.findFirst();
        } finally {
            visitQuery.close();
        }
        if (null == finalAppVisitEntity) {
            finalAppVisitEntity = new AppVisitEntity();
            finalAppVisitEntity.setAccountId(AppAccountHelper.getIMID());
            finalAppVisitEntity.setName("bing_wx_tip");
        }
        // A fresh record with no date, or one stamped yesterday, gives true. A record stamped
        // earlier today gives false.
        boolean isFirst = AppTextHelper.isEmpty(finalAppVisitEntity.getDateString()) || !AppTimeHelper.isToday(AppTimeHelper.string2Date(finalAppVisitEntity.getDateString()));
        if (AppAccountHelper.isLogin() && !AppAccountHelper.getAccountInfo().isHasBindWx() && isFirst) {
            mLlWeixinTip.setVisibility(View.VISIBLE);
            // finalAppVisitEntity is reassigned above, so it is copied into a local that is never
            // reassigned before the anonymous listeners capture it.
            AppVisitEntity finalAppVisitEntity1 = finalAppVisitEntity;
            mLlWeixinTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the strip opens the notification screen and records the dismissal.
                    // The close icon below records the dismissal without opening anything.
                    AppWeixinNotificationActivity.show(mContext);
                    mLlWeixinTip.setVisibility(View.GONE);
                    finalAppVisitEntity1.setDateString(AppTimeHelper.getNowString());
                    appVisitEntityBox.put(finalAppVisitEntity1);
                }
            });
            mIvWeixinCLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlWeixinTip.setVisibility(View.GONE);
                    finalAppVisitEntity1.setDateString(AppTimeHelper.getNowString());
                    appVisitEntityBox.put(finalAppVisitEntity1);
                }
            });
        } else {
            // The strip is hidden explicitly so that one shown earlier disappears once the
            // conditions no longer hold.
            mLlWeixinTip.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_summary_head_view;
    }
}
