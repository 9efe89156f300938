/*
 * Groups a parent region's code and name with the list of its child places.
 */
package cn.cytaria.framework.select.bean;

import java.util.ArrayList;

import cn.cytaria.framework.base.BaseBean;

/**
 * 某地区的下级地区（/CitySelector/CitySelect.ashx 的 Data）：
 * {"Code":"上级编码","Name":"上级名称","ChildrenData":[Place, ...]}；Code "0" 的下级是省份。
 */
public class PlaceCollection extends BaseBean {
    private String Code;
    private String Name;
    private ArrayList<Place> ChildrenData;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<Place> getChildrenData() {
        // Never returns null: data without children yields an empty list, and that list is kept
        // for later calls.
        if (ChildrenData == null) {
            ChildrenData = new ArrayList<>();
        }
        return ChildrenData;
    }
}
