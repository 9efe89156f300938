// Stand-in for OkGo (not served): the cache modes a request can use.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always asks the network. */
    NO_CACHE,
    /** Uses the stored result while it is fresh, else asks the network and stores the answer. */
    IF_NONE_CACHE_REQUEST
}
