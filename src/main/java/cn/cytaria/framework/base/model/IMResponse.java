package cn.cytaria.framework.base.model;

/**
 * 即时通讯相关接口的回复，同一 JSON 信封：{"Code": 0, "Message": "", "Data": T}。
 */
public class IMResponse<T> extends AbsApiResponse {
    public T Data;

    public T getData() {
        return Data;
    }
}
