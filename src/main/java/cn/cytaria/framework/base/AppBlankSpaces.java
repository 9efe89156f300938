/*
 * Carries the single-line form's field name, preset value and required flag into
 * AppBlankSpacesActivity as one intent extra. Name and value start null.
 */
package cn.cytaria.framework.base;

/**
 * 单行填写页（AppBlankSpacesActivity）的参数：栏目名、当前值、是否必填（默认必填）。
 */
public class AppBlankSpaces extends BaseBean {
    private String blankSpacesName;
    private String blankSpacesValue;
    /**
     * When true, saving a value that is empty after trimming is refused with an error toast.
     */
    private boolean blankSpacesRequire = true;

    public String getBlankSpacesName() {
        return blankSpacesName;
    }

    public void setBlankSpacesName(String blankSpacesName) {
        this.blankSpacesName = blankSpacesName;
    }

    public String getBlankSpacesValue() {
        return blankSpacesValue;
    }

    public void setBlankSpacesValue(String blankSpacesValue) {
        this.blankSpacesValue = blankSpacesValue;
    }

    public boolean isBlankSpacesRequire() {
        return blankSpacesRequire;
    }

    public void setBlankSpacesRequire(boolean blankSpacesRequire) {
        this.blankSpacesRequire = blankSpacesRequire;
    }
}
