// Stand-in for TUIKit's message content view holder (tuichat, not served): one row of the chat list (avatar, content, avatar); custom message holders extend it.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    /** Holds the view of getVariableLayout(). */
    protected FrameLayout msgContentFrame;
    /** The sender's avatar: left for the other user, right for oneself. */
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    /** The list this row is shown in (set before each layoutVariableViews): bubbles, font colours, listeners. */
    protected MessageRecyclerView messageLayout;

    /** itemView is a row made by {@link #newItemView(ViewGroup)}. */
    public MessageContentHolder(View itemView) {
        super(itemView);
        LinearLayout row = (LinearLayout) itemView;
        leftUserIcon = (ImageView) row.getChildAt(0);
        msgContentFrame = (FrameLayout) row.getChildAt(1);
        rightUserIcon = (ImageView) row.getChildAt(2);
        if (getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        }
    }

    /** The layout put in msgContentFrame, 0 for none. */
    public abstract int getVariableLayout();

    /** Fills the content views for msg. */
    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public static View newItemView(ViewGroup parent) {
        Context context = parent.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        FrameLayout frame = new FrameLayout(context);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        frameParams.leftMargin = pad;
        frameParams.rightMargin = pad;
        row.addView(frame, frameParams);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        return row;
    }

    /** Lays out the row for msg (sides, avatars, clicks) and then its content. */
    public void layoutViews(TUIMessageBean msg, int position, MessageRecyclerView list) {
        messageLayout = list;
        boolean self = msg.isSelf();
        GradientDrawable avatar = new GradientDrawable();
        avatar.setColor(self ? Color.parseColor("#4A90E2") : Color.parseColor("#9B9B9B"));
        avatar.setCornerRadius(list.getAvatarRadius());
        leftUserIcon.setImageDrawable(avatar);
        rightUserIcon.setImageDrawable(avatar);
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        msgContentFrame.setForegroundGravity(self ? Gravity.END : Gravity.START);
        OnItemClickListener listener = list.getOnItemClickListener();
        View.OnClickListener iconClick = v -> {
            if (listener != null) listener.onUserIconClick(v, position, msg);
        };
        leftUserIcon.setOnClickListener(iconClick);
        rightUserIcon.setOnClickListener(iconClick);
        View content = msgContentFrame.getChildCount() > 0 ? msgContentFrame.getChildAt(0) : msgContentFrame;
        if (content.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = self ? Gravity.END : Gravity.START;
        }
        content.setOnLongClickListener(v -> {
            if (listener != null) listener.onMessageLongClick(v, position, msg);
            return true;
        });
        layoutVariableViews(msg, position);
    }
}
