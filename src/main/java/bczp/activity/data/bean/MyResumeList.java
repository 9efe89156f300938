package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** MyResumeList data, filled by Gson from the backend's JSON. */
public class MyResumeList extends BaseBean {
}
