/*
 * Starts the chat screen with the chat info serialized to JSON under TIMConfig's chat-info key. It
 * hosts TIMChatFragment and hands it the whole extras bundle.
 */
package bczp.activity.ui.tim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.fragment.TIMChatFragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.widget.gson.GsonConvert;

/**
 * 聊天: the host of TIMChatFragment, which reads the chat info as JSON.
 */
public class TIMChatActivity extends BaseDetailActivity {

    public static void show(Context context, TIMChatInfo chatInfo) {
        Intent intent = new Intent(context, TIMChatActivity.class);
        // The info is sent as a JSON string, not as a Serializable, so the receiving side must
        // parse it back from text.
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(chatInfo));
        context.startActivity(intent);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    public Fragment getFragment() {
        // getExtras is null when the intent carries no extras.
        return TIMChatFragment.newInstance(getIntent().getExtras());
    }
}
