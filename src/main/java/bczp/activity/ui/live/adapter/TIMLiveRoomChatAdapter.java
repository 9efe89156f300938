/*
 * Renders each room chat message as a single text line plus its time, choosing the wording from
 * the message type.
 */
package bczp.activity.ui.live.adapter;

import bczp.activity.R;
import bczp.activity.ui.live.data.TIMLiveRoomChatMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间聊天记录：2001 文字，2002 进入直播间，3001 被禁言时自己发出的文字。
 */
public class TIMLiveRoomChatAdapter extends BaseQuickAdapter<TIMLiveRoomChatMsg, BaseViewHolder> {

    public TIMLiveRoomChatAdapter(List<TIMLiveRoomChatMsg> data) {
        super(R.layout.tim_live_room_chat_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TIMLiveRoomChatMsg item) {
        String text;
        // Any type other than 2002 and 3001, 2001 included, falls to the default "name：message"
        // form.
        switch (item.getMsgType()) {
            case 2002:
                // Type 2002 ignores the message text and shows only the name. For a name "A" this
                // gives "A 进入了直播间".
                text = String.format("%s 进入了直播间", item.getName());
                break;
            case 3001:
                // Keeps the name and text, then adds a note that the message was not sent.
                text = String.format("%s：%s（你已被禁言，消息未发出）", item.getName(), item.getMsg());
                break;
            default:
                text = String.format("%s：%s", item.getName(), item.getMsg());
                break;
        }
        holder.setText(R.id.tv_live_room_chat_msg, text);
        holder.setText(R.id.tv_live_room_chat_time, item.getTime());
    }
}
