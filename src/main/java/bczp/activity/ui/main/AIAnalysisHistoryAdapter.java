package bczp.activity.ui.main;

import bczp.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * AI 润色的历史记录：每行显示一次润色后的文字。
 */
public class AIAnalysisHistoryAdapter extends BaseQuickAdapter<AIAnalysisHistory, BaseViewHolder> {
    public AIAnalysisHistoryAdapter(List<AIAnalysisHistory> list) {
        super(R.layout.ai_analysis_history_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AIAnalysisHistory item) {
        helper.setText(R.id.tv_history_content, item.contentAI);
    }
}
