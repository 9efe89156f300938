/*
 * A plain bean for one question: an id and its text. The list view holder shows the text and posts
 * the whole entity on the bus when it is tapped.
 */
package bczp.activity.ui.tim.data;

/**
 * A customer service question (GET_SERVICE_QUESTION).
 */
public class TIMServiceQuestionEntity implements java.io.Serializable {
    private String Id;
    private String Question;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }
}
