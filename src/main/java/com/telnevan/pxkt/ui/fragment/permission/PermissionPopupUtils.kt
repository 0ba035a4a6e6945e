/*
 * Keeps one shared handle to the most recently shown permission popup, so a caller can show it
 * from one place and dismiss it later from another.
 */
package com.telnevan.pxkt.ui.fragment.permission

import android.content.Context

import com.telnevan.pxkt.app.App
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class PermissionPopupUtils {
    companion object instance{
        var basePopupView : BasePopupView? = null

        fun showPermissionPopup(context : Context,message : String){
            // The builder gets the application instance while the popup view gets the caller's
            // context. Each call overwrites basePopupView, so dismiss only reaches the latest
            // popup.
            basePopupView = XPopup.Builder(App.instance)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .isCenterHorizontal(true) //是否与中心对齐
                .hasShadowBg(false)
                .offsetY(150)
                .asCustom(PermissionMessagePopup(context, message))
                .show()
        }

        fun dismiss(){
            basePopupView?.dismiss()
        }
    }
}
