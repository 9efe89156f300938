/*
 * Holds the home-screen tab icon theme parsed from JSON; the field names are capitalized to match
 * the JSON keys. getIconList creates and keeps an empty list when none was parsed, so callers
 * never see null. Entries pair with tabs by their position in the list.
 */
package cn.cytaria.framework.view;

import java.util.ArrayList;

import cn.cytaria.framework.base.BaseBean;

/**
 * 首页主题：底部各 tab 的图标，按 tab 顺序（JSON：{"IconList":[{"Name":"职位","Icon":"未选中图 url",
 * "SelectIcon":"选中图 url"}, ...]}）。
 */
public class AppThemeInfo extends BaseBean {
    private ArrayList<TabIcon> IconList;

    public ArrayList<TabIcon> getIconList() {
        if (IconList == null) {
            IconList = new ArrayList<>();
        }
        return IconList;
    }

    public static class TabIcon extends BaseBean {
        private String Name;
        private String Icon;
        private String SelectIcon;

        public String getName() {
            return Name;
        }

        public String getIcon() {
            return Icon;
        }

        public String getSelectIcon() {
            return SelectIcon;
        }
    }
}
