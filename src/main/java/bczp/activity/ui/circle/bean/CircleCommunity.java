/*
 * The circle home payload: a list of topics and a list of posts, either of which is null when the
 * JSON omits it.
 */
package bczp.activity.ui.circle.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.ArrayList;

/** CircleCommunity data, filled by Gson from the backend's JSON. */
public class CircleCommunity extends BaseBean {
    private ArrayList<TopicListBean> TopicList;
    private ArrayList<CircleMsg> MsgList;

    public ArrayList<TopicListBean> getTopicList() {
        return TopicList;
    }

    public ArrayList<CircleMsg> getMsgList() {
        return MsgList;
    }

    /**
     * Serializable, so a topic can be put into an Intent or Bundle extra.
     */
    public static class TopicListBean implements Serializable {
        private String TopicName;

        public String getTopicName() {
            return TopicName;
        }
    }
}
