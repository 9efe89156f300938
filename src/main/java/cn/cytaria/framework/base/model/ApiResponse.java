package cn.cytaria.framework.base.model;

/**
 * OkGo 接口的回复，与 {@link AppResponse} 同一 JSON 信封：
 * <pre>
 * {"Code": 0, "Message": "", "Data": T}
 * </pre>
 * isSuccess() 即 Code == 0。
 */
public class ApiResponse<T> extends AbsApiResponse {
    public T Data;

    public T getData() {
        return Data;
    }
}
