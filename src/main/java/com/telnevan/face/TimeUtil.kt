package com.telnevan.face

import android.os.Handler
import android.os.Looper

/**
 * 定时人脸验证：start() 后每隔 seconds 秒回调一次 timesUp()，stop() 停止。
 * Callers stop it inside timesUp() while a check is open and start it again on success.
 */
class TimeUtil(private val seconds: Int) {

    interface TimeUtilCallback {
        fun timesUp()
    }

    var callback: TimeUtilCallback? = null

    private val handler = Handler(Looper.getMainLooper())

    // A period of 0 s would fire without pause on the main thread, so it counts as 1 s.
    private val periodMs = seconds.coerceAtLeast(1) * 1000L

    private val task = object : Runnable {
        override fun run() {
            // Re-armed before the callback, so a stop() inside timesUp() cancels the next round.
            handler.postDelayed(this, periodMs)
            callback?.timesUp()
        }
    }

    fun start() {
        handler.removeCallbacks(task)
        handler.postDelayed(task, periodMs)
    }

    fun stop() {
        handler.removeCallbacks(task)
    }
}
