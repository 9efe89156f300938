/*
 * Holds one page of coupons as the backend sends it: a total count and the coupon rows, each
 * readable only through getters. Gson writes the private fields directly, so under its default
 * naming the capitalised field names must match the JSON keys.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/** CouponListData data, filled by Gson from the backend's JSON. */
public class CouponListData extends BaseBean {
    /**
     * Count is kept exactly as sent; nothing here checks it against the size of Datas, which stays
     * null when the JSON has no Datas key.
     */
    private int Count;
    private List<CouponData> Datas;

    public int getCount() {
        return Count;
    }

    public List<CouponData> getDatas() {
        return Datas;
    }

    /**
     * Serializable lets one coupon be passed whole through Java serialization, so any field added
     * here must itself be serializable.
     */
    public static class CouponData implements Serializable {
        private int CouponId;
        private long ExpireTimeStamp;
        private String Name;
        private int Price;
        private boolean IsReceive;
        private boolean IsUsed;

        public int getCouponId() {
            return CouponId;
        }

        public long getExpireTimeStamp() {
            return ExpireTimeStamp;
        }

        public String getName() {
            return Name;
        }

        public int getPrice() {
            return Price;
        }

        /**
         * The getter keeps the field's own Is prefix, hence the doubled name; with no setters,
         * these flags change only through a fresh parse.
         */
        public boolean isIsReceive() {
            return IsReceive;
        }

        public boolean isIsUsed() {
            return IsUsed;
        }
    }
}
