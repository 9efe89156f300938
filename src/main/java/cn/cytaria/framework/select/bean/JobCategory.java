/*
 * A job category tree node made of a code, a display name and child categories; for a top-level
 * category the children are its subcategories.
 */
package cn.cytaria.framework.select.bean;

import java.util.ArrayList;

import cn.cytaria.framework.base.BaseBean;

/**
 * 职位类别：{"Code":"100100100","Name":"销售专员","Children":[...]}，大类的 Children 是小类。
 */
public class JobCategory extends BaseBean {
    private String Code;
    private String Name;
    private ArrayList<JobCategory> Children;

    public JobCategory() {
    }

    public JobCategory(String code, String name) {
        Code = code;
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<JobCategory> getChildren() {
        // Lazily created, so a leaf category yields an empty, writable list instead of null.
        if (Children == null) {
            Children = new ArrayList<>();
        }
        return Children;
    }
}
