/*
 * A paged friend-list request; pageIndex and pageSize are strings, so numbers travel as text.
 */
package bczp.activity.ui.im.bean;

public class IMRequestFriendList extends IMBaseBean {

    //接收者userId
    public String userId;

    //集团key
    public String compKey;

    //第几页
    public String pageIndex;

    public String groupId;
    //页面数量
    public String pageSize;
}
