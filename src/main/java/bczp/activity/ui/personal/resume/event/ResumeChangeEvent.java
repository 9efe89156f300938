package bczp.activity.ui.personal.resume.event;

/**
 * EventBus event posted after a resume is changed; mChangeItem says which part (3 = works),
 * 0 = the resume as a whole.
 */
public class ResumeChangeEvent {
    public int mChangeItem;
}
