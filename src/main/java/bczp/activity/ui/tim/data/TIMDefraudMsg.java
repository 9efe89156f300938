/*
 * Message bean built with business id 1010 that holds a single text, Content, and returns it
 * unchanged as its description.
 */
package bczp.activity.ui.tim.data;

/**
 * The anti-fraud tip of a chat (business id 1010).
 */
public class TIMDefraudMsg extends TIMCustomMsg {
    private String Content;

    public TIMDefraudMsg() {
        super(1010);
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    /**
     * The description is the raw Content, so it is null until setContent has run.
     */
    @Override
    public String getDescription() {
        return Content;
    }
}
