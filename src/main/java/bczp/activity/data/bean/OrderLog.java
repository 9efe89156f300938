/*
 * Holds one order record as the backend sends it. The record is read through getters only and has
 * no setters, so values never change after Gson fills them. Every field is a String, counts and
 * prices included.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** OrderLog data, filled by Gson from the backend's JSON. */
public class OrderLog extends BaseBean {
    private String OrderNum;
    private String PARTNER;
    private String Pay;
    private String PayIcon;
    private String PostDate;
    private String ProductCount;
    private String ProductName;
    private String RETURNCALL_URL;
    private String RSA_PRIVATE;
    private String SELLER;
    /**
     * The total stays text as the JSON gave it, like ProductCount, so any arithmetic needs the
     * caller to parse it and handle a null or non-numeric value.
     */
    private String TotalPrice;

    public String getOrderNum() {
        return OrderNum;
    }

    public String getPARTNER() {
        return PARTNER;
    }

    public String getPay() {
        return Pay;
    }

    public String getPayIcon() {
        return PayIcon;
    }

    public String getPostDate() {
        return PostDate;
    }

    public String getProductCount() {
        return ProductCount;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getRETURNCALL_URL() {
        return RETURNCALL_URL;
    }

    public String getRSA_PRIVATE() {
        return RSA_PRIVATE;
    }

    public String getSELLER() {
        return SELLER;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }
}
