// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the utilities this app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;

public class XPopupUtils {
    /** Width of the app's window area in pixels. */
    public static int getAppWidth(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return res.getDisplayMetrics().widthPixels;
    }
}
