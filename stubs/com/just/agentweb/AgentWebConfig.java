// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: the members this app calls.
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {
    /** Clears every cookie of the app's WebViews. */
    public static void removeAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
