/*
 * A button that locks itself while a countdown runs: a CountDownTimer rewrites its label every
 * second, and when the timer finishes the saved label and the enabled state come back.
 */
package com.telnevan.pxkt.app.weight.login

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * 获取验证码按钮：start() 后 60 秒内不可点，显示剩余秒数，结束后恢复原文字。
 */
class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var normalText: CharSequence = ""

    fun start(seconds: Int = 60) {
        timer?.cancel()
        // The label is saved only while the button is enabled, so a restart mid-countdown does not
        // capture the countdown text and restore that at the end.
        if (isEnabled) normalText = text
        isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 59,400 ms left shows 60 and 400 ms shows 1, so the
                // label never reads 0 before onFinish runs.
                text = "${(millisUntilFinished + 999) / 1000}秒后重新获取"
            }

            override fun onFinish() {
                text = normalText
                isEnabled = true
            }
        }.start()
    }

    /**
     * Cancelling stops ticks from updating a detached view, and onFinish then never runs for that
     * timer.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
