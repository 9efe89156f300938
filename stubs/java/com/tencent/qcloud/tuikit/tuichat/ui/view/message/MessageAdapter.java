// Stand-in for TUIKit's MessageAdapter (tuichat, not served): shows the chat's message beans, each through the holder registered for its type.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MessageRecyclerView list;
    private final List<TUIMessageBean> data = new ArrayList<>();
    /** View type i + 1 is the custom holder class at i; 0 is the built-in holder. */
    private final List<Class<? extends MessageContentHolder>> holderTypes = new ArrayList<>();

    public MessageAdapter(MessageRecyclerView list) {
        this.list = list;
    }

    public List<TUIMessageBean> getDataSource() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        TUIMessageBean bean = data.get(position);
        Class<? extends MessageContentHolder> holder = TUIChatService.getInstance().getMessageViewHolderClass(bean.getClass());
        if (holder == null || bean.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
            return 0;
        }
        if (!holderTypes.contains(holder)) {
            holderTypes.add(holder);
        }
        return holderTypes.indexOf(holder) + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = MessageContentHolder.newItemView(parent);
        if (viewType == 0) {
            return new DefaultHolder(row);
        }
        try {
            return holderTypes.get(viewType - 1).getConstructor(View.class).newInstance(row);
        } catch (Exception e) {
            throw new IllegalStateException("can't create " + holderTypes.get(viewType - 1), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MessageContentHolder) holder).layoutViews(data.get(position), position, list);
    }

    /** Text, picture and voice messages in a bubble (their extra as text), and the notice of a revoked message. */
    static class DefaultHolder extends MessageContentHolder {
        private final TextView text;

        DefaultHolder(View itemView) {
            super(itemView);
            text = new TextView(itemView.getContext());
            msgContentFrame.addView(text, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void layoutVariableViews(TUIMessageBean msg, int position) {
            int pad = (int) (10 * itemView.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setOnClickListener(null);
            if (msg.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
                leftUserIcon.setVisibility(View.INVISIBLE);
                rightUserIcon.setVisibility(View.INVISIBLE);
                ((android.widget.FrameLayout.LayoutParams) text.getLayoutParams()).gravity = android.view.Gravity.CENTER_HORIZONTAL;
                text.setBackground(null);
                text.setText(msg.isSelf() ? "你撤回了一条消息 重新编辑" : "对方撤回了一条消息");
                if (msg.isSelf()) {
                    text.setOnClickListener(v -> {
                        if (messageLayout.getOnItemClickListener() != null) {
                            messageLayout.getOnItemClickListener().onReEditRevokeMessage(v, position, msg);
                        }
                    });
                }
                return;
            }
            boolean self = msg.isSelf();
            text.setBackground(self ? messageLayout.getRightBubble() : messageLayout.getLeftBubble());
            int color = self ? messageLayout.getRightChatContentFontColor() : messageLayout.getLeftChatContentFontColor();
            if (color != 0) {
                text.setTextColor(color);
            }
            // Picture and voice messages appear here only as the text of their extra, unlike
            // TUIKit, which draws the image and plays the voice through their own holders.
            String extra = msg.getExtra() != null ? msg.getExtra().toString() : "";
            text.setText(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? "! " + extra : extra);
        }
    }
}
