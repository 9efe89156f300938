/*
 * Reuses CircleMeListActivity unchanged except for two overrides: the list action "join" and the
 * title, so the name "我" gives "我参与的".
 */
package bczp.activity.ui.circle.activity;

import android.content.Context;

/**
 * 某人参与（评论过）的职圈动态（菜单“我参与的”）。
 */
public class CircleJoinListActivity extends CircleMeListActivity {

    public static void show(Context context, String jwSn, String type, String name) {
        context.startActivity(intent(context, CircleJoinListActivity.class, jwSn, type, name));
    }

    @Override
    protected String getAction() {
        return "join";
    }

    @Override
    protected String getTitleText(String name) {
        return name + "参与的";
    }
}
