/*
 * Launches and hosts the referral-record list. show() starts the page and adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. getFragment() builds a fresh
 * InnerReferListFragment each time the base class asks for one.
 */
package bczp.activity.ui.personal.internalrefer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.personal.internalrefer.fragment.InnerReferListFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 内推记录: the account's referral orders (InnerReferListFragment).
 */
public class InnerReferListActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, InnerReferListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return new InnerReferListFragment();
    }
}
