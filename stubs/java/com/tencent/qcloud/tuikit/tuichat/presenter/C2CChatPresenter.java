// Stand-in for TUIKit's C2CChatPresenter (tuichat, not served): keeps the shown messages of a one-to-one chat in step with the IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.List;

public class C2CChatPresenter {
    /** Told of each message that arrives in the open chat. */
    public interface NewMsgListener {
        void onNewMessage(TUIMessageBean message);
    }

    private static final int PAGE = 20;

    private final ChatProvider provider = new ChatProvider();
    private ChatInfo chatInfo;
    private MessageAdapter adapter;
    private boolean chatFragmentShow;
    private NewMsgListener newMsgListener;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || !chatInfo.getId().equals(msg.getUserID())) {
                return;
            }
            TUIMessageBean bean = ChatMessageBuilder.parseMessage(msg);
            addMessageInfo(bean);
            if (chatFragmentShow) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }
            if (newMsgListener != null) {
                newMsgListener.onNewMessage(bean);
            }
        }
    };

    public ChatProvider getProvider() {
        return provider;
    }

    /** null closes the chat: incoming messages are no longer followed. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Starts following incoming messages of the chat. */
    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void setNewMsgListener(NewMsgListener newMsgListener) {
        this.newMsgListener = newMsgListener;
    }

    /** While the chat is shown its messages count as read. */
    public void setChatFragmentShow(boolean show) {
        chatFragmentShow = show;
        if (show && chatInfo != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    public void setMessageListAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the latest page of the chat's history. */
    public void loadMessages() {
        if (chatInfo == null || adapter == null) {
            return;
        }
        // This stub always asks for the newest 20 messages with no earlier anchor and replaces the
        // list, so older history is never paged in, unlike TUIKit's presenter.
        provider.loadHistoryMessageList(chatInfo.getId(), false, PAGE, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                adapter.getDataSource().clear();
                adapter.getDataSource().addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
        setChatFragmentShow(chatFragmentShow);
    }

    /** Shows a message in the list only; it is neither sent nor stored. */
    public void addMessageInfo(TUIMessageBean message) {
        if (adapter == null || message == null) {
            return;
        }
        adapter.getDataSource().add(message);
        adapter.notifyDataSetChanged();
    }

    public void onMessageDeleted(TUIMessageBean message) {
        if (adapter != null && adapter.getDataSource().remove(message)) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Sends to the chat's user and shows it; a retry sends a failed message again where it stands. */
    public void sendMessage(TUIMessageBean message, boolean retry, IUIKitCallback<TUIMessageBean> callback) {
        if (chatInfo == null || message == null) {
            return;
        }
        if (adapter != null && !(retry && adapter.getDataSource().contains(message))) {
            adapter.getDataSource().add(message);
        }
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), chatInfo.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (adapter != null) adapter.notifyDataSetChanged();
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (adapter != null) adapter.notifyDataSetChanged();
                        if (callback != null) callback.onError("TUIChat", code, desc);
                    }
                });
    }

    public void revokeMessage(TUIMessageBean message, IUIKitCallback<Void> callback) {
        V2TIMManager.getMessageManager().revokeMessage(message.getV2TIMMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (adapter != null) adapter.notifyDataSetChanged();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIChat", code, desc);
            }
        });
    }
}
