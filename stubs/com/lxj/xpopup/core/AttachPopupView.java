// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** Content next to atView: below it, or above it when it does not fit below. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params, Rect anchor, int layerWidth, int layerHeight) {
        if (anchor == null) {
            super.placeContent(params, null, layerWidth, layerHeight);
            return;
        }
        FrameLayout content = getPopupContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(layerWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(layerHeight, View.MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int left = popupInfo.isCenterHorizontal ? anchor.centerX() - width / 2 : anchor.left + popupInfo.offsetX;
        left = Math.max(0, Math.min(left, layerWidth - width));
        int top = anchor.bottom + popupInfo.offsetY;
        if (top + height > layerHeight && anchor.top - height - popupInfo.offsetY >= 0) {
            top = anchor.top - height - popupInfo.offsetY;
        }
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = left;
        params.topMargin = top;
    }
}
