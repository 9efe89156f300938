/*
 * Opens TIMSettingActivity for the chat with ent100 and clicks the blacklist button twice. After
 * each click it checks both the button label and the IM SDK's black list: blocked after the first
 * click, empty after the second.
 */
package bczp.activity.ui.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.tim.activity.TIMSettingActivity;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The chat settings: putting the employer on the black list and taking it off again. */
public class TIMSettingActivityTest extends BackendTestBase {

    /**
     * Reads the SDK black list through its callback into a local list and returns that list. It
     * holds what onSuccess added before the return, and an error leaves it empty.
     */
    private static List<String> blackList() {
        List<String> ids = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> infos) {
                for (V2TIMFriendInfo info : infos) {
                    ids.add(info.getUserID());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return ids;
    }

    @Test
    public void blocksAndUnblocksThePeer() {
        logIn("1001");
        TIMApi.Login();
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent100");
        chatInfo.setChatName("白城鹤翔科技有限公司");
        TIMSettingActivity activity = Robolectric.buildActivity(TIMSettingActivity.class,
                new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, chatInfo)).setup().get();
        TextView black = activity.findViewById(R.id.tv_tim_setting_black);
        // The label 加入黑名单 means the peer is not blocked yet, and the test waits for the screen to
        // set it.
        awaitUi(() -> "加入黑名单".contentEquals(black.getText()));
        assertEquals("白城鹤翔科技有限公司", ((TextView) activity.findViewById(R.id.tv_tim_setting_name)).getText().toString());

        // The first click blocks the peer: the label turns to 移出黑名单 and ent100 is on the list.
        black.performClick();
        awaitUi(() -> "移出黑名单".contentEquals(black.getText()));
        assertTrue(blackList().contains("ent100"));

        // The second click undoes the block, leaving the black list empty.
        black.performClick();
        awaitUi(() -> "加入黑名单".contentEquals(black.getText()));
        assertTrue(blackList().isEmpty());
    }
}
