package bczp.activity.ui.tim;

import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMMsgType;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/**
 * A one-to-one chat and what it is opened with. The peer's id tells its kind: "ent" + EntSn is a
 * company, "sent" + account id a company's contact, "sys_..." a system chat ("sys_service" the
 * customer service).
 */
public class TIMChatInfo extends ChatInfo {
    private TIMCommunicateJobMsg IMChatJob;
    private TIMRecommendJobMsg IMRecommend;
    private TIMInterestMsg IMInterest;
    /** A pushed message that opened the app (MainActivity opens its page or the chat). */
    private TIMMsgType mTIMMsgType;
    private String EntSn;
    private String SubEntSn;
    /** A question to send as soon as the chat opens. */
    private String KeyWord;

    public boolean isEnt() {
        return getId() != null && getId().startsWith("ent");
    }

    public boolean isSubEnt() {
        return getId() != null && getId().startsWith("sent");
    }

    /** A chat with a company or its contact. */
    public boolean isRecruitRelation() {
        return isEnt() || isSubEnt();
    }

    public boolean isSystem() {
        return getId() != null && getId().startsWith("sys_");
    }

    public boolean isCustomService() {
        return "sys_service".equals(getId());
    }

    public TIMCommunicateJobMsg getIMChatJob() {
        return IMChatJob;
    }

    public void setIMChatJob(TIMCommunicateJobMsg IMChatJob) {
        this.IMChatJob = IMChatJob;
    }

    public TIMRecommendJobMsg getIMRecommend() {
        return IMRecommend;
    }

    public void setIMRecommend(TIMRecommendJobMsg IMRecommend) {
        this.IMRecommend = IMRecommend;
    }

    public TIMInterestMsg getIMInterest() {
        return IMInterest;
    }

    public void setIMInterest(TIMInterestMsg IMInterest) {
        this.IMInterest = IMInterest;
    }

    public TIMMsgType getTIMMsgType() {
        return mTIMMsgType;
    }

    /** The company's id ("ent" + EntSn); for a company chat without one set, its own id. */
    public String getEntSn() {
        return EntSn != null ? EntSn : isEnt() ? getId() : "";
    }

    public void setEntSn(String entSn) {
        EntSn = entSn;
    }

    /** The contact's id ("sent" + account id); for a contact chat without one set, its own id. */
    public String getSubEntSn() {
        return SubEntSn != null ? SubEntSn : isSubEnt() ? getId() : "";
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }
}
