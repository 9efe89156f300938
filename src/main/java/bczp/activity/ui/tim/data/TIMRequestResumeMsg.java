package bczp.activity.ui.tim.data;

/**
 * The employer asks for a resume (business id 1013); the seeker answers by sending one.
 */
public class TIMRequestResumeMsg extends TIMCustomMsg {
    private String Content;

    public TIMRequestResumeMsg() {
        super(1013);
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        return Content == null ? "[请求简历]" : Content;
    }
}
