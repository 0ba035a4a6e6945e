// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the members this app calls.
package com.lzy.okgo.cache;

/** How a request may use a response cache; this app asks for none. */
public enum CacheMode {
    NO_CACHE
}
