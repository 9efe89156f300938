/*
 * A host screen whose content is a new WannaBeEntFragment each time the base class calls
 * getFragment; show starts it with a plain intent that carries no extras.
 */
package bczp.activity.ui.personal.employ.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.personal.employ.fragment.WannaBeEntFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/** 我要招聘 (WannaBeEntFragment 的宿主). */
public class WannaBeEntActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, WannaBeEntActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return WannaBeEntFragment.newInstance();
    }
}
