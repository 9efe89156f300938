package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** HomeResponse data, filled by Gson from the backend's JSON. */
public class HomeResponse extends BaseBean {
    public static class AdditionDataBean implements Serializable {
        private String AppUrl;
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
