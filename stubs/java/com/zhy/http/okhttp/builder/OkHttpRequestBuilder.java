// Stand-in for okhttputils (not served): the common part of the fluent request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String value) {
        // Pairs with a null key or value are dropped here, unlike okhttputils, which stores the
        // pair as given.
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return self();
    }

    public T headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return self();
    }

    /** Replaces all parameters set so far with map. */
    public T params(Map<String, String> map) {
        params.clear();
        if (map != null) {
            params.putAll(map);
        }
        return self();
    }

    public T addParams(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return self();
    }

    /** The OkHttp request: method, URL and body; RequestCall adds the headers and tag. */
    public abstract okhttp3.Request.Builder newRequestBuilder();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Object getTag() {
        return tag;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
