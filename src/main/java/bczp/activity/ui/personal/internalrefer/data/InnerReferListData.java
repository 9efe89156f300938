/*
 * Holds one referral order from the backend, with every field a string. InnerReferListFragment
 * passes No to the refund form, and a Status of exactly 进行中 makes the order refundable there.
 */
package bczp.activity.ui.personal.internalrefer.data;

import cn.cytaria.framework.base.BaseBean;

/** InnerReferListData data, filled by Gson from the backend's JSON. */
public class InnerReferListData extends BaseBean {
    private String CreateTime;
    private String No;
    private String Status;
    private String SubTitle;
    private String Title;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getNo() {
        return No;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTitle() {
        return Title;
    }
}
