/*
 * Read-only holder for the home menu data: ActivityMenu and FuncSecMenuV3 share the
 * FuncSecMenuV3Bean tile shape, and CustomThemes uses its own type. A list missing from the JSON
 * stays null, so callers check before iterating.
 */
package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/** BannerAndMenu data, filled by Gson from the backend's JSON. */
public class BannerAndMenu extends BaseBean {
    private List<FuncSecMenuV3Bean> ActivityMenu;
    private List<CustomTheme> CustomThemes;
    private List<FuncSecMenuV3Bean> FuncSecMenuV3;

    public List<FuncSecMenuV3Bean> getActivityMenu() {
        return ActivityMenu;
    }

    public List<CustomTheme> getCustomThemes() {
        return CustomThemes;
    }

    public List<FuncSecMenuV3Bean> getFuncSecMenuV3() {
        return FuncSecMenuV3;
    }

    /**
     * Carries an app URL, a mobile web URL and the AppPage flag; which one gets opened is left to
     * the caller.
     */
    public static class CustomTheme implements Serializable {
        private String AppUrl;
        private String MobileUrl;
        private boolean AppPage;

        public String getAppUrl() {
            return AppUrl;
        }

        public String getMobileUrl() {
            return MobileUrl;
        }

        public boolean isAppPage() {
            return AppPage;
        }
    }

    /**
     * A tile with an image URL, a target Url and a Code; like the outer bean it is Serializable,
     * so it can go into an Intent or a Bundle.
     */
    public static class FuncSecMenuV3Bean implements Serializable {
        private String Code;
        private String PicUrl;
        private String Url;

        public String getCode() {
            return Code;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getUrl() {
            return Url;
        }
    }
}
