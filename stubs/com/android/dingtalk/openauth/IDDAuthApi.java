// Stand-in for the DingTalk open-auth SDK's IDDAuthApi (com.android.dingtalk.openauth), not served by any registry (the surface QuickLoginUtils.openDingTalk calls).
package com.android.dingtalk.openauth;

public interface IDDAuthApi {
    /** Sends the request to DingTalk; false when DingTalk cannot be reached. */
    boolean authLogin();
}
