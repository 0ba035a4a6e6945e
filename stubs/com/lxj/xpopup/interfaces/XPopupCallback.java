// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the popup callbacks this app uses.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
