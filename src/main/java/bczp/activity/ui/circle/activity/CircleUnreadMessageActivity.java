/*
 * Uses the same list screen as CircleMeListActivity, with the action "reply" and a title built
 * around the name.
 */
package bczp.activity.ui.circle.activity;

import android.content.Context;

import bczp.activity.utils.AppAccountHelper;

/**
 * 回复我的：别人对当前账号动态的回复（菜单“我的回复”）。
 */
public class CircleUnreadMessageActivity extends CircleMeListActivity {

    public static void show(Context context, String jwSn, String type, String name) {
        context.startActivity(intent(context, CircleUnreadMessageActivity.class, jwSn, type, name));
    }

    /**
     * Uses the logged-in account's jwSn, the type "0" and the name "我", so the title reads "回复我的".
     */
    public static void show(Context context) {
        show(context, String.valueOf(AppAccountHelper.getAccount().getJwSn()), "0", "我");
    }

    @Override
    protected String getAction() {
        return "reply";
    }

    @Override
    protected String getTitleText(String name) {
        return "回复" + name + "的";
    }
}
