/*
 * A friend-notice record with sender and recipient ids, the nickname and image of the target
 * account, content, two date strings, an action flag and an id. None of the fields has
 * @SerializedName, so a mapper that uses field names needs JSON keys spelled exactly like the
 * fields, PascalCase included.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

public class IMFriendNotice extends BaseBean {

    private String ToAccountNick;
    private String ToAccountImage;
    private String Content;
    /**
     * Both dates are plain strings; nothing in this class parses or checks them.
     */
    private String ShowDate;
    private String UserId;
    private String ToUserId;
    private String AddDate;
    /**
     * A primitive, so it stays false when absent; Id likewise stays 0.
     */
    private boolean Action;
    private int Id;

    public String getToAccountNick() {
        return ToAccountNick;
    }

    public void setToAccountNick(String toAccountNick) {
        ToAccountNick = toAccountNick;
    }

    public String getToAccountImage() {
        return ToAccountImage;
    }

    public void setToAccountImage(String toAccountImage) {
        ToAccountImage = toAccountImage;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getShowDate() {
        return ShowDate;
    }

    public void setShowDate(String showDate) {
        ShowDate = showDate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getToUserId() {
        return ToUserId;
    }

    public void setToUserId(String toUserId) {
        ToUserId = toUserId;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public boolean isAction() {
        return Action;
    }

    public void setAction(boolean action) {
        Action = action;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
