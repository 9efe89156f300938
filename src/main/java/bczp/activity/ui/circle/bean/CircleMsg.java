/*
 * One circle post as the list and detail screens show it. Id opens the detail screen, and MsgType
 * 800 marks a company recommendation row rather than a post.
 */
package bczp.activity.ui.circle.bean;

import cn.cytaria.framework.base.BaseBean;

/** CircleMsg data, filled by Gson from the backend's JSON. */
public class CircleMsg extends BaseBean {
    private int Id;
    private String JwName;
    private String Content;
    private String Timestamp;
    private String ExtContent;
    private int MsgType;

    public int getId() {
        return Id;
    }

    public String getJwName() {
        return JwName;
    }

    public String getContent() {
        return Content;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setExtContent(String value) {
        this.ExtContent = value;
    }

    public int getMsgType() {
        return MsgType;
    }

    /**
     * Along with setExtContent, this is one of the two fields that code may change after parsing.
     */
    public void setMsgType(int value) {
        this.MsgType = value;
    }
}
