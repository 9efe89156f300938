/*
 * Fills the shared card layout with an answer. The card is first set to have no title, content or
 * button. Then each part is appended in list order: pictures as new ImageViews loaded by Glide,
 * texts through addItem.
 */
package bczp.activity.ui.tim.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a customer service answer: its texts and pictures in order.
 */
public class TIMServiceAnswerMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMServiceAnswerMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMServiceAnswerMsg m = (TIMServiceAnswerMsg) msg;
        // All nulls, so no title, content or action button appears, and the parts added below are
        // the only visible content.
        show(null, null, null, null);
        // A null list leaves just that empty card.
        if (m.getExts() == null) {
            return;
        }
        for (TIMServiceAnswerMessageData.AnswerExt ext : m.getExts()) {
            if (ext.isImg()) {
                // A new ImageView, sized to its content, is made for each picture every time the
                // holder is laid out; Glide fills it from the address.
                ImageView image = new ImageView(itemView.getContext());
                mItems.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(image).load(ext.getImg()).into(image);
            } else {
                // Text parts become items with no click action.
                addItem(ext.getText(), null);
            }
        }
    }
}
