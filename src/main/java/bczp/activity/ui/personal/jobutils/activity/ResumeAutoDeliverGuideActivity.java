/*
 * Introduces automatic delivery on the shared extras layout. The title reads 自动投递 and the message
 * describes the service. 去开通 opens ResumeAutoDeliverActivity and finishes this page, so pressing
 * back from there skips the guide.
 */
package bczp.activity.ui.personal.jobutils.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseActivity;

/**
 * VIP 自动投递的引导页：说明服务，"去开通"打开 {@link ResumeAutoDeliverActivity}（购买或设置）。
 */
public class ResumeAutoDeliverGuideActivity extends BaseActivity {

    public static void show(Context context) {
        // ExtrasPageHelper.start does the actual launching from the given context.
        ExtrasPageHelper.start(context, new Intent(context, ResumeAutoDeliverGuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "自动投递");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_extras_message)).setText("开通自动投递后，系统每天按你的求职意向把简历投递给合适的职位");
        TextView open = findViewById(R.id.tv_extras_action);
        open.setText("去开通");
        open.setOnClickListener(v -> {
            ResumeAutoDeliverActivity.show(this);
            finish();
        });
    }
}
