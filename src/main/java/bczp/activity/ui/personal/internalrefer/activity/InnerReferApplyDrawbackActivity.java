/*
 * Hosts the refund-request form. show() stores the referral order number under the extra
 * "refer_no" and starts this page, and getFragment() passes every extra of the intent on to
 * InnerReferApplyDrawbackFragment.newInstance.
 */
package bczp.activity.ui.personal.internalrefer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.personal.internalrefer.fragment.InnerReferApplyDrawbackFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 申请退款 (InnerReferApplyDrawbackFragment 的宿主): the referral order number is the extra "refer_no".
 */
public class InnerReferApplyDrawbackActivity extends BaseDetailActivity {

    /**
     * Unlike the other launchers here, this one adds no FLAG_ACTIVITY_NEW_TASK for a non-Activity
     * context. InnerReferListFragment calls it with getActivity().
     */
    public static void show(Context context, String no) {
        Intent intent = new Intent(context, InnerReferApplyDrawbackActivity.class);
        intent.putExtra("refer_no", no);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // An intent with no extras yields an empty Bundle, so newInstance never receives null, but
        // the fragment then finds no "refer_no".
        return InnerReferApplyDrawbackFragment.newInstance(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }
}
