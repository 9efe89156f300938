/*
 * A custom message for a call record, with a call type and a text. The text is its summary,
 * falling back to a fixed label when it is null.
 */
package bczp.activity.ui.tim.data;

/**
 * A video call record (business id 1008).
 */
public class TIMTRTCMsg extends TIMCustomMsg {
    /**
     * CallType is only written in this class; TRTCUIController sets it to video.
     */
    private String CallType;
    private String Content;

    public TIMTRTCMsg() {
        super(1008);
    }

    public void setCallType(String CallType) {
        this.CallType = CallType;
    }
    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public String getDescription() {
        return Content == null ? "[视频通话]" : Content;
    }
}
