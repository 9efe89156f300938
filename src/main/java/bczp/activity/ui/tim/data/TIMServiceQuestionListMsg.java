/*
 * A custom message with a list of questions and a fixed summary label that does not depend on the
 * questions.
 */
package bczp.activity.ui.tim.data;

import java.util.List;

/**
 * The customer service's questions of a type or keyword (business id 1041).
 */
public class TIMServiceQuestionListMsg extends TIMCustomMsg {
    /**
     * TypeId has no getter or setter in this class.
     */
    private String TypeId;
    /**
     * When this is null or empty, the view holder shows a not-found line instead of items.
     */
    private List<TIMServiceQuestionEntity> Questions;

    public TIMServiceQuestionListMsg() {
        super(1041);
    }

    public List<TIMServiceQuestionEntity> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<TIMServiceQuestionEntity> Questions) {
        this.Questions = Questions;
    }

    @Override
    public String getDescription() {
        return "[常见问题]";
    }
}
