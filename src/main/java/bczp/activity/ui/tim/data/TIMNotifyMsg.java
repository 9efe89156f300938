/*
 * Notice bean with business id 1007, holding a title, a text and a Url.
 */
package bczp.activity.ui.tim.data;

/**
 * A notice (business id 1007).
 */
public class TIMNotifyMsg extends TIMCustomMsg {
    private String Title;
    private String Content;
    /**
     * Url is not used by the view holder, which shows only Title and Content.
     */
    private String Url;

    public TIMNotifyMsg() {
        super(1007);
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    @Override
    public String getDescription() {
        // Title is used as the whole description; only a null Title falls back to the "[通知]" tag.
        return Title == null ? "[通知]" : Title;
    }
}
