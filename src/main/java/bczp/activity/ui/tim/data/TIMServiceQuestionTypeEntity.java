/*
 * A plain bean for one question type: an id and a name. The type view holder shows the name and
 * posts the whole entity on the bus when it is tapped.
 */
package bczp.activity.ui.tim.data;

/**
 * A customer service question type (GET_SERVICE_QUESTION_TYPE_LIST).
 */
public class TIMServiceQuestionTypeEntity implements java.io.Serializable {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
