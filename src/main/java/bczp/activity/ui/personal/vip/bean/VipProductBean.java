/*
 * Holds one VIP card's fields as Gson fills them from the backend's JSON. The outer bean only
 * hosts the nested card type, which is Serializable so it can be put in an Intent or Bundle.
 */
package bczp.activity.ui.personal.vip.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** VipProductBean data, filled by Gson from the backend's JSON. */
public class VipProductBean extends BaseBean {
    public static class VipCardBean implements Serializable {
        private String Name;
        private int OriginalPrice;
        private int Price;
        private String Sign;
        private String Unit;

        public String getName() {
            return Name;
        }

        public int getOriginalPrice() {
            return OriginalPrice;
        }

        public int getPrice() {
            return Price;
        }

        public String getSign() {
            return Sign;
        }

        public String getUnit() {
            return Unit;
        }
    }
}
