package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** EntVideoTheme data, filled by Gson from the backend's JSON. */
public class EntVideoTheme extends BaseBean {
    public static class BlocksBean implements Serializable {

        public static class VideosBean implements Serializable {
            private String CoverURL;
            private String Duration;
            private String EntShortName;
            private String Title;

            public String getCoverURL() {
                return CoverURL;
            }

            public String getDuration() {
                return Duration;
            }

            public String getEntShortName() {
                return EntShortName;
            }

            public String getTitle() {
                return Title;
            }
        }
    }
}
