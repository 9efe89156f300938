/*
 * A custom message listing question types, with an optional intro text that also serves as its
 * summary.
 */
package bczp.activity.ui.tim.data;

import java.util.List;

/**
 * The customer service's question types (business id 1040).
 */
public class TIMServiceQuestionTypeMsg extends TIMCustomMsg {
    private String Content;
    /**
     * Null makes the view holder add no items.
     */
    private List<TIMServiceQuestionTypeEntity> Types;

    public TIMServiceQuestionTypeMsg() {
        super(1040);
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
    public List<TIMServiceQuestionTypeEntity> getTypes() {
        return Types;
    }

    public void setTypes(List<TIMServiceQuestionTypeEntity> Types) {
        this.Types = Types;
    }

    @Override
    public String getDescription() {
        // Falls back to the fixed label only when Content is null. An empty string is returned as
        // it is.
        return Content == null ? "[问题分类]" : Content;
    }
}
