/*
 * Carries the multi-line form's field name, preset value and character limit into
 * AppBlankSpacesLargeActivity as one intent extra. Name and value start null.
 */
package cn.cytaria.framework.base;

/**
 * 多行填写页（AppBlankSpacesLargeActivity）的参数：栏目名、当前值、最多字数（默认 500）。
 */
public class AppBlankSpacesLarge extends BaseBean {
    private String blankSpacesName;
    private String blankSpacesValue;
    /**
     * Serves both as the input length filter and as the counter's denominator. For example, 12
     * typed characters show as 12/500.
     */
    private int blankSpacesValueMaxCount = 500;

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

    public int getBlankSpacesValueMaxCount() {
        return blankSpacesValueMaxCount;
    }

    public void setBlankSpacesValueMaxCount(int blankSpacesValueMaxCount) {
        this.blankSpacesValueMaxCount = blankSpacesValueMaxCount;
    }
}
