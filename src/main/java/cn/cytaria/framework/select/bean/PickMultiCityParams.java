/*
 * Carries a multi-region pick in both directions. The caller sets the preselected codes, the
 * current city and the tip options, and the chosen regions come back in the same object through
 * addressCode and addressName.
 */
package cn.cytaria.framework.select.bean;

import cn.cytaria.framework.base.BaseBean;

/**
 * 多选地区的参数和结果：传入已选编码 addressCode（逗号分隔）、当前城市 cityCode、提示；
 * 返回时 addressCode / addressName 是选中地区的编码和名称（逗号分隔）。
 */
public class PickMultiCityParams extends BaseBean {
    /**
     * Comma-separated region codes: on input they mark the preselected regions, and on return the
     * setter replaces them with the final choice.
     */
    private String addressCode;
    private String addressName;
    private String cityCode;
    private boolean showTip;
    private boolean showCity;
    private String tip;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public boolean isShowCity() {
        return showCity;
    }

    public void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
