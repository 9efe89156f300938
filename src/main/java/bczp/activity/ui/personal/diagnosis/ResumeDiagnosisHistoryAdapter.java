/*
 * Binds each diagnosis payment record to one resume_diagnosis_history_item row, showing its name,
 * order number and creation time behind fixed labels.
 */
package bczp.activity.ui.personal.diagnosis;

import bczp.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResumeDiagnosisHistoryAdapter extends BaseQuickAdapter<ResumeDiagnosisHistory, BaseViewHolder> {


    public ResumeDiagnosisHistoryAdapter(List<ResumeDiagnosisHistory> data) {
        super(R.layout.resume_diagnosis_history_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeDiagnosisHistory resumeDiagnosisHistory) {
        helper.setText(R.id.tv_resume_name,resumeDiagnosisHistory.getName());
        helper.setText(R.id.tv_number,"订单号 :"+resumeDiagnosisHistory.getOrderNo());
        helper.setText(R.id.tv_time,"时间 :"+resumeDiagnosisHistory.getCreateTime());
        // Registering this view as a child click target is what makes the fragment's
        // OnItemChildClickListener receive taps on the detail area; without it that listener never
        // fires.
        helper.addOnClickListener(R.id.ll_action_jump_detail);
    }
}
