/*
 * Shows a payment-success screen for an inner referral order, opened through the static show
 * helper. Its title, view and data hooks are empty, so the layout and two click targets are all it
 * adds. The back icon only closes the screen. The check-progress text first opens the referral
 * list and then closes this screen, so going back from the list does not return here.
 */
package bczp.activity.ui.personal.internalrefer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import bczp.activity.R;
import bczp.activity.base.BaseTitleActivity;

import butterknife.OnClick;

import cn.cytaria.framework.base.BaseActivity;

public class InnerReferPaySuccessActivity extends BaseTitleActivity {


    public static void show(Context context) {
        Intent intent = new Intent(context, InnerReferPaySuccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.inner_refer_pay_success_layout;
    }


    /**
     * Both ids are handled here and told apart by view id; any other id falls to the empty
     * default.
     */
    @OnClick({R.id.iv_activity_left_back, R.id.tv_introversion_check_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_left_back:
                finish();
                break;
            case R.id.tv_introversion_check_progress:
                InnerReferListActivity.show(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
