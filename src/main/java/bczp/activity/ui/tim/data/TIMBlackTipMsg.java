package bczp.activity.ui.tim.data;

/**
 * The local tip that the peer is on the black list (business id 1020).
 */
public class TIMBlackTipMsg extends TIMCustomMsg {
    private String Content;

    public TIMBlackTipMsg() {
        super(1020);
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
