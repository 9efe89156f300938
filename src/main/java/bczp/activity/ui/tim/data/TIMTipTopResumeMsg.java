package bczp.activity.ui.tim.data;

/**
 * A local tip offering the top resume (business id 101).
 */
public class TIMTipTopResumeMsg extends TIMCustomMsg {
    private String Content;

    public TIMTipTopResumeMsg() {
        super(101);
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
