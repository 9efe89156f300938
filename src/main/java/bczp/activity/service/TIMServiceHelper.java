package bczp.activity.service;

/**
 * Knows whether the user is looking at the IM tab or a chat (and with whom), so that a new
 * message raises a notification only when it would otherwise go unseen.
 */
public class TIMServiceHelper {
    private static final TIMServiceHelper INSTANCE = new TIMServiceHelper();

    private boolean mBindChat;
    private String mChatId;

    public static TIMServiceHelper getInstance() {
        return INSTANCE;
    }

    /** The IM tab is shown: its conversation list shows every new message. */
    public void bindChat() {
        mBindChat = true;
    }

    /** Another tab is shown. */
    public void unBindChat() {
        mBindChat = false;
        mChatId = null;
    }

    /** The chat with chatId is shown. */
    public void bindChatId(String chatId) {
        mChatId = chatId;
    }

    /** Whether a new message from userId should raise a notification. */
    public boolean isNotify(String userId) {
        return !mBindChat && (mChatId == null || !mChatId.equals(userId));
    }
}
