/*
 * Binds each job row in a live room's job list: colours and apply button depend on whether the job
 * is active, and a status pill depends on the room state and explaining status. Clicks on the
 * apply button and the status pill are reported as child clicks through BaseQuickAdapter. Every
 * view property is set in every branch because row holders are reused.
 */
package bczp.activity.ui.live.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bczp.activity.R;
import bczp.activity.ui.live.data.TIMLiveRoomJobData;

import cn.cytaria.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 职位列表适配
 */
public class TIMLiveJobAdapter extends BaseQuickAdapter<TIMLiveRoomJobData,
        BaseViewHolder> implements CancelAdapt {

    public TIMLiveJobAdapter() {
        super(R.layout.tim_live_job_item_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, TIMLiveRoomJobData data) {
        // The apply button is a RoundTextView, so its background goes through the delegate rather
        // than setBackgroundColor.
        RoundTextView roundTextView = (RoundTextView) holder.getView(R.id.ll_action_applyjob);
        // Active jobs get normal text colours and an apply button in the primary colour. Inactive
        // ones are greyed out and labelled as closed for applications.
        if (data.isActive()) {
            holder.setTextColor(R.id.tv_job_name, ContextCompat.getColor(mContext, R.color.color_333333));
            holder.setTextColor(R.id.tv_salary, ContextCompat.getColor(mContext, R.color.app_salary_color));
            holder.setTextColor(R.id.tv_job_location, ContextCompat.getColor(mContext, R.color.color_555555));
            holder.setTextColor(R.id.tv_job_learn_limited, ContextCompat.getColor(mContext, R.color.color_555555));
            holder.setTextColor(R.id.tv_exper_years, ContextCompat.getColor(mContext, R.color.color_555555));
            // The label reads "applied" when the user has already applied, else "send resume".
            if (data.isIsApply()) {
                holder.setText(R.id.ll_action_applyjob, "已投递");
            } else {
                holder.setText(R.id.ll_action_applyjob, "投递简历");
            }
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_primary_color));
            // The apply click is registered only for active rows.
            holder.addOnClickListener(R.id.ll_action_applyjob);
        } else {
            holder.setTextColor(R.id.tv_job_name, ContextCompat.getColor(mContext, R.color.color_E7E7E7));
            holder.setTextColor(R.id.tv_salary, ContextCompat.getColor(mContext, R.color.color_E7E7E7));
            holder.setTextColor(R.id.tv_job_location, ContextCompat.getColor(mContext, R.color.color_E7E7E7));
            holder.setTextColor(R.id.tv_job_learn_limited, ContextCompat.getColor(mContext, R.color.color_E7E7E7));
            holder.setTextColor(R.id.tv_exper_years, ContextCompat.getColor(mContext, R.color.color_E7E7E7));
            roundTextView.getDelegate().setBackgroundColor(Color.parseColor("#CFCFCF"));
            holder.setText(R.id.ll_action_applyjob, "结束投递");
            roundTextView.setOnClickListener(null);
            roundTextView.setClickable(false);
        }
        // Texts are set after the colour branch so both paths share them.
        holder.setText(R.id.tv_job_name, data.getJobName());
        holder.setText(R.id.tv_salary, data.getMoney());
        holder.setText(R.id.tv_job_location, data.getWorkplace());
        holder.setText(R.id.tv_job_learn_limited, data.getLearn());
        // The experience value is followed by "experience", so "3年" becomes "3年经验".
        holder.setText(R.id.tv_exper_years, String.format("%s经验", data.getExprYears()));
        SpinKitView spinKitView = holder.getView(R.id.spin_kit);
        TextView textView = holder.getView(R.id.tv_tim_live_job_state);
        ImageView ivTimLiveJobState = holder.getView(R.id.iv_tim_live_job_state);
        RoundLinearLayout llTimLiveJobStateWrapper = holder.getView(R.id.ll_tim_live_job_state_wrapper);
        // The pill click is registered on every row, even when the pill is then hidden.
        holder.addOnClickListener(R.id.ll_tim_live_job_state_wrapper);
        // State 3 hides the pill whatever the explaining status. Otherwise status 0 shows "request
        // explanation", 1 shows "explaining now" with the spinner, and any other value shows
        // "explained" on a grey pill.
        if (data.getState() == 3) {
            llTimLiveJobStateWrapper.setVisibility(View.GONE);
        } else if (data.getExplainingStatus() == 0) {
            llTimLiveJobStateWrapper.setVisibility(View.VISIBLE);
            llTimLiveJobStateWrapper.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#666666"));
            // The spinner and icon are toggled in each branch so a reused holder never shows both.
            spinKitView.setVisibility(View.GONE);
            ivTimLiveJobState.setVisibility(View.VISIBLE);
            ivTimLiveJobState.setImageResource(R.drawable.ic_tim_live_job_state_normal);
            textView.setText("求讲解");
        } else if (data.getExplainingStatus() == 1) {
            llTimLiveJobStateWrapper.setVisibility(View.VISIBLE);
            llTimLiveJobStateWrapper.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#FC5151"));
            spinKitView.setVisibility(View.VISIBLE);
            ivTimLiveJobState.setVisibility(View.GONE);
            textView.setText("正在讲解");
        } else {
            llTimLiveJobStateWrapper.setVisibility(View.VISIBLE);
            llTimLiveJobStateWrapper.getDelegate().setBackgroundColor(Color.parseColor("#CFCFCF"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            spinKitView.setVisibility(View.GONE);
            ivTimLiveJobState.setVisibility(View.VISIBLE);
            ivTimLiveJobState.setImageResource(R.drawable.ic_tim_live_job_state_end);
            textView.setText("已讲解");
        }
        // The company name line is shown only when a name is present; setGone's flag means
        // visible.
        if (!AppTextHelper.isEmpty(data.getEntName())) {
            holder.setText(R.id.tv_entName, data.getEntName());
            holder.setGone(R.id.tv_entName, true);
        } else {
            holder.setGone(R.id.tv_entName, false);
        }
    }
}
