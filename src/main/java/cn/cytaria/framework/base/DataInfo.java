/*
 * Holds one selectable option as a code plus the label shown for it; the provider classes in this
 * package build their option lists from it.
 */
package cn.cytaria.framework.base;

/**
 * 选项：编码 id 和显示名 name。
 */
public class DataInfo extends BaseBean {
    private String id;
    private String name;

    public DataInfo() {
    }

    public DataInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
