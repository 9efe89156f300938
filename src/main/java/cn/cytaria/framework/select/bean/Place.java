/*
 * One selectable region with its code, display name, pinyin spelling and initial letter. There are
 * only getters and no constructor with arguments, so the fields are filled from outside this
 * class.
 */
package cn.cytaria.framework.select.bean;

import cn.cytaria.framework.base.BaseBean;

/**
 * 地区选择器的一个地区（JSON：{"Code":"110101","Name":"东城区","PinYin":"dongchengqu","Letter":"D"}）。
 */
public class Place extends BaseBean {
    private String Code;
    private String Name;
    private String PinYin;
    private String Letter;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getPinYin() {
        return PinYin;
    }

    public String getLetter() {
        return Letter;
    }
}
