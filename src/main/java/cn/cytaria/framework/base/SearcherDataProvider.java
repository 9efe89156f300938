/*
 * Supplies fixed search filter values: "0" as the salary floor meaning no limit, and a new
 * three-item sex list on each call, where "0" means no preference.
 */
package cn.cytaria.framework.base;

import java.util.ArrayList;

/**
 * 搜索筛选项
 */
public class SearcherDataProvider {
    /** 薪资下限"不限"的值 */
    public static final String MIN_SALARY = "0";

    private SearcherDataProvider() {
    }

    public static String getMinSalary() {
        return MIN_SALARY;
    }

    public static ArrayList<DataInfo> getSexs() {
        ArrayList<DataInfo> list = new ArrayList<>();
        list.add(new DataInfo("0", "不限"));
        list.add(new DataInfo("1", "男"));
        list.add(new DataInfo("2", "女"));
        return list;
    }
}
