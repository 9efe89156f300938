// Stand-in for OkGo (not served): a POST sending its parameters as a form, or a JSON body given by upJson.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;
    private final Map<String, java.io.File> files = new java.util.LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Sends json as the body; any parameters then go into the query string. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Adds a file part: the request is then sent as multipart/form-data. */
    public PostRequest<T> params(String key, java.io.File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder newRequestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (!files.isEmpty()) {
            okhttp3.MultipartBody.Builder multipart = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, java.io.File> entry : files.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
            }
            return builder.url(urlWithParams(new HttpParams())).post(multipart.build());
        }
        if (json != null) {
            return builder.url(urlWithParams(params)).post(RequestBody.create(JSON, json));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return builder.url(urlWithParams(new HttpParams())).post(form.build());
    }
}
