/*
 * Read-only holder for a home job list: Datas carries the Job entries, and AdditionData carries
 * one extra picture with its target URLs and pixel size; either is null when absent from the JSON.
 */
package bczp.activity.ui.home.home.bean;

import bczp.activity.data.bean.Job;
import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.ArrayList;

/** HomeResponse data, filled by Gson from the backend's JSON. */
public class HomeResponse extends BaseBean {
    private AdditionDataBean AdditionData;
    private ArrayList<Job> Datas;

    public AdditionDataBean getAdditionData() {
        return AdditionData;
    }

    public ArrayList<Job> getDatas() {
        return Datas;
    }

    public static class AdditionDataBean implements Serializable {
        private String AppUrl;
        /**
         * Both sizes default to 0 when absent, so a ratio such as ImgHeight / ImgWidth needs a
         * zero check first.
         */
        private int ImgHeight;
        private int ImgWidth;
        private String MobileUrl;
        private String PicUrl;

        public String getAppUrl() {
            return AppUrl;
        }

        public int getImgHeight() {
            return ImgHeight;
        }

        public int getImgWidth() {
            return ImgWidth;
        }

        public String getMobileUrl() {
            return MobileUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }
    }
}
