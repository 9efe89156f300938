package bczp.activity.ui.main;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseActivity;

/**
 * AI 润色次数购买成功的提示页。
 */
public class AIAnalysisBuySucessActivity extends BaseActivity {

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), AIAnalysisBuySucessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "购买成功");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_extras_message)).setText("购买成功，AI润色次数已到账");
        TextView ok = findViewById(R.id.tv_extras_action);
        ok.setText("知道了");
        ok.setOnClickListener(v -> finish());
    }
}
