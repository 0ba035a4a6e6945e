// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the options a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean autoOpenSoftInput = false;
    public boolean isCenterHorizontal = false;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isRequestFocus = true;
    public int offsetX = 0;
    public int offsetY = 0;
    /** 0: no limit. */
    public int maxWidth = 0;
    public int maxHeight = 0;
    /** 0: the content's own width. */
    public int popupWidth = 0;
    public View atView;
    public XPopupCallback xPopupCallback;
}
