/*
 * Runs face liveness detection on top of FaceLivenessActivity and then acts on the captured face.
 * When detection completes, it picks the best image. In face-login mode it hands that image to
 * FaceUtils.base64Str and closes. Otherwise it stores the image on the FaceConfigBean, uploads it
 * through FaceUtils.uploadImg, and answers the success, failed or login result. Each failed upload
 * adds a timestamp to failedList. That list travels in the "list" extra whenever the activity
 * restarts itself for a retry, so failures keep adding up. Once the count reaches the configured
 * limit, the fail page offers a skip. Results go out through the shared FaceUtils.callback.
 */
package com.telnevan.face

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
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
import java.util.HashMap

/**
 * 活体检测完成后上传人脸进行比对，失败时展示失败页
 */
class FaceComparedActivity : FaceLivenessActivity() {
    /**
     * Read from the "data" extra; later code dereferences it with !!, so the starting intent must
     * carry it.
     */
    var faceConfigBean: FaceConfigBean? = null
    var toolbar: CenterTitleToolbar? = null
    /**
     * One timestamp per failed upload; its size is compared with getFailedNumber in showFailPage.
     */
    var failedList: MutableList<Long> = mutableListOf()

    override fun setView() {
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .transparentBar()
            .fullScreen(true)
            .init()
        // The layout must be set before initView, which looks up every view in it.
        setContentView(R.layout.activity_face_new)
        faceConfigBean = intent.getSerializableExtra("data") as FaceConfigBean?
        if (intent.getSerializableExtra("list") != null){
            // Takes over the list from the previous instance so that earlier failures still count
            // toward the skip limit.
            failedList = intent.getSerializableExtra("list") as MutableList<Long>
        }
        initView()
    }

