package com.telnevan.face

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceDetectActivity
import com.baidu.idl.face.platform.ui.FaceNumUtils
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView
import com.bumptech.glide.Glide
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.oldexam.R
import com.telnevan.oldexam.utils.DensityUtils
import com.telnevan.oldexam.utils.DialogUtils
import com.telnevan.oldexam.utils.ScreenUtils
import com.telnevan.oldexam.utils.ToastUtils
import com.telnevan.oldexam.view.CenterTitleToolbar
import com.gyf.immersionbar.ImmersionBar
import com.rey.material.app.Dialog

import java.io.Serializable

/**
 * Face-photo screen built on FaceDetectActivity: it captures a face, uploads the best frame
 * through FaceUtils, and either reports success through FaceUtils.callback or shows a failure page
 * offering retry and, after enough failures, a skip.
 */
class FaceTakePictureActivity : FaceDetectActivity() {
    var toolbar: CenterTitleToolbar? = null
    /**
     * Read from the "data" extra in setView; later code dereferences it with !!, so the activity
     * must be started with this extra.
     */
    var faceConfigBean: FaceConfigBean? = null
    /**
     * Timestamps of failed uploads; its size is the failure count that showFailPage compares with
     * failedNumber.
     */
    var failedList: MutableList<Long?> = ArrayList()
    /**
     * Extras are read before initView because initView dereferences faceConfigBean.
     */
    override fun setView() {
        ImmersionBar.with(this).transparentBar().fullScreen(true).init()
        setContentView(R.layout.activity_face_new)
        faceConfigBean = intent.getSerializableExtra("data") as FaceConfigBean?
        if (intent.getSerializableExtra("list") != null) {
            // Restores the failures passed on by the previous instance, so the count keeps growing
            // across retries.
            failedList = intent.getSerializableExtra("list") as MutableList<Long?>
        }
        initView()
    }

