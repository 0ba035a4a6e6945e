// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/** Full-width content right below atView, with the shadow only below atView. */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getShadowTop(Rect anchor) {
        return anchor == null ? 0 : anchor.bottom;
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params, Rect anchor, int layerWidth, int layerHeight) {
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        params.topMargin = (anchor == null ? 0 : anchor.bottom) + popupInfo.offsetY;
    }
}
