package bczp.activity.ui.tim.helper;

import bczp.activity.ui.tim.data.TIMTRTCMsg;

import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

/**
 * Video calls of a chat. The call service (TRTC) can't run here: a call request is the call card
 * sent in the chat, as the peer's app would be rung by it.
 */
public class TRTCUIController {
    private static final TRTCUIController INSTANCE = new TRTCUIController();

    private ChatView mChatView;

    public static TRTCUIController getInstance() {
        return INSTANCE;
    }

    /** The chat shown now, whose peer a call request goes to. */
    public void setChatView(ChatView chatView) {
        mChatView = chatView;
    }

    public void createVideoCallRequest() {
        if (mChatView == null || mChatView.getChatInfo() == null) {
            return;
        }
        TIMTRTCMsg msg = new TIMTRTCMsg();
        msg.setCallType("video");
        msg.setContent("发起了视频通话");
        mChatView.sendMessage(TIMMessageBuildHelper.build(msg), false);
    }
}
