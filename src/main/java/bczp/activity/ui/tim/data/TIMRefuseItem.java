/*
 * Serializable pair of an Id and a Content text for one refusal reason.
 */
package bczp.activity.ui.tim.data;

/**
 * A refusal reason.
 */
public class TIMRefuseItem implements java.io.Serializable {
    /**
     * Id is held as a String, not a number.
     */
    private String Id;
    private String Content;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
