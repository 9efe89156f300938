package bczp.activity.ui.tim.data;

/**
 * The customer service's "was this helpful / talk to a person" tip (business id 1043).
 */
public class TIMServiceAnswerTipMsg extends TIMCustomMsg {
    private String Content;

    public TIMServiceAnswerTipMsg() {
        super(1043);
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
