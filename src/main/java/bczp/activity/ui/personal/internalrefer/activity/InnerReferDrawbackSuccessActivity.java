/*
 * Confirms that a refund request was submitted. The title bar shows the activity's label and its
 * back arrow finishes the page. Tapping 查看进度 opens InnerReferListActivity and then finishes this
 * page, so pressing back from the list does not return here.
 */
package bczp.activity.ui.personal.internalrefer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 退款申请已提交: tells the user the refund request went through; 查看进度 opens the referral list.
 */
public class InnerReferDrawbackSuccessActivity extends BaseActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, InnerReferDrawbackSuccessActivity.class);
        // A non-Activity context has no task for the new page to join, so FLAG_ACTIVITY_NEW_TASK
        // is needed to start it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inner_refer_drawback_success_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // finish() runs after the list is started, so the list replaces this page instead of
        // stacking on top of it.
        findViewById(R.id.tv_introversion_check_progress).setOnClickListener(v -> {
            InnerReferListActivity.show(this);
            finish();
        });
    }
}
