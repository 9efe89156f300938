package bczp.activity.ui.tim.data;

import java.util.List;

/**
 * The customer service's answers to a question (GET_SERVICE_ANSWER): each answer is HTML whose
 * parts are split on {@code <br>}.
 */
public class TIMServiceAnswerEntity {
    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }

    public static class Answer {
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
