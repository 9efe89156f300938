/*
 * Groups SchoolJobFairCity entries under one letter for the SchoolJobFairAreaAdapter rows; the
 * list starts empty and grows only through addSubItem, with no setter to replace it.
 */
package bczp.activity.ui.search.bean;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.base.BaseBean;

/** The job-fair cities that share one index letter. */
public class SchoolJobFairCityGroup extends BaseBean {
    private String Letter;
    private List<SchoolJobFairCity> SubItems = new ArrayList<>();

    public SchoolJobFairCityGroup(String letter) {
        Letter = letter;
    }

    public String getLetter() {
        return Letter;
    }

    public List<SchoolJobFairCity> getSubItems() {
        return SubItems;
    }

    public void addSubItem(SchoolJobFairCity city) {
        SubItems.add(city);
    }
}
