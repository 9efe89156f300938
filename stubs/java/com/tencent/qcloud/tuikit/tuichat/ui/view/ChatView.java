// Stand-in for TUIKit's ChatView (tuichat, not served): title bar, message list and input area of a one-to-one chat, sending through its presenter.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public class ChatView extends LinearLayout {
    private final TextView titleBar;
    private final MessageRecyclerView messageLayout;
    private final LinearLayout inputLayout;
    private C2CChatPresenter presenter;
    private ChatInfo chatInfo;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageRecyclerView(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new LinearLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Here this only makes the title bar and input area visible; TUIKit's initDefault also wires
     * up the title bar's back action and the input layout's sending.
     */
    public void initDefault() {
        titleBar.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setMessageListAdapter((MessageAdapter) messageLayout.getAdapter());
    }

    /** Opens the chat: the title and the latest history. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo != null ? chatInfo.getChatName() : null);
        if (presenter != null) {
            presenter.loadMessages();
            scrollToEnd();
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public View getInputLayout() {
        return inputLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public void sendMessage(TUIMessageBean msg, boolean retry) {
        if (presenter == null) {
            return;
        }
        presenter.sendMessage(msg, retry, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                scrollToEnd();
            }
        });
    }

    public void revokeMessage(TUIMessageBean msg) {
        if (presenter != null) {
            presenter.revokeMessage(msg, null);
        }
    }

    private void scrollToEnd() {
        int count = messageLayout.getAdapter().getItemCount();
        if (count > 0) {
            messageLayout.scrollToPosition(count - 1);
        }
    }
}
