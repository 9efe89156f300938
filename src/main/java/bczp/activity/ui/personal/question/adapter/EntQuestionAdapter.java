/*
 * Lists question strings, one per ent_question_item row, and registers each row's name text as a
 * child click target so taps reach the owner's child-click listener.
 */
package bczp.activity.ui.personal.question.adapter;

import bczp.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EntQuestionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    boolean mShowState;

    public EntQuestionAdapter(boolean showState) {
        super(R.layout.ent_question_item, null);
        mShowState = showState;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_ent_question_item_name, item);
        helper.addOnClickListener(R.id.tv_ent_question_item_name);
    }
}
