package cn.cytaria.framework.base.model;

/**
 * 后端接口的通用回复（OkHttpUtils + AppJsonCallback，也用于 OkGo）。JSON 信封：
 * <pre>
 * {"Code": 0, "Message": "", "Data": T, "ExtId": ""}
 * </pre>
 * Code 为 0 成功（isSuccessCode），Message 提示文字，Data 数据（对象、数组、字符串、数字或布尔），
 * ExtId 附加 id（如上传附件简历返回的附件 id）。见 {@link AbsApiResponse}。
 */
public class AppResponse<T> extends AbsApiResponse {
    public T Data;

    public T getData() {
        return Data;
    }
}
