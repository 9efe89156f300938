/*
 * Opens the third-party binding screen: show starts this activity from any context, and
 * getFragment supplies a fresh BindingThirdPartyFragment for the base detail activity to host.
 */
package bczp.activity.ui.account.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.account.fragment.BindingThirdPartyFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/** 第三方账号绑定 (BindingThirdPartyFragment 的宿主). */
public class BindingThirdPartyActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, BindingThirdPartyActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return BindingThirdPartyFragment.newInstance();
    }
}
