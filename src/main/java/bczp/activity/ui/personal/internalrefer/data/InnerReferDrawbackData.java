/*
 * Holds a refund quote from the backend: the card count, the amount and a title. All three are
 * kept as strings.
 */
package bczp.activity.ui.personal.internalrefer.data;

import cn.cytaria.framework.base.BaseBean;

/** InnerReferDrawbackData data, filled by Gson from the backend's JSON. */
public class InnerReferDrawbackData extends BaseBean {
    private String CardCount;
    private String Money;
    private String Title;

    public String getCardCount() {
        return CardCount;
    }

    public String getMoney() {
        return Money;
    }

    public String getTitle() {
        return Title;
    }
}
