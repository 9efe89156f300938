package cn.cytaria.framework.base.model;

import java.io.Serializable;

/**
 * 后端所有接口共用的 JSON 信封（AppResponse、ApiResponse、ApiListResponse、IMResponse 都继承它）：
 * <pre>
 * {"Code": 0, "Message": "提示文字", "Data": ..., "ExtId": "附加 id"}
 * </pre>
 * Code 为 0 表示成功，其它值表示失败，Message 是给用户看的提示；Data 的类型由子类决定
 * （AppResponse/ApiResponse/IMResponse 是一个对象或值，ApiListResponse 是数组）；ExtId 可省略。
 * 键名区分大小写，与 Gson 按字段名解析一致。
 */
public abstract class AbsApiResponse implements Serializable {
    /** 成功时的 Code */
    public static final int SUCCESS_CODE = 0;

    public int Code = -1;
    public String Message;
    public String ExtId;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getExtId() {
        return ExtId;
    }

    public boolean isSuccessCode() {
        return Code == SUCCESS_CODE;
    }

    public boolean isSuccess() {
        return isSuccessCode();
    }

    public boolean isSuccessStatusCode() {
        return isSuccessCode();
    }
}
