package bczp.activity.ui.tim;

/**
 * Keys under which the IM screens hand their data on (arguments and activity results).
 */
public class TIMConfig {
    /** The TIMChatInfo of a chat: a JSON string for the chat and MainActivity, a Serializable for job selection. */
    public static final String ARGUMENT_CLASS_TIMCHAT_INFO = "tim_chat_info";
    /** The TIMSendResumeMsg picked by TIMSendResumeActivity. */
    public static final String ARGUMENT_CLASS_TIMCHAT_SENDRESUME = "tim_chat_send_resume";
    /** The TIMChatSendAttachResume picked beside it, if any. */
    public static final String ARGUMENT_CLASS_TIMCHAT_SEND_ATTACH_RESUME = "tim_chat_send_attach_resume";
    /** The TIMCommunicateJobMsg that TIMSendResumeActivity sends a resume for. */
    public static final String ARGUMENT_CLASS_TIMCHAT_COMMUNICATE_JOB = "tim_chat_communicate_job";
}
