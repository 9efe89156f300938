package bczp.activity.ui.entdetail.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.cytaria.framework.base.BaseBean;

/** EvaluateUnReadMessage data, filled by Gson from the backend's JSON. */
public class EvaluateUnReadMessage extends BaseBean implements MultiItemEntity {
    /** The message type, which is also its row type in EvaluateUnReadMessageAdapter. */
    private int MessageType;
    private String MessageContent;
    private String MessageLogo;
    private String MessageTitle;
    private String ShowAction;
    private String ShowDate;

    public String getMessageContent() {
        return MessageContent;
    }

    public String getMessageLogo() {
        return MessageLogo;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public String getShowAction() {
        return ShowAction;
    }

    public String getShowDate() {
        return ShowDate;
    }

    @Override
    public int getItemType() {
        return MessageType;
    }
}