    /**
     * Binds the view fields inherited from FaceDetectActivity to this layout's views and clears
     * the inherited image map, so no earlier captures remain in it.
     */
    fun initView() {
        mRootView = findViewById(R.id.root_layout)
        mFrameLayout = mRootView.findViewById<View>(R.id.surface_layout) as FrameLayout
        mFaceDetectRoundView = mRootView.findViewById<View>(R.id.face_round) as FaceDetectRoundView
        mCloseView = mRootView.findViewById<View>(R.id.close) as ImageView
        mSoundView = mRootView.findViewById<View>(R.id.sound) as ImageView
        mTipsTopView = mRootView.findViewById<View>(R.id.top_tips) as TextView
        mSuccessView = mRootView.findViewById<View>(R.id.success_image) as ImageView
        mImageLayout = mRootView.findViewById<View>(R.id.result_image_layout) as LinearLayout
        if (mBase64ImageMap != null) {
            mBase64ImageMap!!.clear()
        }
        changeDes()
        toolbar = findViewById(R.id.exam_toolbar)
        toolbar?.setTitle("人脸拍照")
        // canGoBack decides both whether the toolbar shows a back arrow and whether onBackPressed
        // does anything.
        if (faceConfigBean!!.canGoBack()) {
            toolbar?.setNavigationIcon(R.mipmap.ic_back)
            toolbar?.setNavigationOnClickListener { v: View? -> finish() }
        } else {
            toolbar?.setNavigationIcon(null)
            // A no-op listener, so tapping where the icon was does nothing.
            toolbar?.setNavigationOnClickListener { v: View? -> }
        }
        // When isBreak is true, a skip button is offered from the start; it closes the screen and
        // reports success to the callback just as a real match would.
        if (faceConfigBean?.isBreak == true) {
            findViewById<Button>(R.id.btn_jump).setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.btn_jump).setOnClickListener { v: View? ->
                finish()
                if (FaceUtils.callback != null) {
                    FaceUtils.callback?.success()
                }
            }
        } else {
            findViewById<Button>(R.id.btn_jump).setVisibility(View.INVISIBLE)
        }
    }

    override fun onBackPressed() {
        // If canGoBack is false, the back key is swallowed and the user must finish or skip the
        // capture.
        if (faceConfigBean!!.canGoBack()) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // For a 1080 by 1920 screen this is 540 - 960 * 0.33 + 15 ≈ 238.2, which dp2px then
        // converts before it is used as padding.
        val paddingDp =
            ScreenUtils.getScreenWidth(this) / 2 - ScreenUtils.getScreenHeight(this) / 2 * 0.33f + 15f
        val padding = DensityUtils.dp2px(paddingDp, this)
        // The location text gets twice the padding below it, and the bottom tips get one padding
        // above.
        findViewById<TextView>(R.id.tv_loc).setPadding(0, 0, 0, 2 * padding)
        findViewById<TextView>(R.id.bottom_tips).setPadding(0, padding, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetectCompletion(
        status: FaceStatusNewEnum?,
        message: String,
        base64ImageCropMap: HashMap<String, ImageInfo>?,
        base64ImageSrcMap: HashMap<String, ImageInfo>?,
    ) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap)
        // 完成检测。
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            DialogUtils.showLoadingDialog(this)
            // The chosen image is stored in the bean before upload, so showFailPage can later
            // display it next to the reference photo.
            val base64Img = FaceNumUtils.getBestImage(base64ImageCropMap, base64ImageSrcMap, this)
            if (faceConfigBean != null) {
                faceConfigBean?.base64Img = base64Img
                // The upload ends in exactly one of success, failed or login; each branch
                // dismisses the loading dialog first.
                FaceUtils.uploadImg(this, faceConfigBean!!, object : FaceComparedCallBack {
                    override fun success() {
                        DialogUtils.disMissLoadingDialog()
                        ToastUtils.showToast("识别成功", this@FaceTakePictureActivity)
                        // The callback and finish are delayed by 900 ms, so the success toast is
                        // seen before the screen closes.
                        Handler().postDelayed({
                            if (FaceUtils.callback != null) {
                                FaceUtils.callback?.success()
                            }
                            finish()
                        }, 900)
                    }

                    override fun failed(message: String) {
                        DialogUtils.disMissLoadingDialog()
                        // Only failed uploads are counted; a login failure does not add to the
                        // count toward the skip threshold.
                        failedList.add(System.currentTimeMillis())
                        showFailPage(message, false)

                    }

                    override fun login() {
                        DialogUtils.disMissLoadingDialog()
                        showFailPage("请登录后重试", false)
                        if (FaceUtils.callback != null) {
                            FaceUtils.callback?.login()
                        }
                    }

                })
            }
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // A timeout shows a retry dialog instead of the failure page.
            showDialog("人脸识别超时", true)
        }
    }

    fun showDialog(message: String, timeOut: Boolean) {
        // The negative label is blank, and the negative handler acts only on a non-blank label, so
        // that button does nothing.
        var btn = "  "
        DialogUtils.showDialog(this, "提示", message, "重试", btn, object : DialogUtils.OnDialogListener2 {
            override fun onPositiveActionClicked(dialog: Dialog) {
                // Retry resets the face configuration and starts a fresh instance that carries the
                // same bean and failure list; the current one finishes first.
                FaceUtils.setFaceConfig()
                val intent = Intent(this@FaceTakePictureActivity, FaceTakePictureActivity::class.java)
                intent.putExtra("data", faceConfigBean)
                intent.putExtra("list", failedList as Serializable)
                finish()
                startActivity(intent)
            }

            override fun onNegativeActionClicked(dialog: Dialog) {
                if (!TextUtils.isEmpty(btn.trim())) {
                    if (FaceUtils.callback != null) {
                        FaceUtils.callback?.success()
                    }
                    finish()
                }
            }
        })
    }

    /**
     * Shows the failure overlay with both images. The skip button appears only when failedNumber
     * is positive, the failure count has reached it, and the call is not for a timeout. With
     * failedNumber 3, the third failure shows it; failedNumber 0 never does.
     */
    fun showFailPage(message: String, timeOut: Boolean) {
        findViewById<ConstraintLayout>(R.id.layout_fail).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_fail).setText(message)
        // Hides the top-level skip button so only the overlay's buttons remain.
        findViewById<Button>(R.id.btn_jump).setVisibility(View.GONE)
        var jumpStr = ""
        val size = failedList.size
        // 失败次数达到配置上限后允许跳过
        if (faceConfigBean?.failedNumber!! > 0 && size >= faceConfigBean?.failedNumber!! && !timeOut) {
            jumpStr = "跳过"
        }
        if (!TextUtils.isEmpty(jumpStr)) {
            findViewById<Button>(R.id.layout_fail_btn_jump).setVisibility(View.VISIBLE)
        } else {
            findViewById<Button>(R.id.layout_fail_btn_jump).setVisibility(View.GONE)
        }
        //找一张默认的图片
        Glide.with(this)
            .load(faceConfigBean?.imageURL)
            .placeholder(R.mipmap.face_img)
            .into(findViewById(R.id.iv_id))
        var urlStr = faceConfigBean?.base64Img
        // A raw base64 string gets a jpg data URI prefix, so Glide treats it as an inline image.
        if (urlStr == null || urlStr.startsWith("data:image/") == false) {
            urlStr = "data:image/jpg;base64," + urlStr
        }
        Glide.with(this)
            .load(urlStr)
            .into(findViewById(R.id.iv_take))
        // Does the same as the dialog's retry: it resets the configuration and restarts with the
        // bean and failure list.
        findViewById<Button>(R.id.layout_fail_btn_retry).setOnClickListener {
            FaceUtils.setFaceConfig()
            val intent = Intent(this, FaceTakePictureActivity::class.java)
            intent.putExtra("data", faceConfigBean)
            intent.putExtra("list", failedList as Serializable)
            finish()
            startActivity(intent)
        }
        findViewById<Button>(R.id.layout_fail_btn_jump).setOnClickListener { v ->
            if (!TextUtils.isEmpty(jumpStr.trim())) {
                finish()
                if (FaceUtils.callback != null) {
                    FaceUtils.callback?.success()
                }
            }
        }
    }

    private fun changeDes() {
    }


}
