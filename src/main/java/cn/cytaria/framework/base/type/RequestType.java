/*
 * Lists the states a whole screen can be in while it loads its data.
 */
package cn.cytaria.framework.base.type;

/**
 * 页面请求状态
 */
public enum RequestType {
    TYPE_LOADING, TYPE_SUCCESS, TYPE_EMPTY, TYPE_ERROR, TYPE_NET_ERROR, TYPE_LOCATION
}
