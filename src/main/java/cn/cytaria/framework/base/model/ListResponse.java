package cn.cytaria.framework.base.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分页列表数据，放在 AppResponse 的 Data 中：{"Count": 总数, "Datas": [T, ...]}。
 */
public class ListResponse<T> implements Serializable {
    public int Count;
    public ArrayList<T> Datas;

    public int getCount() {
        return Count;
    }

    public ArrayList<T> getDatas() {
        return Datas;
    }
}
