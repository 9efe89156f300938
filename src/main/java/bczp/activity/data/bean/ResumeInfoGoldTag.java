package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

import java.util.ArrayList;

/** ResumeInfoGoldTag data, filled by Gson from the backend's JSON. */
public class ResumeInfoGoldTag extends BaseBean {
    /** The highlight tags offered. */
    private ArrayList<String> Tags;
    /** The account's chosen tags. */
    private ArrayList<String> TagList;

    public ArrayList<String> getTags() {
        return Tags;
    }

    public ArrayList<String> getTagList() {
        return TagList;
    }
}
