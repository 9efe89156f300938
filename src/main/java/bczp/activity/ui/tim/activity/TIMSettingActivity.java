/*
 * Shows a chat peer's name and lets the seeker block or unblock that peer. initData fetches the
 * block list once to set mIsBlack and the button label. Each tap then calls add or delete
 * depending on mIsBlack, and only a successful reply flips the state and the label. A failed fetch
 * disables the button for the rest of the screen's life.
 */
package bczp.activity.ui.tim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.utils.AppToastHelper;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

/**
 * 聊天设置: the peer of a chat, and putting it on or taking it off the black list (a blocked peer
 * can't be written to, and its messages are not received).
 */
public class TIMSettingActivity extends BaseActivity {
    private TIMChatInfo mChatInfo;
    private TextView mTvBlack;
    /**
     * Stays false until the block list arrives, so a tap before then takes the add path.
     */
    private boolean mIsBlack;

    public static void show(Context context, TIMChatInfo chatInfo) {
        Intent intent = new Intent(context, TIMSettingActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, chatInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_setting_activity;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // show() stores the chat info under this key; the name and id used below come from it.
        mChatInfo = (TIMChatInfo) bundle.getSerializable(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO);
        ((TextView) findViewById(R.id.tv_tim_setting_name)).setText(mChatInfo.getChatName());
        mTvBlack = findViewById(R.id.tv_tim_setting_black);
        mTvBlack.setOnClickListener(v -> toggleBlack());
    }

    @Override
    protected void initData() {
        super.initData();
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                // True if any entry's user id equals the peer id. For example, with a list of
                // users a and b and peer b, the result is true.
                boolean black = false;
                for (V2TIMFriendInfo info : list) {
                    black |= info.getUserID().equals(mChatInfo.getId());
                }
                setBlack(black);
            }

            @Override
            public void onError(int code, String desc) {
                // The block state is unknown here, so the button is disabled rather than left to
                // toggle in the wrong direction.
                mTvBlack.setEnabled(false);
                AppToastHelper.error(desc);
            }
        });
    }

    private void setBlack(boolean black) {
        mIsBlack = black;
        mTvBlack.setText(black ? R.string.im_setting_remove_black : R.string.im_setting_add_black);
    }

    private void toggleBlack() {
        V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback = new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                // Local state changes only after the server succeeds; an error leaves the label as
                // it was. The toast reads the flipped value, so true means the peer was just
                // added.
                setBlack(!mIsBlack);
                AppToastHelper.success(mIsBlack ? "已加入黑名单" : "已移出黑名单");
            }

            @Override
            public void onError(int code, String desc) {
                AppToastHelper.error(desc);
            }
        };
        // Both add and delete take a list; here it holds only the peer's id.
        List<String> ids = Collections.singletonList(mChatInfo.getId());
        if (mIsBlack) {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, callback);
        } else {
            V2TIMManager.getFriendshipManager().addToBlackList(ids, callback);
        }
    }
}
