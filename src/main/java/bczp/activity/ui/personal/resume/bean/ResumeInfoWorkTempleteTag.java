package bczp.activity.ui.personal.resume.bean;

/** ResumeInfoWorkTempleteTag data, filled by Gson from the backend's JSON: a title and content like {@link ResumeWorkExprhelp2}. */
public class ResumeInfoWorkTempleteTag extends ResumeWorkExprhelp2 {
}
