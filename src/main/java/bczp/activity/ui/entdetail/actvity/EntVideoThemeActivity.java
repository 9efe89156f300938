/*
 * Supplies a fresh EntVideoThemeFragment through getFragment. show starts the page with no extras,
 * and unlike the other show methods it adds no new-task flag, so callers must pass an Activity
 * context.
 */
package bczp.activity.ui.entdetail.actvity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.entdetail.fragment.EntVideoThemeFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 雇主秀：EntVideoThemeFragment 的宿主。
 */
public class EntVideoThemeActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, EntVideoThemeActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return EntVideoThemeFragment.newInstance();
    }
}
