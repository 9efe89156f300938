package bczp.activity.ui.tim.data;

/**
 * A local tip asking to set job tags (business id 102).
 */
public class TIMTipJobTagMsg extends TIMCustomMsg {
    private String Content;

    public TIMTipJobTagMsg() {
        super(102);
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
