/*
 * A static factory for the chat's custom messages, where every method ends in build. The
 * pass-through methods take a ready message object. The notice and tip methods create their
 * message and fill in a fixed text, which for those types is also the summary. The beans come back
 * unsent, and the caller sends them, as TRTCUIController does through its ChatView.
 */
package bczp.activity.ui.tim.helper;

import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.data.TIMAutoReplyMsg;
import bczp.activity.ui.tim.data.TIMBlackTipMsg;
import bczp.activity.ui.tim.data.TIMChatSendAttachResume;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMCustomMsg;
import bczp.activity.ui.tim.data.TIMDefraudMsg;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.data.TIMTipJobTagMsg;
import bczp.activity.ui.tim.data.TIMTipTempleteMsg;
import bczp.activity.ui.tim.data.TIMTipTopResumeMsg;
import bczp.activity.ui.tim.data.TIMVipTipMsg;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

/**
 * Builds the chat's custom messages (cards and tips) as TUIKit message beans.
 */
public class TIMMessageBuildHelper {

    /** The message of msg: its JSON as the custom data, its description as the push text. */
    public static TUIMessageBean build(TIMCustomMsg msg) {
        // toJson and getDescription come from the message subclass, so the push text differs by
        // type. For example, a TIMVipTipMsg's push text is its content. The third argument is
        // always null here.
        return ChatMessageBuilder.buildCustomMessage(msg.toJson(), msg.getDescription(), null);
    }

    /**
     * This wrapper and the four after it only forward to build, giving each message kind a typed
     * entry point.
     */
    public static TUIMessageBean buildCommunicateJobMessage(TIMCommunicateJobMsg job) {
        return build(job);
    }

    public static TUIMessageBean buildSendResumeMessage(TIMSendResumeMsg resume) {
        return build(resume);
    }

    public static TUIMessageBean buildSendAttachResumeMessage(TIMChatSendAttachResume attach) {
        return build(attach);
    }

    public static TUIMessageBean buildRecommendMessage(TIMRecommendJobMsg recommend) {
        return build(recommend);
    }

    public static TUIMessageBean buildInterestMessage(TIMInterestMsg interest) {
        return build(interest);
    }

    /**
     * The content is used as given, including null.
     */
    public static TUIMessageBean buildAutoReplyMessage(String content) {
        TIMAutoReplyMsg msg = new TIMAutoReplyMsg();
        msg.setContent(content);
        return build(msg);
    }

    public static TUIMessageBean buildDefraudMessage() {
        TIMDefraudMsg msg = new TIMDefraudMsg();
        // A fixed anti-fraud reminder. Changing this text affects only reminders built after the
        // change, because each message carries its text in its own JSON.
        msg.setContent("提醒：求职过程中，请警惕收取费用、索要证件、诱导贷款等行为，遇到可疑情况请及时举报。");
        return build(msg);
    }

    public static TUIMessageBean buildBLackTipMessage(TIMChatInfo chatInfo) {
        TIMBlackTipMsg msg = new TIMBlackTipMsg();
        // Falls back to 对方 when the chat name is null, so the sentence never contains null. An
        // empty name is kept as it is.
        msg.setContent(String.format("您已将%s加入黑名单，无法收发消息", chatInfo.getChatName() == null ? "对方" : chatInfo.getChatName()));
        return build(msg);
    }

    public static TUIMessageBean buildVIPtipMessage() {
        TIMVipTipMsg msg = new TIMVipTipMsg();
        // A fixed offer text; because TIMVipTipMsg uses its content as its summary, this is also
        // the push text.
        msg.setContent("开通VIP会员，简历优先推荐给企业，求职快人一步");
        return build(msg);
    }

    public static TUIMessageBean buildTipJobTagMessage() {
        TIMTipJobTagMsg msg = new TIMTipJobTagMsg();
        // As with the VIP tip, this fixed text is both what the card shows and the push text.
        msg.setContent("完善求职标签，让企业更快找到你");
        return build(msg);
    }

    public static TUIMessageBean buildTipTempleteMessage() {
        TIMTipTempleteMsg msg = new TIMTipTempleteMsg();
        // A fixed template offer that serves as both the card content and the push text.
        msg.setContent("换一个精美的简历模板，让企业眼前一亮");
        return build(msg);
    }

    public static TUIMessageBean buildTipTopResumeMessage() {
        TIMTipTopResumeMsg msg = new TIMTipTopResumeMsg();
        // A fixed top-resume offer that serves as both the card content and the push text.
        msg.setContent("置顶简历，让更多企业优先看到你");
        return build(msg);
    }
}
