package bczp.activity.ui.tim.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.List;

/**
 * The chat row of a custom message: a card with a title, a text, tappable items and an action
 * button, each hidden when it has nothing to show.
 */
public abstract class TIMCardMsgViewHolder extends MessageContentHolder {
    protected TextView mTitle;
    protected TextView mContent;
    protected LinearLayout mItems;
    protected TextView mAction;

    public TIMCardMsgViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.tv_tim_card_title);
        mContent = itemView.findViewById(R.id.tv_tim_card_content);
        mItems = itemView.findViewById(R.id.ll_tim_card_items);
        mAction = itemView.findViewById(R.id.tv_tim_card_action);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.tim_msg_card;
    }

    /** Shows the card: a null title, content or action is hidden; the items are cleared. */
    protected void show(CharSequence title, CharSequence content, CharSequence action, View.OnClickListener onAction) {
        setText(mTitle, title);
        setText(mContent, content);
        setText(mAction, action);
        mAction.setOnClickListener(onAction);
        mItems.removeAllViews();
    }

    /** Adds a tappable line under the content. */
    protected void addItem(CharSequence text, View.OnClickListener onClick) {
        TextView item = new TextView(itemView.getContext());
        item.setText(text);
        item.setTextColor(0xFF2E7CF6);
        item.setPadding(0, 8, 0, 8);
        item.setOnClickListener(onClick);
        mItems.addView(item);
    }

    /** Adds a tappable line for each ext, opening its page (IMJumpHelper.jumpToActivity). */
    protected void addLinks(List<MessageExt> exts) {
        if (exts != null) {
            for (MessageExt ext : exts) {
                addItem(ext.getTitle(), v -> IMJumpHelper.jumpToActivity(v.getContext(), ext));
            }
        }
    }

    /** The non-empty parts joined with sep, null when there are none. */
    protected static String joinNonEmpty(String sep, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : sep).append(part);
            }
        }
        return text.length() == 0 ? null : text.toString();
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
