/*
 * A Gson-mapped bean for a blacklist or friend-list change: action, target and user ids, name,
 * avatar, sex, and chat, push and blacklist flags. Each field's JSON key comes from its
 * @SerializedName, so renaming a Java field does not change the wire format, while changing an
 * annotation value does.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

import com.google.gson.annotations.SerializedName;

public class IMChangeBlackFriendListResponse extends BaseBean {

    @SerializedName("action")
    private String mAction;
    @SerializedName("avatar")
    private String mAvatar;
    /**
     * Primitive booleans stay false when their key is absent, so a missing flag cannot be told
     * apart from an explicit false.
     */
    @SerializedName("isBlackedId")
    private boolean mIsBlackedId;
    @SerializedName("isChat")
    private boolean mIsChat;
    @SerializedName("isPush")
    private boolean mIsPush;
    /**
     * A plain int, left at 0 when "sex" is absent.
     */
    @SerializedName("sex")
    private int mSex;
    @SerializedName("to")
    private String mTo;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("userName")
    private String mUserName;

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        this.mTo = to;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }

    public boolean isIsChat() {
        return mIsChat;
    }

    public void setIsChat(boolean isChat) {
        this.mIsChat = isChat;
    }

    public boolean isIsPush() {
        return mIsPush;
    }

    public void setIsPush(boolean isPush) {
        this.mIsPush = isPush;
    }

    public boolean isIsBlackedId() {
        return mIsBlackedId;
    }

    public void setIsBlackedId(boolean isBlackedId) {
        this.mIsBlackedId = isBlackedId;
    }
}
