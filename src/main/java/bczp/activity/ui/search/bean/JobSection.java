package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

import java.util.List;

/** JobSection data, filled by Gson from the backend's JSON: {"Sections": [{"Name", "Keys": []}]}. */
public class JobSection extends BaseBean {
    private List<Section> Sections;

    public List<Section> getSections() {
        return Sections;
    }

    /** One section: a job field and the job names searched under it. */
    public static class Section extends BaseBean {
        private String Name;
        private List<String> Keys;

        public String getName() {
            return Name;
        }

        public List<String> getKeys() {
            return Keys;
        }
    }
}
