// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** Content at offsetX/offsetY from the top left of the window, or centred across it if isCenterHorizontal. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params, Rect anchor, int layerWidth, int layerHeight) {
        if (popupInfo.isCenterHorizontal) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = popupInfo.offsetX;
        }
        params.topMargin = popupInfo.offsetY;
    }
}
