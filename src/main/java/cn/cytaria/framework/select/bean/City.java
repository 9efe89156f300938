/*
 * A node in a three-level region tree that keeps a region code, a name and its child nodes.
 */
package cn.cytaria.framework.select.bean;

import java.util.ArrayList;

import cn.cytaria.framework.base.BaseBean;

/**
 * 本地城市表的一项：省、市、区三级，Class2 是地区编码，Sub 是下级。
 */
public class City extends BaseBean {
    private String Class2;
    private String Name;
    private ArrayList<City> Sub;

    public String getClass2() {
        return Class2;
    }

    public void setClass2(String class2) {
        Class2 = class2;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<City> getSub() {
        // The list is created on first access, so callers always get a list they can add children
        // to, and a leaf returns an empty one.
        if (Sub == null) {
            Sub = new ArrayList<>();
        }
        return Sub;
    }
}
