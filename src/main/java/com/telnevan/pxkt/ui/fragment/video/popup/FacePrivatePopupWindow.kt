/*
 * Centered popup that shows conduct rules for face recognition and face video recording, and
 * passes control back to the caller only once camera and microphone permissions are held. The
 * confirm button runs checkPermissions. If both permissions are already granted, it dismisses and
 * calls onClickOk at once; otherwise it requests them through XXPermissions, and the callback
 * repeats the dismiss-then-notify step only when all are granted. The close icon just dismisses
 * and never notifies the listener.
 */
package com.telnevan.pxkt.ui.fragment.video.popup

import android.content.Context
import android.text.Html
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.CenterPopupView

class FacePrivatePopupWindow(context: Context): CenterPopupView(context) {

    /**
     * Set by the caller before showing; while null, a successful grant only closes the popup.
     */
    var onClickListener: OnClickListener? = null

    override fun onCreate() {
        super.onCreate()

        val tvContent1 = findViewById<TextView>(R.id.tv_content1)
        val tvContent2 = findViewById<TextView>(R.id.tv_content2)

        // Html.fromHtml turns the font tags into red spans for the key phrases, and the br tags
        // put each numbered rule on its own line.
        tvContent1.text = Html.fromHtml("为保证您的学习过程符合<font color=\"#D7000F\">监管要求</font>，" +
                "且考虑到<font color=\"#D7000F\">保护您的个人隐私</font>，请务必做到")
        tvContent2.text = Html.fromHtml("1、在学习过程中保持<font color=\"#D7000F\">着装得体</font>；<br/>" +
                "2、在学习过程中<font color=\"#D7000F\">不要离开</font>屏幕；<br/>" +
                "3、根据弹出的提示进行<font color=\"#D7000F\">人脸识别</font>与<font color=\"#D7000F\">人脸视频录制</font>。")
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.button).setOnClickListener {
            // 相机、录音权限
            checkPermissions()
        }
    }

    fun checkPermissions() {
        // Both permissions are checked together, so having only the camera or only audio still
        // goes to the request path.
        if (XXPermissions.isGranted(context, Permission.CAMERA, Permission.RECORD_AUDIO)) {
            // Dismissing before notifying means the listener runs with this popup already closing.
            dismiss()
            onClickListener?.onClickOk()
        } else {
            getPermissions()
        }
    }

    fun getPermissions() {
        XXPermissions.with(context)
            .permission(arrayListOf(Permission.CAMERA, Permission.RECORD_AUDIO))
            .request(object : OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // When only some permissions are granted, a toast is shown and the popup stays
                    // open, so tapping the button again asks once more.
                    if (allGranted) {
                        dismiss()
                        onClickListener?.onClickOk()
                    } else {
                        ToastUtils.showToast("获取相机、录音权限失败")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial, the system dialog will not reappear, so the user
                    // is sent to the app's permission settings with the denied list.
                    if (doNotAskAgain) {
                        ToastUtils.showToast("被永久拒绝授权，请手动授予相机、录音、悬浮窗权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    } else {
                        ToastUtils.showToast("获取相机、录音、悬浮窗权限失败")
                    }
                }
            })
    }

    override fun getMaxWidth(): Int {
        // The popup width is capped at 82 percent of the base maximum; a base of 1000 gives 820.
        return (super.getMaxWidth() * 0.82).toInt()
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnClickListener {
        fun onClickOk()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_face_private
    }
}
