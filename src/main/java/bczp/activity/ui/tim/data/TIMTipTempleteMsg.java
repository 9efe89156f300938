/*
 * A custom tip message whose content is also its summary, so a null content gives a null summary.
 * TIMMessageBuildHelper fills in the fixed offer text.
 */
package bczp.activity.ui.tim.data;

/**
 * A local tip offering resume templates (business id 100).
 */
public class TIMTipTempleteMsg extends TIMCustomMsg {
    private String Content;

    public TIMTipTempleteMsg() {
        super(100);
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
