/*
 * Holds one submitted feedback entry with its category, text, creation time and reply, all strings
 * set only by Gson; each getter returns null when its key is missing.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** FeedbackItemData data, filled by Gson from the backend's JSON. */
public class FeedbackItemData extends BaseBean {
    private String CategoryName;
    private String Content;
    private String CreateTime;
    private String Reply;

    public String getCategoryName() {
        return CategoryName;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getReply() {
        return Reply;
    }
}
