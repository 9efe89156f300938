/*
 * A custom tip message whose content is also its summary. TIMMessageBuildHelper.buildVIPtipMessage
 * fills in the fixed offer text.
 */
package bczp.activity.ui.tim.data;

/**
 * A local tip offering VIP (business id 1060).
 */
public class TIMVipTipMsg extends TIMCustomMsg {
    private String Content;

    public TIMVipTipMsg() {
        super(1060);
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        return Content;
    }
}
