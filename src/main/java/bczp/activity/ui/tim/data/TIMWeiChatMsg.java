/*
 * A custom message with the sender's WeChat id and a text. Its summary is a fixed label, whatever
 * the fields hold.
 */
package bczp.activity.ui.tim.data;

/**
 * A WeChat exchange request with the sender's WeChat id (business id 1011).
 */
public class TIMWeiChatMsg extends TIMCustomMsg {
    private String WeiChat;
    /**
     * The view holder does not show Content; it shows WeiChat instead.
     */
    private String Content;

    public TIMWeiChatMsg() {
        super(1011);
    }

    public String getWeiChat() {
        return WeiChat;
    }

    public void setWeiChat(String WeiChat) {
        this.WeiChat = WeiChat;
    }
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        return "[交换微信]";
    }
}
