/*
 * Holds the settings of one fill-in field: its name, current value, hint, type, whether it must be
 * filled, and several numeric limits. Every member is a plain field with a getter and setter and
 * no checks, so the setters accept any value, including null, zero or negative numbers, and
 * nothing here relates one limit to another.
 */
package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;

public class AIBlankSpaces extends BaseBean {
    String mBlankSpacesName;
    String mBlankSpacesValue;
    /**
     * Read and written through getBlankSpaceHint and setBlankSpaceHint, whose names differ from
     * this field's.
     */
    String mBlankSplacesHint;
    /**
     * Defaults to 1 until setBlankSpacesType assigns another value.
     */
    int mBlankSpacesType = 1;
    /**
     * Each new instance counts as required unless setBlankSpacesRequire(false) is called.
     */
    boolean mBlankSpacesRequire = true;
    /**
     * length defaults to 50 and mBlankSpacesValueMaxCount to 500; the two are kept apart, so
     * changing one leaves the other as it was.
     */
    int length = 50;
    int line = 1;

    int mBlankSpacesValueMaxCount = 500;

    /**
     * Zero by default, so a caller that never sets it gets no minimum from this object.
     */
    int atLeast = 0;

    public String getBlankSpacesName() {
        return mBlankSpacesName;
    }

    public void setBlankSpacesName(String mBlankSpacesName) {
        this.mBlankSpacesName = mBlankSpacesName;
    }

    public String getBlankSpacesValue() {
        return mBlankSpacesValue;
    }

    public void setBlankSpacesValue(String mBlankSpacesValue) {
        this.mBlankSpacesValue = mBlankSpacesValue;
    }

    public int getBlankSpacesType() {
        return mBlankSpacesType;
    }

    public void setBlankSpacesType(int mBlankSpacesType) {
        this.mBlankSpacesType = mBlankSpacesType;
    }

    /**
     * Returns the stored flag as is; callers can use it directly in a condition.
     */
    public boolean getBlankSpacesRequire() {
        return mBlankSpacesRequire;
    }

    public void setBlankSpacesRequire(boolean mBlankSpacesRequire) {
        this.mBlankSpacesRequire = mBlankSpacesRequire;
    }

    public void setLength(int length){
        this.length = length;
    }

    public int getLength(){
        return this.length;
    }

    public String getBlankSpaceHint() {
        return mBlankSplacesHint;
    }

    public void setBlankSpaceHint(String mBlankSplacesHint) {
        this.mBlankSplacesHint = mBlankSplacesHint;
    }

    public int getLine(){
        return this.line;
    }

    public void setLine(int line){
        this.line = line;
    }

    public int getBlankSpacesValueMaxCount() {
        return mBlankSpacesValueMaxCount;
    }

    public void setBlankSpacesValueMaxCount(int mBlankSpacesValueMaxCount) {
        this.mBlankSpacesValueMaxCount = mBlankSpacesValueMaxCount;
    }

    public void setAtLeast(int atLeast) {
        this.atLeast = atLeast;
    }

    public int getAtLeast() {
        return atLeast;
    }
}