    fun initView() {
        // Fills the inherited view fields with views from this activity's own layout.
        mRootView = findViewById(R.id.root_layout);
        mFrameLayout = mRootView.findViewById<View>(R.id.surface_layout) as FrameLayout;
        mFaceDetectRoundView = mRootView.findViewById<View>(R.id.face_round) as FaceDetectRoundView;
        mCloseView = mRootView.findViewById<View>(R.id.close) as ImageView;
        mSoundView = mRootView.findViewById<View>(R.id.sound) as ImageView;
        mTipsTopView = mRootView.findViewById<View>(R.id.top_tips) as TextView;
        mSuccessView = mRootView.findViewById<View>(R.id.success_image) as ImageView;
        mImageLayout = mRootView.findViewById<View>(R.id.result_image_layout) as LinearLayout;
        changeDes()
        toolbar = findViewById(R.id.exam_toolbar)
        toolbar?.title = "人脸识别"
        // Back navigation is offered only when the config allows going back or in face-login mode,
        // the same rule onBackPressed uses.
        if (faceConfigBean!!.canGoBack() || faceConfigBean!!.getFaceLogin()){
            toolbar?.setNavigationIcon(R.mipmap.ic_back)
            toolbar?.setNavigationOnClickListener {
                finish()
            }
        }else{
            toolbar?.navigationIcon = null
            toolbar?.setNavigationOnClickListener {  }
        }
        // The optional jump button reports success without any upload; INVISIBLE keeps its space,
        // whereas showFailPage uses GONE.
        if (faceConfigBean?.getIsBreak()!!){
            findViewById<Button>(R.id.btn_jump).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_jump).setOnClickListener {
                FaceUtils.callback?.success()
                finish()
            }
        }else{
            findViewById<Button>(R.id.btn_jump).visibility = View.INVISIBLE
        }
    }

    private fun changeDes(){

    }

    override fun onBackPressed() {
        // If neither condition holds, super is not called, so the back press is ignored and the
        // screen stays.
        if (faceConfigBean!!.canGoBack() || faceConfigBean!!.getFaceLogin()){
            super.onBackPressed()
            return
        }

    }

    override fun onResume() {
        super.onResume()
        // Example: width 1080 and height 1920 give 540 − 316.8 = 223.2, plus 15 = 238.2 dp; tv_loc
        // gets twice that value as bottom padding and bottom_tips gets it once as top padding.
        var height: Float = ScreenUtils.getScreenWidth(this) / 2 -
                (ScreenUtils.getScreenHeight(this) / 2) * 0.33f
        height += 15f
        val paddingTop: Int = DensityUtils.dp2px(height, this)
        findViewById<TextView>(R.id.tv_loc).setPadding(0, 0, 0, paddingTop * 2)
        findViewById<TextView>(R.id.bottom_tips).setPadding(0, paddingTop, 0, 0)
    }

    override fun onLivenessCompletion(
        status: FaceStatusNewEnum?,
        message: String?,
        base64ImageCropMap: HashMap<String, ImageInfo>?,
        base64ImageSrcMap: HashMap<String, ImageInfo>?,
        currentLivenessCount: Int
    ) {
        super.onLivenessCompletion(
            status,
            message,
            base64ImageCropMap,
            base64ImageSrcMap,
            currentLivenessCount
        )
        // Only a successful detection that also has the inherited mIsCompletion flag set leads to
        // login or upload.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            // Dismissed in each of the three upload callbacks below.
            DialogUtils.showLoadingDialog(this)
            val base64 = FaceNumUtils.getBestImage(
                base64ImageCropMap, base64ImageSrcMap,this
            )
            // In face-login mode there is no upload; the image is left in FaceUtils.base64Str for
            // other code to read.
            if (faceConfigBean!!.getFaceLogin()){
                FaceUtils.base64Str = base64
                finish()
            }else if (faceConfigBean != null) {
                // Stored on the config, which uploadImg receives and showFailPage later shows as
                // the captured image.
                faceConfigBean!!.setBase64Img(base64)
                //上传人脸
                FaceUtils.uploadImg(this@FaceComparedActivity,faceConfigBean!!, object : FaceComparedCallBack{
                    override fun success() {
                        DialogUtils.disMissLoadingDialog()
                        ToastUtils.showToast("识别成功",this@FaceComparedActivity)
                        // The success callback and finish run 900 ms later, after the toast is
                        // shown.
                        Handler().postDelayed({
                            FaceUtils.callback?.success()
                            finish()
                        },900)
                    }

                    override fun failed(message: String) {
                        DialogUtils.disMissLoadingDialog()
                        // Only failed results add a timestamp; a login result shows the fail page
                        // without counting toward the limit.
                        failedList.add(System.currentTimeMillis())
                        showFailPage(message,false)
                    }

                    override fun login() {
                        DialogUtils.disMissLoadingDialog()
                        showFailPage("请登录后重试",false)
                        FaceUtils.callback?.login()
                    }
                })
            }

        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            // 超时提示
            showDialog("人脸识别超时",true)
        }
    }

    fun showDialog(message:String, timeOut:Boolean){
        var btn = "  "
        // The negative label is blank ("  "), and onNegativeActionClicked acts only on a non-blank
        // trimmed label, so this dialog offers only the retry.
        DialogUtils.showDialog(this,"提示",message,"重试",btn,object : DialogUtils.OnDialogListener2{
            override fun onPositiveActionClicked(dialog: Dialog?) {
                FaceUtils.setFaceConfig()
                // Retry restarts the activity with the same config and failure list; this instance
                // finishes first.
                val intent = Intent(this@FaceComparedActivity,FaceComparedActivity::class.java)
                intent.putExtra("data",faceConfigBean)
                intent.putExtra("list",failedList as Serializable)
                finish()
                startActivity(intent)
            }

            override fun onNegativeActionClicked(dialog: Dialog?) {
                if (btn.trim().isNotEmpty()){
                    FaceUtils.callback?.success()
                    finish()
                }
            }
        })
    }

    /**
     * Shows the fail overlay over the detection view and hides the jump button, so the skip
     * offered here is the only way past.
     */
    fun showFailPage(message: String, timeOut: Boolean){
        findViewById<ConstraintLayout>(R.id.layout_fail).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_fail).text = message
        findViewById<Button>(R.id.btn_jump).visibility = View.GONE
        FaceUtils.setFaceConfig()
        var btn = "  "
        val faceFailSize = failedList.size
        val faceFailMax = faceConfigBean?.getFailedNumber()

        // Example: with a limit of 3, the skip appears once the third failure is recorded; a limit
        // of 0 never shows it, and timeOut = true suppresses it.
        if (faceFailMax!! > 0 && (faceFailSize >= faceFailMax && !timeOut)){
            btn = "跳过"
        }
        var urlStr = faceConfigBean?.getBase64Img()
        // A raw base64 string gets a data-URI prefix so Glide loads it as an image, for example
        // "abc" becomes "data:image/jpg;base64,abc".
        if (urlStr?.startsWith("data:image/") != true)
            urlStr = "data:image/jpg;base64,$urlStr"
        // Left image: the reference face from getImageURL, with face_img shown until it loads.
        Glide.with(this).load(faceConfigBean?.getImageURL()).placeholder(R.mipmap.face_img)
            .into(findViewById<ImageView>(R.id.iv_id))
        Glide.with(this).load(urlStr)
            .into(findViewById<ImageView>(R.id.iv_take))
        findViewById<Button>(R.id.layout_fail_btn_retry).setOnClickListener {
            reset()
            // The previous capture is cleared from the config before it is passed to the new
            // instance.
            faceConfigBean?.setBase64Img("")
            val intent = Intent(this@FaceComparedActivity,FaceComparedActivity::class.java)
            intent.putExtra("data",faceConfigBean)
            intent.putExtra("list",failedList as Serializable)
            finish()
            startActivity(intent)
        }
        findViewById<Button>(R.id.layout_fail_btn_jump).setOnClickListener {
            // Acts only when btn was set to "跳过" above; the visibility check below uses the same
            // condition.
            if (btn.trim().isNotEmpty()){
                FaceUtils.callback?.success()
                finish()
            }
        }
        if (btn.trim().isNotEmpty()){
            findViewById<Button>(R.id.layout_fail_btn_jump).visibility = View.VISIBLE
        }else{
            findViewById<Button>(R.id.layout_fail_btn_jump).visibility = View.GONE
        }
    }
}
