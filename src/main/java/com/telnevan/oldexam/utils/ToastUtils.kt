/*
 * Shows short toasts from any thread. A call on the main thread shows the toast directly; any
 * other thread posts it to the main Handler. The application context is used, and a null message
 * shows as empty text.
 */
package com.telnevan.oldexam.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toast 工具，可在任意线程调用（WebView 的 JS 桥接线程也会调用）。
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showToast(msg: String?, context: Context) {
        // Comparing loopers tells whether the caller is on the main thread, since Toast must be
        // created there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.applicationContext, msg ?: "", Toast.LENGTH_SHORT).show()
        } else {
            showToastInUIQueue(msg, context)
        }
    }

    fun showToast(@StringRes resId: Int, context: Context) {
        // The resource is resolved on the calling thread before any posting.
        showToast(context.getString(resId), context)
    }

    /** 放到主线程队列中显示 */
    fun showToastInUIQueue(msg: String?, context: Context) {
        // This always posts, even from the main thread, so the toast appears after the current
        // message finishes.
        mainHandler.post { Toast.makeText(context.applicationContext, msg ?: "", Toast.LENGTH_SHORT).show() }
    }
}
