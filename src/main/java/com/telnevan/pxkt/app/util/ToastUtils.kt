/*
 * Shows long toasts with a custom layout, either centered or near the bottom of the screen. Every
 * overload except showToastLongBottom ends in showToastLongCenter. That method skips null text and
 * messages starting with "canceled" or "socket", swaps a bare "timeout" for a fixed network-error
 * message, and builds the toast from App.instance's application context. The showToastInUIQueue
 * variants post that call to the main looper, so any thread can request a toast.
 */
package com.telnevan.pxkt.app.util

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.App
import java.util.Locale

object ToastUtils {

    fun showToast(ctx: Context?, resId: Int) {
        // A null context drops the toast silently; this context only resolves the text, while
        // display still uses the application context.
        if (ctx == null) return
        showToast(ctx.getText(resId))
    }

    fun showToastLong(ctx: Context?, resId: Int) {
        if (ctx == null) return
        showToastLong(ctx.getText(resId))
    }

    /**
     * 吐丝
     * @param msg msg
     */
    fun showToast(msg: CharSequence?) {
        showToastLongCenter(msg)
    }

    fun showToast(resId: Int) {
        // Resolves the string through the application's resources, so no caller context is needed.
        showToastLongCenter(App.instance.applicationContext.resources.getString(resId))
    }

    fun showToastLong(msg: CharSequence?) {
        showToastLongCenter(msg)
    }

    /**
     * 上弹
     */
    fun showToastLongBottom(msg: CharSequence?) {
        if (msg == null) return
        var msg: CharSequence? = msg
        // Lowercased only for the checks below; the toast shows the original text.
        var msgThin = msg.toString().lowercase(Locale.getDefault())
        if (!msgThin.startsWith("canceled") && !msgThin.startsWith("socket")) {

            //start
            var st = 0
            var end = msgThin.length - 1
            var breakFlag = false
            // Trims characters with code 0x20 or less from both ends: st first walks past leading
            // ones, then from the first other character end walks back past trailing ones. The
            // lowercased "  timeout\n" becomes "timeout"; empty or all-blank text ends as an empty
            // string.
            while (st <= end) {
                val startFlag = msgThin[if (breakFlag) end else st].code <= 0x20
                if (!breakFlag) {
                    if (startFlag) st++ else breakFlag = true
                } else {
                    if (!startFlag) break
                    end--
                }
            }
            msgThin = msgThin.subSequence(st, end + 1) as String
            //end

            if (msgThin == "timeout") msg = "网络异常，请重试"
            // The toast's own view is replaced below, so the text shown is the one set on
            // tv_message.
            val mToast = Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG)
            val view = LayoutInflater.from(App.instance.applicationContext)
                .inflate(R.layout.toast, null) //自定义布局
            //自定义布局中的文本
            val textView = view.findViewById<TextView>(R.id.tv_message)
            textView.text = msg

            mToast.setView(view) //把自定义布局设置给Toast
            // Anchored at the bottom and raised by 150 pixels.
            mToast.setGravity(Gravity.BOTTOM, 0, 150)
            mToast.show()
        }
    }

    /**
     * 屏幕中央弹出
     */
    fun showToastLongCenter(msg: CharSequence?) {
        if (msg == null) return
        var msg: CharSequence? = msg
        var msgThin = msg.toString().lowercase(Locale.getDefault())
        // Same filtering, trimming and timeout substitution as showToastLongBottom; only the
        // gravity differs.
        if (!msgThin.startsWith("canceled") && !msgThin.startsWith("socket")) {

            //start
            var st = 0
            var end = msgThin.length - 1
            var breakFlag = false
            while (st <= end) {
                val startFlag = msgThin[if (breakFlag) end else st].code <= 0x20
                if (!breakFlag) {
                    if (startFlag) st++ else breakFlag = true
                } else {
                    if (!startFlag) break
                    end--
                }
            }
            msgThin = msgThin.subSequence(st, end + 1) as String
            //end

            if (msgThin == "timeout") msg = "网络异常，请重试"
            val mToast = Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG)
            val view = LayoutInflater.from(App.instance.applicationContext)
                .inflate(R.layout.toast, null) //自定义布局
            //自定义布局中的文本
            val textView = view.findViewById<TextView>(R.id.tv_message)
            textView.text = msg

            mToast.setView(view) //把自定义布局设置给Toast
            mToast.setGravity(Gravity.CENTER, 0, 0)
            mToast.show()
        }
    }

    /**
     * UI队列中显示toast
     *
     * @param ctx   ctx
     * @param resId resId
     */
    fun showToastInUIQueue(ctx: Context?, resId: Int) {
        if (ctx == null) return
        showToastInUIQueue(ctx.getText(resId))
    }

    /**
     * UI队列中显示toast
     *
     * @param cs cs
     */
    fun showToastInUIQueue(cs: CharSequence?) {
        val applicationContext = App.instance.applicationContext
        // Always posted, so even a call from the main thread shows the toast on a later pass of
        // the loop.
        Handler(applicationContext.mainLooper).post(Runnable { showToastLong(cs) })
    }

    /**
     * UI队列中显示toast
     *
     * @param cs cs
     */
    fun showToastInUIQueue(cs: Int) {
        val applicationContext = App.instance.applicationContext
        // The string is looked up when the runnable runs, not when it is posted.
        Handler(applicationContext.mainLooper).post(
            Runnable { showToastLongCenter(App.instance.applicationContext.resources.getString(cs)) })
    }
}
