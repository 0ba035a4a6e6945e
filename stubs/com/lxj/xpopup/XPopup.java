// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    /** Collects the options and hands them to the popup it builds. */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean destroy) { popupInfo.isDestroyOnDismiss = destroy; return this; }

        /** The popup is always a view over the activity here, so this only records the choice. */
        public Builder isViewMode(boolean viewMode) { popupInfo.isViewMode = viewMode; return this; }

        public Builder autoOpenSoftInput(boolean open) { popupInfo.autoOpenSoftInput = open; return this; }

        public Builder isCenterHorizontal(boolean center) { popupInfo.isCenterHorizontal = center; return this; }

        public Builder hasShadowBg(boolean shadow) { popupInfo.hasShadowBg = shadow; return this; }

        public Builder offsetY(int offsetY) { popupInfo.offsetY = offsetY; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { popupInfo.dismissOnTouchOutside = dismiss; return this; }

        public Builder dismissOnBackPressed(boolean dismiss) { popupInfo.dismissOnBackPressed = dismiss; return this; }

        public Builder isRequestFocus(boolean focus) { popupInfo.isRequestFocus = focus; return this; }

        public Builder maxWidth(int maxWidth) { popupInfo.maxWidth = maxWidth; return this; }

        public Builder atView(View atView) { popupInfo.atView = atView; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        /** Gives the popup these options; a null popup stays null. */
        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupView != null) {
                popupView.popupInfo = popupInfo;
            }
            return popupView;
        }

        /** A list of the texts next to atView; iconIds may be null. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            AttachListPopupView popupView = new AttachListPopupView(context, data, iconIds, selectListener);
            asCustom(popupView);
            return popupView;
        }
    }
}
