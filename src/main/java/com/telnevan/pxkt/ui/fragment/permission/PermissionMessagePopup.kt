/*
 * Shows a permission message in an XPopup positioned popup whose width is held at 85% of the app
 * width.
 */
package com.telnevan.pxkt.ui.fragment.permission

import android.content.Context
import android.widget.TextView

import com.telnevan.pxkt.R
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils

class PermissionMessagePopup(context: Context, var message: String) : PositionPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // The text comes from message only here, so changing message after the popup is created
        // does not update the shown text.
        findViewById<TextView>(R.id.tv_message).text = message
    }

    override fun getMaxWidth(): Int {
        // Max width and popup width use the same formula, so a 1080 px wide app gives 918 for
        // both.
        return (XPopupUtils.getAppWidth(context) * 0.85).toInt()
    }

    override fun getPopupWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.85).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_permission_message
    }

}
