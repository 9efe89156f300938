/*
 * One company video from the video list endpoint, with its ids, title and play and cover URLs. The
 * fields have no setters, so only JSON parsing fills them.
 */
package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;

/** EntVideoItem data, filled by Gson from the backend's JSON. */
public class EntVideoItem extends BaseBean {
    private String EntSn;
    private String ID;
    private String Title;
    private String PlayUrl;
    private String CoverUrl;

    public String getEntSn() {
        return EntSn;
    }

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }
}
