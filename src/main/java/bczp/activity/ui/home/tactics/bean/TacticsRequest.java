/*
 * Carries the course list query (keyword, page number and size, sort and category) as strings.
 * TacticsListFragment fills it and hands it, together with the loaded items, to the video detail
 * screen.
 */
package bczp.activity.ui.home.tactics.bean;

import cn.cytaria.framework.base.BaseBean;

/** TacticsRequest: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class TacticsRequest extends BaseBean {
    private String Keyword;
    private String PageIndex;
    private String PageSize;
    private String Sort;
    private String CateId;

    public void setKeyword(String value) {
        this.Keyword = value;
    }

    public void setPageIndex(String value) {
        this.PageIndex = value;
    }

    public void setPageSize(String value) {
        this.PageSize = value;
    }

    public void setSort(String value) {
        this.Sort = value;
    }

    public void setCateId(String value) {
        this.CateId = value;
    }
}
