/*
 * A Gson-mapped bean for a friend-list change that carries the action, the friend's id and a
 * blacklist flag.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

import com.google.gson.annotations.SerializedName;

public class IMChangeFriendListResponse extends BaseBean {

    @SerializedName("action")
    private String mAction;
    /**
     * Filled from either "friendId" or "to", so payloads that use either key land here; when
     * serialized, the key written is "friendId".
     */
    @SerializedName(value = "friendId", alternate = {"to"})
    private String mFriendId;
    @SerializedName("isBlackedId")
    private boolean mIsBlackedId;

    public String getFriendId() {
        return mFriendId;
    }

    public void setFriendId(String friendId) {
        this.mFriendId = friendId;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public boolean isIsBlackedId() {
        return mIsBlackedId;
    }

    public void setIsBlackedId(boolean isBlackedId) {
        this.mIsBlackedId = isBlackedId;
    }
}
