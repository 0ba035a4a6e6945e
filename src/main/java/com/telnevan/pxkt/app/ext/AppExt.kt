/*
 * Two helpers: an alert that only its buttons can close, each button running a given callback, and
 * a login gate that either runs an action or navigates to the login screen.
 */
package com.telnevan.pxkt.app.ext

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.util.CacheUtil
import me.hgj.jetpackmvvm.ext.navigateAction

/** 提示对话框；negativeButtonText 为空时只有确定按钮 */
fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    // A fragment that is not attached to an activity shows nothing.
    val context = activity ?: return
    // Not cancelable, so neither Back nor an outside tap closes it; only a button does.
    AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction() }
        .apply {
            if (negativeButtonText.isNotEmpty()) {
                setNegativeButton(negativeButtonText) { _, _ -> negativeAction() }
            }
        }.show()
}

/** 已登录时执行 action，未登录时去登录页 */
fun NavController.jumpByLogin(action: (NavController) -> Unit) {
    if (CacheUtil.isLogin()) {
        action(this)
    } else {
        navigateAction(R.id.action_to_loginFragment)
    }
}
