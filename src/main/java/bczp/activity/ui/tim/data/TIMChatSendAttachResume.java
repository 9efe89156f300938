/*
 * Holds an attachment resume's id, name and url, sent as custom message 1012.
 */
package bczp.activity.ui.tim.data;

/**
 * An attachment resume sent with a resume card (business id 1012).
 */
public class TIMChatSendAttachResume extends TIMCustomMsg {
    /**
     * The id and url have only setters here, but toJson still writes them because it serializes
     * every instance field that TUIMessageBean does not declare.
     */
    private String AttachId;
    private String AttachName;
    private String AttachUrl;

    public TIMChatSendAttachResume() {
        super(1012);
    }

    public void setAttachId(String AttachId) {
        this.AttachId = AttachId;
    }
    public String getAttachName() {
        return AttachName;
    }

    public void setAttachName(String AttachName) {
        this.AttachName = AttachName;
    }

    public void setAttachUrl(String AttachUrl) {
        this.AttachUrl = AttachUrl;
    }

    @Override
    public String getDescription() {
        // A name "简历.pdf" gives "[附件简历]简历.pdf"; a null name gives just "[附件简历]".
        return "[附件简历]" + (AttachName == null ? "" : AttachName);
    }
}
