/*
 * Carries the explore-shop video feed: a list of Video entries, each one page of
 * ExploreShopVideoPagerAdapter. Each entry holds the video's play, cover and share URLs together
 * with the company's sn, short name and logo and a job count.
 */
package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/** ExploreShopData data, filled by Gson from the backend's JSON. */
public class ExploreShopData extends BaseBean {
    private List<Video> Videos;

    public List<Video> getVideos() {
        return Videos;
    }

    /**
     * Serializable, so an entry can travel in a Bundle or Intent extra.
     */
    public static class Video implements Serializable {
        private String CoverUrl;
        private String Description;
        private String EntLogo;
        private String EntShortName;
        private String EntSn;
        /**
         * An int, so a missing key parses as 0 rather than null.
         */
        private int JobCount;
        private String PlayUrl;
        private String ShareUrl;
        private String Title;
        private String VideoID;

        public String getCoverUrl() {
            return CoverUrl;
        }

        public String getDescription() {
            return Description;
        }

        public String getEntLogo() {
            return EntLogo;
        }

        public String getEntShortName() {
            return EntShortName;
        }

        public String getEntSn() {
            return EntSn;
        }

        public int getJobCount() {
            return JobCount;
        }

        public String getPlayUrl() {
            return PlayUrl;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public String getTitle() {
            return Title;
        }

        public String getVideoID() {
            return VideoID;
        }
    }
}
