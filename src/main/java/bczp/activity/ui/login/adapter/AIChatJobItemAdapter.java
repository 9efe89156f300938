/*
 * Binds each job message in the list to one ai_chat_job_item row, showing the job title, company
 * name and salary text from that message.
 */
package bczp.activity.ui.login.adapter;

import bczp.activity.R;
import bczp.activity.ui.login.data.AIChatJobMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AIChatJobItemAdapter extends BaseQuickAdapter<AIChatJobMsg, BaseViewHolder> {
    public AIChatJobItemAdapter(List<AIChatJobMsg> list){
        super(R.layout.ai_chat_job_item,list);
    }
    /**
     * The base adapter calls this once per bound row; it only copies three strings, so a null
     * field reaches setText unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, AIChatJobMsg item) {
        helper.setText(R.id.tv_job_name, item.getJobName());
        helper.setText(R.id.tv_company_name, item.getEntName());
        helper.setText(R.id.tv_salary, item.getSalary());
    }
}
