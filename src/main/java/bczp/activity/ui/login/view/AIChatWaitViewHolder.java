/*
 * Inflates the robot waiting bubble for the AI chat from its layout; initView binds no views.
 */
package bczp.activity.ui.login.view;

import android.content.Context;
import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseViewHolder;

/**
 * Robot等待视图
 */
public class AIChatWaitViewHolder extends BaseViewHolder {

    private TextView mTvAnswer;

    public AIChatWaitViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_chat_wait_view;
    }

    @Override
    protected void initView() {

    }

    public TextView getTvAnswer() {
        return mTvAnswer;
    }
}
