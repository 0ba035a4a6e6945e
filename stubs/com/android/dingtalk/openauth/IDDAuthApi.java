// Stand-in for the DingTalk open-auth SDK's IDDAuthApi (com.android.dingtalk.openauth), not served by any registry (nothing calls it yet: the surface QuickLoginUtils.openDingTalk needs).
package com.android.dingtalk.openauth;

public interface IDDAuthApi {
    /** Sends the request to DingTalk; false when DingTalk cannot be reached. */
    boolean authLogin();
}
