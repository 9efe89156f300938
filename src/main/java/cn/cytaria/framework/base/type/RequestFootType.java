/*
 * Lists the footer states a paged list can show after a load-more request.
 */
package cn.cytaria.framework.base.type;

/**
 * 列表加载更多（底部）状态
 */
public enum RequestFootType {
    TYPE_SUCCESS, TYPE_NO_MORE, TYPE_NO_MORE_AND_GONE_VIEW, TYPE_ERROR, TYPE_NET_ERROR
}
