/*
 * Opens the audience view of a live room by passing the launch extras, the room id and the company
 * serial, unchanged to a new TIMLiveAudienceFragment as its arguments.
 */
package bczp.activity.ui.live.activity;

import android.content.Context;
import bczp.activity.ui.live.fragment.TIMLiveAudienceFragment;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 直播间（观众）：TIMLiveAudienceFragment 的宿主。
 */
public class TIMLiveAudienceActivity extends BaseDetailActivity {

    /**
     * Without a company serial, "0" is sent. This is the same default that
     * TIMLiveViewModel.request uses for a null serial.
     */
    public static void show(Context context, String roomId) {
        show(context, roomId, "0");
    }

    public static void show(Context context, String roomId, String entSn) {
        Intent intent = new Intent(context, TIMLiveAudienceActivity.class);
        // The whole extras bundle becomes the fragment's arguments, so these two keys are exactly
        // what the fragment receives.
        intent.putExtra("tim_room_id", roomId);
        intent.putExtra("tim_room_entsn", entSn);
        context.startActivity(intent);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        // A new fragment on each call. getExtras() is null if the activity was started without
        // extras, and then the fragment gets no arguments.
        Fragment fragment = new TIMLiveAudienceFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
