/*
 * Manages automatic resume delivery. initData asks whether the service is bought, and the answer
 * shows either the settings block or the product block and loads the matching data. A bought
 * account sees a switch plus its job category and city. Flipping the switch posts the new state,
 * and a negative reply flips the switch back. An unbought account sees one row per product;
 * tapping a row orders it with Alipay, AppPayManager pays for it, and a successful payment reruns
 * the bought check so the page switches to the settings view.
 */
package bczp.activity.ui.personal.jobutils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.personal.jobutils.ResumeAutoViewModel;
import bczp.activity.ui.personal.jobutils.data.ResumeAutoProductData;
import bczp.activity.utils.AppPayManager;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 自动投递: with the service bought, the on/off switch and the current settings; without it, the
 * service's products to buy (payment through AppPayManager).
 */
public class ResumeAutoDeliverActivity extends BaseViewModelActivity<ResumeAutoViewModel> {
    /**
     * Assigned in initLifeCycles, so it is null before that runs.
     */
    private SwitchCompat mSwitch;
    private AppPayManager mAppPayManager;

    public static void show(Context context) {
        Intent intent = new Intent(context, ResumeAutoDeliverActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_resume_auto_deliver_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    /**
     * Kept in a field so it can be detached and reattached around setChecked calls made from code.
     * A setChecked call with the listener attached would post the state to the server again.
     */
    private final CompoundButton.OnCheckedChangeListener mOnChecked = (button, checked) -> mViewModel.postIsResumeAutoData(checked);

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mSwitch = findViewById(R.id.sw_auto_deliver);
        // A successful payment re-asks whether the service is bought instead of changing the view
        // directly.
        mAppPayManager = new AppPayManager(isSuccess -> {
            if (isSuccess) {
                mViewModel.getResumeAutoServer();
            }
        });
        lifecycle.addObserver(mAppPayManager);
        // The two blocks are always opposite, and only the data for the visible block is loaded.
        mViewModel.getResumeAutoServeLiveData().observe(this, bought -> {
            findViewById(R.id.ll_auto_setting).setVisibility(bought ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_auto_products).setVisibility(bought ? View.GONE : View.VISIBLE);
            if (bought) {
                mViewModel.loadResumeAutoData(false);
            } else {
                mViewModel.loadResumeAutoProduct();
            }
        });
        mViewModel.getResumeAutoLiveData().observe(this, data -> {
            // Detaching the listener means loading the server's state does not echo it back as a
            // change.
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(data.isState());
            mSwitch.setOnCheckedChangeListener(mOnChecked);
            ((TextView) findViewById(R.id.tv_auto_setting)).setText(data.getJobCategory() + " · " + data.getCity());
        });
        mViewModel.getSetResumeAutoLiveData().observe(this, state -> {
            // A negative state means the change failed, so the switch is restored without posting
            // again. Otherwise 1 is reported as on, and any other value as off.
            if (state < 0) {
                mSwitch.setOnCheckedChangeListener(null);
                mSwitch.setChecked(!mSwitch.isChecked());
                mSwitch.setOnCheckedChangeListener(mOnChecked);
            } else {
                AppToastHelper.show(state == 1 ? "已开启自动投递" : "已关闭自动投递");
            }
        });
        mViewModel.getResumeAutoProductLiveData().observe(this, products -> {
            LinearLayout list = findViewById(R.id.ll_auto_products);
            // The list is cleared first, so a repeated product delivery replaces the rows instead
            // of adding duplicates.
            list.removeAllViews();
            for (ResumeAutoProductData product : products.getDatas()) {
                TextView item = new TextView(this);
                item.setPadding(32, 32, 32, 32);
                item.setText(product.getName() + "  ￥" + product.getPrice() + "  购买");
                // Each row captures its own product, so a tap orders that product's Sign with
                // Alipay and 0 as the third argument.
                item.setOnClickListener(v -> mViewModel.loadProductOrder(AppPayManager.PayType.ALIPAY, product.getSign(), 0));
                list.addView(item);
            }
        });
        mViewModel.getOrderLiveData().observe(this, order -> mAppPayManager.pay(this, order));
    }

    @Override
    protected void initData() {
        mViewModel.getResumeAutoServer();
    }
}
