package bczp.activity.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;
import bczp.activity.ui.verify.bean.AppProduct;
import bczp.activity.view.AppProductPayDialog;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;

import java.util.ArrayList;

/**
 * 购买 AI 润色次数：显示 Ai.ashx getprice 的产品，经 {@link AppProductPayDialog} 下单支付。
 * 支付成功后再向后台取次数（getcount），后台给出次数时才以 RESULT_OK 返回。
 */
public class AIAnalysisBuyActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    public static final String ARGUMENT_CLASS_EXPERIENCELISTBEAN = Resume.ExperienceListBean.class.getCanonicalName();

    private AppProduct mAppProduct;
    private boolean mPaid;

    public static void show(Fragment fragment, int requestCode, Resume.ExperienceListBean bean) {
        Intent intent = new Intent(fragment.getContext(), AIAnalysisBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_EXPERIENCELISTBEAN, bean);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "购买AI润色");
    }

    @Override
    protected void initView() {
        TextView buy = findViewById(R.id.tv_extras_action);
        buy.setText("立即购买");
        buy.setOnClickListener(v -> {
            if (mAppProduct == null) {
                return;
            }
            ArrayList<AppProduct> products = new ArrayList<>();
            products.add(mAppProduct);
            AppProductPayDialog dialog = new AppProductPayDialog();
            dialog.setData(products);
            dialog.setPayCallback((success, orderNum) -> {
                if (success) {
                    mPaid = true;
                    mViewModel.getAIAnalysisCount();
                }
            });
            dialog.show(getSupportFragmentManager(), "AppProductPayDialog");
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getAIProductLiveData().observe(this, product -> {
            mAppProduct = product;
            ((TextView) findViewById(R.id.tv_extras_message)).setText(
                    String.format("当前AI润色次数已用完\n%s  ￥%s", product.getName(), product.getPrice()));
        });
        mViewModel.getAIAnalysisCountLiveData().observe(this, count -> {
            if (mPaid && count != null && count > 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mViewModel.getAIAnalysisState();
    }
}
