/*
 * Centered popup telling the user that a 15 to 30 second face video must be recorded. It offers
 * two actions: tv_exit and the main button each dismiss the popup first and then call exit or
 * onStartRecord on the optional listener. It checks no permissions and records nothing itself;
 * what happens next is left to the caller.
 */
package com.telnevan.pxkt.ui.fragment.video.popup

import android.content.Context
import android.text.Html
import android.widget.Button
import android.widget.TextView

import com.telnevan.pxkt.R
import com.lxj.xpopup.core.CenterPopupView

class VideoRecordPopupWindow(context: Context): CenterPopupView(context) {

    var onClickListener: OnClickListener? = null

    override fun onCreate() {
        super.onCreate()

        val tvContent1 = findViewById<TextView>(R.id.tv_content1)

        tvContent1.text = Html.fromHtml("根据<font color=\"#D7000F\">监管要求</font>，学习" +
                "过程需要录制您的人脸视频15秒~30秒不等。请保持<font color=\"#D7000F\">着装得体</font>，按照要求完成录制。")

        tvContent1.requestFocus()

        findViewById<TextView>(R.id.tv_exit).setOnClickListener {
            dismiss()
            // With no listener set, this only closes the popup.
            onClickListener?.exit()
        }

        findViewById<Button>(R.id.button).setOnClickListener {
            dismiss()
            // Recording is started only through the listener, after the popup has begun
            // dismissing.
            onClickListener?.onStartRecord()
        }
    }

    override fun getMaxWidth(): Int {
        // Same 82 percent cap as the face notice popup; a base of 1000 gives 820.
        return (super.getMaxWidth() * 0.82).toInt()
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnClickListener {
        fun exit()
        fun onStartRecord()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_record
    }
}
