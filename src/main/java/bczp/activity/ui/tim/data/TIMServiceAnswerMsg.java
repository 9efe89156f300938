/*
 * A custom chat message that carries a customer service answer as ordered text and picture parts,
 * reusing TIMServiceAnswerMessageData.AnswerExt for each part.
 */
package bczp.activity.ui.tim.data;

import java.util.List;

/**
 * A customer service answer: text and pictures in order (business id 1042).
 */
public class TIMServiceAnswerMsg extends TIMCustomMsg {
    /**
     * Null until set; the view holder then shows an empty card.
     */
    private List<TIMServiceAnswerMessageData.AnswerExt> Exts;

    public TIMServiceAnswerMsg() {
        super(1042);
    }

    public List<TIMServiceAnswerMessageData.AnswerExt> getExts() {
        return Exts;
    }

    public void setExts(List<TIMServiceAnswerMessageData.AnswerExt> Exts) {
        this.Exts = Exts;
    }

    @Override
    public String getDescription() {
        // This fixed summary does not depend on the parts. TIMMessageBuildHelper.build sends it as
        // the push text.
        return "[回答]";
    }
}
