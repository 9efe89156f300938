package cn.cytaria.framework.base.model;

import java.util.ArrayList;

/**
 * 列表回复，同一 JSON 信封，Data 为数组：
 * <pre>
 * {"Code": 0, "Message": "", "Data": [T, ...]}
 * </pre>
 * 可以是整个回复，也可以嵌在 AppResponse 的 Data 中（此时列表在 Data.Data）。
 */
public class ApiListResponse<T> extends AbsApiResponse {
    public ArrayList<T> Data;

    public ArrayList<T> getData() {
        return Data;
    }
}
