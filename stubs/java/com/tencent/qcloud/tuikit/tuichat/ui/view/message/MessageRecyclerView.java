// Stand-in for TUIKit's MessageRecyclerView (tuichat, not served): the chat's message list, its look, and its long-press menu.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

public class MessageRecyclerView extends RecyclerView {
    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public interface OnPopActionClickListener {
        void onCopyClick(TUIMessageBean msg);

        void onSendMessageClick(TUIMessageBean msg, boolean retry);

        void onForwardMessageClick(TUIMessageBean msg);

        void onRevokeMessageClick(TUIMessageBean msg);

        void onMultiSelectMessageClick(TUIMessageBean msg);

        void onDeleteMessageClick(TUIMessageBean msg);

        void onReplyMessageClick(TUIMessageBean msg);

        void onQuoteMessageClick(TUIMessageBean msg);

        void onAddQuickMessageClick(TUIMessageBean msg);
    }

    private OnItemClickListener onItemClickListener;
    private OnPopActionClickListener onPopActionClickListener;
    private OnEmptySpaceClickListener emptySpaceClickListener;
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int leftChatContentFontColor;
    private int rightChatContentFontColor;
    private int avatarRadius;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceClickListener != null && findChildViewUnder(e.getX(), e.getY()) == null) {
            emptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    /** The long-press menu of msg: copy and add as quick phrase (text), revoke (own, sent), resend (own, failed). */
    public void showItemPopMenu(int index, TUIMessageBean msg, View view) {
        if (msg == null || onPopActionClickListener == null) {
            return;
        }
        // Only copy, revoke, resend and add-as-quick-phrase are offered, so the forward,
        // multi-select, delete, reply and quote callbacks are never called; TUIKit's own menu also
        // offers delete and forward.
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        Menu menu = popupMenu.getMenu();
        if (msg instanceof TextMessageBean) {
            menu.add(0, 1, 1, "复制");
        }
        if (msg.isSelf() && msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS) {
            menu.add(0, 2, 2, "撤回");
        }
        if (msg.isSelf() && msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
            menu.add(0, 3, 3, "重发");
        }
        if (msg instanceof TextMessageBean) {
            menu.add(0, 4, 4, "添加常用语");
        }
        if (menu.size() == 0) {
            return;
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    onPopActionClickListener.onCopyClick(msg);
                    break;
                case 2:
                    onPopActionClickListener.onRevokeMessageClick(msg);
                    break;
                case 3:
                    onPopActionClickListener.onSendMessageClick(msg, true);
                    break;
                default:
                    onPopActionClickListener.onAddQuickMessageClick(msg);
            }
            return true;
        });
        popupMenu.show();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.onPopActionClickListener = listener;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        this.emptySpaceClickListener = listener;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }

    public void setLeftBubble(Drawable leftBubble) {
        this.leftBubble = leftBubble;
    }

    public Drawable getRightBubble() {
        return rightBubble;
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    public int getLeftChatContentFontColor() {
        return leftChatContentFontColor;
    }

    public void setLeftChatContentFontColor(int color) {
        this.leftChatContentFontColor = color;
    }

    public int getRightChatContentFontColor() {
        return rightChatContentFontColor;
    }

    public void setRightChatContentFontColor(int color) {
        this.rightChatContentFontColor = color;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setAvatarRadius(int avatarRadius) {
        this.avatarRadius = avatarRadius;
    }
}
