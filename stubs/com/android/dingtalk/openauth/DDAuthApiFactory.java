// Stand-in for the DingTalk open-auth SDK's DDAuthApiFactory (com.android.dingtalk.openauth), not served by any registry (the surface QuickLoginUtils.openDingTalk calls).
package com.android.dingtalk.openauth;

import android.content.Context;

/**
 * A sign-in service: plain stand-in. No DingTalk app can be talked to from here, so authLogin
 * sends nothing and answers false (the caller shows its "not installed" message); no authCode
 * ever comes back.
 */
public class DDAuthApiFactory {
    public static IDDAuthApi createDDAuthApi(Context context, AuthLoginParam param) {
        return () -> false;
    }
}
