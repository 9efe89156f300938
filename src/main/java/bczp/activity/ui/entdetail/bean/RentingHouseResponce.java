/*
 * Declares only the nested RentInfoListBean, one rental listing whose address, estate, hall, room
 * and rent are all kept as strings; the outer class has no fields of its own.
 */
package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** RentingHouseResponce data, filled by Gson from the backend's JSON. */
public class RentingHouseResponce extends BaseBean {
    public static class RentInfoListBean implements Serializable {
        private String DetailAddress;
        private String Estate;
        private String Hall;
        private String Rent;
        private String Room;

        public String getDetailAddress() {
            return DetailAddress;
        }

        public String getEstate() {
            return Estate;
        }

        public String getHall() {
            return Hall;
        }

        public String getRent() {
            return Rent;
        }

        public String getRoom() {
            return Room;
        }
    }
}
