/*
 * Holds the employer-show themes as a two-level tree: a list of blocks, each with a title and its
 * videos. EntVideoThemeFragment shows one row per block, with its videos in a two-column grid.
 */
package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/** EntVideoTheme data, filled by Gson from the backend's JSON. */
public class EntVideoTheme extends BaseBean {
    /**
     * Null when the JSON has no Blocks key.
     */
    private List<BlocksBean> Blocks;

    public List<BlocksBean> getBlocks() {
        return Blocks;
    }

    public static class BlocksBean implements Serializable {
        private String Title;
        private List<VideosBean> Videos;

        public String getTitle() {
            return Title;
        }

        public List<VideosBean> getVideos() {
            return Videos;
        }

        public static class VideosBean implements Serializable {
            private String CoverURL;
            /**
             * Duration is kept as the server's text, not as a number.
             */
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
