package bczp.activity.ui.tim.data;

/**
 * The seeker's auto reply, sent when a chat about a job starts (business id 1009).
 */
public class TIMAutoReplyMsg extends TIMCustomMsg {
    private String Content;

    public TIMAutoReplyMsg() {
        super(1009);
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
