/*
 * Lists a learner's face-check records for the course held in FaceToPlay and lets each row start
 * either a face capture or a short video recording. The face button opens FaceComparedActivity; on
 * the next resume, a non-empty FaceUtils.base64Str is sent as a supplementary face check and then
 * cleared, and success reloads the list. The video button shows a popup, then a floating camera
 * window that records for up to 17 seconds, uploads the file to Alibaba Cloud OSS with STS
 * credentials and saves the resulting URL through apiService. FaceToPlay.isRecordVideo is shared
 * state that blocks a second recording and leaving the page until the popup is exited or the
 * upload chain ends.
 */
package com.telnevan.pxkt.ui.fragment.course

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.TimeUtils
import com.telnevan.face.FaceComparedActivity
import com.telnevan.face.FaceConfigBean
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.ext.init
import com.telnevan.pxkt.app.ext.initClose
import com.telnevan.pxkt.app.ext.showMessage
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.databinding.FragmentRecyclerviewBinding
import com.telnevan.pxkt.ui.fragment.course.adapter.FaceRecordsAdapter
import com.telnevan.pxkt.ui.fragment.course.bean.FaceRecordsBean
import com.telnevan.pxkt.ui.fragment.study.utils.FaceToPlay
import com.telnevan.pxkt.ui.fragment.study.viewmodel.StudyViewModel
import com.telnevan.pxkt.ui.fragment.video.popup.VideoRecordPopupWindow
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import java.io.File
import java.text.SimpleDateFormat
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateNoDataCheck

class FaceRecordsFragment : BaseFragment<StudyViewModel, FragmentRecyclerviewBinding>() {

    /**
     * Created on first use, so the instance bound to the RecyclerView is the same one that later
     * receives setList from the observer.
     */
    val adapter by lazy {
        FaceRecordsAdapter()
    }

    //是否需要刷新页面
    var needRefresh = false

    //当前点击的Item
    var clickItem: FaceRecordsBean? = null
    /**
     * Camera inside the floating window; the listener callbacks and the delayed stop reach it
     * through this field, and each new recording replaces it.
     */
    var cameraView: CameraView? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Leaving is refused while the flag is set; only the popup's exit, an OSS failure or the
        // end of saveToServer clears it.
        mViewBind.layoutToolbar.toolbar.initClose("人脸记录") {
            if (!FaceToPlay.isRecordVideo) {
                nav().navigateUp()
            } else {
                ToastUtils.showToast("视频录制上传中，请勿退出")
            }
        }

        mViewBind.recyclerView.init(
            LinearLayoutManager(context),
            adapter
        )
        // The header occupies adapter position 0, which is why the click handler below subtracts
        // one from the position.
        mViewBind.recyclerView.addHeaderView(
            View.inflate(
                context,
                R.layout.header_view_face_records,
                null
            )
        )

        // Only these two child views dispatch to the listener below.
        adapter.addChildClickViewIds(R.id.btn_face, R.id.btn_video)
        adapter.setOnItemChildClickListener { _, view, position ->
            // 列表带有头部，位置需减1
            clickItem = adapter.getItem(position - 1)

            when (view.id) {
                R.id.btn_face -> {
                    checkPermissionsToFace()
                    needRefresh = true
                }

                R.id.btn_video -> {
                    // Both codes are passed through the permission request, because the permission
                    // callback uses them to tell a video request from a face request.
                    val cwcode = clickItem!!.cwcode!!
                    val catalogId = clickItem!!.catalogId!!
                    checkVideoPermission(cwcode, catalogId)
                    needRefresh = true
                }
            }
        }

        adapter.setEmptyView(R.layout.view_empty)

        // Pull-to-refresh reloads with the same FaceToPlay keys as lazyLoadData; the spinner is
        // stopped here at once and again by the observer.
        mViewBind.swipeRefresh.init {
            mViewModel.getStuLearnPeriodData(
                FaceToPlay.productType,
                FaceToPlay.productId,
                FaceToPlay.basecourseId,
                FaceToPlay.id
            )

            mViewBind.swipeRefresh.isRefreshing = false
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On success the whole list is replaced with the result; on error the message is shown;
        // either way the refresh spinner stops.
        mViewModel.stuLearnPeriodDataState.observe(viewLifecycleOwner) { data ->
            parseState(data, {
                mViewBind.swipeRefresh.isRefreshing = false
                adapter.setList(it)
            }, {
                mViewBind.swipeRefresh.isRefreshing = false
                showMessage(it.errorMsg)

            })
        }

        // A successful face check reloads the record list through lazyLoadData so the new check
        // appears.
        mViewModel.hebeiSuppleFaceCheckDataState.observe(viewLifecycleOwner) {
            parseStateNoDataCheck(it, {
                lazyLoadData()
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getStuLearnPeriodData(
            FaceToPlay.productType,
            FaceToPlay.productId,
            FaceToPlay.basecourseId,
            FaceToPlay.id
        )
    }

    override fun onResume() {
        super.onResume()
        // The image is submitted for clickItem: the check number is facecheckNum + 1 and the last
        // argument is that number times 300, so facecheckNum 2 gives "3" and "900".
        if (FaceUtils.base64Str.isNotEmpty()) {
            mViewModel.hebeiSuppleFaceCheck(
                FaceToPlay.productId,
                FaceToPlay.productType,
                FaceToPlay.basecourseId,
                FaceToPlay.id,
                (clickItem?.facecheckNum!! + 1).toString(),
                clickItem?.catalogId,
                FaceUtils.base64Str,
                ((clickItem?.facecheckNum!! + 1) * 300).toString()
            )

            // Cleared so that later resumes do not submit the same image again.
            FaceUtils.base64Str = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared state so a later instance starts with no pending image and no
        // recording flag.
        FaceUtils.base64Str = ""
        FaceToPlay.isRecordVideo = false
    }

    /**
     * 检查摄像头权限
     */
    fun checkPermissionsToFace() {
        // A face capture needs only the camera; otherwise both camera and audio are requested, and
        // the empty codes mark the request as a face capture.
        if (XXPermissions.isGranted(requireContext(), Permission.CAMERA)) {
            toFace()
        } else {
            getPermissions("", "")
        }
    }

    /**
     * 拍人脸
     */
    fun toFace() {
        val faceConfigBean = FaceConfigBean()
        faceConfigBean.faceLogin = true

        val intent = Intent(context, FaceComparedActivity::class.java)
        intent.putExtra("data", faceConfigBean)
        context?.startActivity(intent)
    }

    /**
     * 检查录像权限
     */
    private fun checkVideoPermission(cwcode: String, catalogId: String) {
        // Recording needs both camera and microphone.
        if (XXPermissions.isGranted(requireContext(), Permission.CAMERA, Permission.RECORD_AUDIO)) {
            toRecord(cwcode, catalogId)
        } else {
            getPermissions(cwcode, catalogId)
        }
    }

    /**
     * 录制视频
     */
    fun toRecord(cwcode: String, catalogId: String) {
        // Ignores the tap while a recording or upload is in progress; the flag is set right after
        // the popup is scheduled.
        if (FaceToPlay.isRecordVideo) return
        showVideoRecordPopup(cwcode, catalogId)
        FaceToPlay.isRecordVideo = true
    }

    fun getPermissions(cwcode: String, catalogId: String) {
        XXPermissions.with(requireContext())
            .permission(arrayListOf(Permission.CAMERA, Permission.RECORD_AUDIO))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        // Empty codes come from checkPermissionsToFace, so the granted callback
                        // resumes whichever action asked for permission.
                        if (TextUtils.isEmpty(cwcode) && TextUtils.isEmpty(catalogId)) {
                            toFace()
                        } else {
                            toRecord(cwcode, catalogId)
                        }
                    } else {
                        ToastUtils.showToast("获取相机、录音权限失败")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never means the user chose not to be asked again, so the app's permission
                    // settings page is opened instead.
                    if (never) {
                        ToastUtils.showToast("被永久拒绝授权，请手动授予相机、录音权限")
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        ToastUtils.showToast("获取相机、录音权限失败")
                    }
                }
            })
    }

    /**
     * Xpopup弹窗
     */
    fun showVideoRecordPopup(cwcode: String, catalogId: String) {
        // The popup is built 300 ms later on a Handler of the calling thread; if the activity is
        // gone by then, no popup is shown and the flag set in toRecord stays set.
        Handler().postDelayed({
            val recordPopupWindow = if (activity == null) {
                null
            } else {
                VideoRecordPopupWindow(activity!!)
            }
            recordPopupWindow?.onClickListener = object : VideoRecordPopupWindow.OnClickListener {
                override fun onStartRecord() {
                    showFloatVideo(cwcode, catalogId)
                }

                // Closing the popup without recording clears the flag so another attempt is
                // possible.
                override fun exit() {
                    FaceToPlay.isRecordVideo = false
                }
            }
            // Back presses and outside touches are disabled, so the popup closes only through its
            // own start or exit actions.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isRequestFocus(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(if (activity != null) recordPopupWindow else null)
                .show()
        }, 300)
    }


    /**
     * Fetches the OSS parameters in advance without a callback, so they are usually ready when the
     * recording ends; if this fetch fails, uploadToOss fetches them again.
     */
    fun showFloatVideo(cwcode: String, catalogId: String) {
        getOSSParameter()

        FaceToPlay.isRecordVideo = true

        // Recordings go under cacheDir/Movies/, which is created on first use.
        val cachePath = context?.cacheDir?.absolutePath.orEmpty() + "/Movies/"
        val path = File(cachePath)
        if (!path.exists()) {
            path.mkdirs()
        }
        // nextInt excludes its upper bound, so the suffix lies in 100000..999998; with the
        // second-resolution timestamp it keeps names distinct, and the name is reused as the OSS
        // object name.
        val randomCode = Random.nextInt(100000, 999999)
        val fileName =
            "${TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd-HH:mm:ss"))}-$randomCode.mp4"
        val videoFile = File(path, fileName)
        // The window uses the application context but shows only over the current activity, in the
        // bottom-right corner with the given offsets.
        activity?.let { activity ->
            EasyFloat.with(activity.applicationContext).apply {
                setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                setSidePattern(SidePattern.RESULT_SIDE)
                setImmersionStatusBar(true)
                setGravity(Gravity.END or Gravity.BOTTOM, -20, 10)
                setLayout(R.layout.float_video_record) { startView ->
                    cameraView = startView.findViewById(R.id.cameraView)
                    // With no lifecycle owner the camera is not opened or closed by the fragment's
                    // lifecycle; it is opened explicitly below and closed in onVideoTaken.
                    cameraView?.setLifecycleOwner(null)
                    // Takes the smallest video size whose width lies between 320 and 640; together
                    // with a bit rate of 600 * 1024 = 614400 this keeps the file small for upload.
                    val sizeSelector = SizeSelectors.and(
                        SizeSelectors.smallest(), // 取最小尺寸
                        SizeSelectors.minWidth(320), // 宽度不小于 320
                        SizeSelectors.maxWidth(640) // 宽度不大于 640
                    )
                    cameraView?.videoBitRate = 600 * 1024
                    cameraView?.setVideoSize(sizeSelector)
                    //设置监听，相机打开后开始录制，录制完成后上传
                    cameraView?.addCameraListener(object : CameraListener() {
                        // Recording starts only once the camera reports it is open.
                        override fun onCameraOpened(options: CameraOptions) {
                            cameraView?.takeVideo(videoFile)
                        }

                        // Closes the camera and removes the floating window before uploading. The
                        // flag stays set until the upload and save end.
                        override fun onVideoTaken(result: VideoResult) {
                            cameraView?.close()
                            cameraView?.destroy()

                            // Dismisses the floating window before the upload starts.
                            EasyFloat.dismiss()

                            //上传服务器
                            uploadToOss(videoFile, fileName, cwcode, catalogId)
                        }

                        // On a camera error it reopens with a 16:9 aspect-ratio selector in place
                        // of the width limits, so the open and record sequence runs again.
                        override fun onCameraError(exception: CameraException) {
                            cameraView?.close()
                            val sizeSelector = SizeSelectors.and(
                                SizeSelectors.aspectRatio(AspectRatio.parse("16:9"), 9f)
                            )
                            cameraView?.setVideoSize(sizeSelector)
                            cameraView?.open()
                        }
                    })
                    cameraView?.open()
                    // The stop is timed from the open call, not from the start of recording, so
                    // the clip is 17000 ms minus the time the camera takes to open; stopVideo
                    // leads to onVideoTaken.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Log.e("test", "结束录制")
                        cameraView?.stopVideo()
                    }, 17000)
                }
            }.show()
        }

    }

    /**
     * 获取oss参数
     */
    fun getOSSParameter(onLoaded: (() -> Unit)? = null) {
        // GlobalScope is not cancelled with the fragment, so the result is still stored after the
        // page closes. A failed request (no network, timeout) counts as no parameters; an upload
        // waiting for them (onLoaded) then ends.
        GlobalScope.launch(Dispatchers.Main) {
            // The request runs on the IO dispatcher and the result is handled back on the main
            // thread.
            val ossData = try {
                withContext(Dispatchers.IO) {
                    apiService.getOSSParameter()
                }
            } catch (e: Exception) {
                null
            }

            // The result is stored even when null, so a failed fetch also discards any earlier
            // parameters.
            FaceToPlay.ossParameter = ossData?.data
            if (FaceToPlay.ossParameter == null) {
                ToastUtils.showToast("获取oss参数失败")
                // Only a fetch started by uploadToOss passes onLoaded, so only then do the loading
                // dialog and recording flag end here.
                if (onLoaded != null) {
                    dismissLoading()
                    FaceToPlay.isRecordVideo = false
                }
            } else {
                onLoaded?.invoke()
            }
        }
    }


    /**
     * 上传服务器
     */
    fun uploadToOss(
        file: File,
        fileName: String,
        cwcode: String,
        catalogId: String
    ) {
        // Shown before both branches; when parameters are missing, the retry after the fetch calls
        // showLoading again.
        showLoading("上传中，请不要退出")

        // Without credentials this fetches them first and uploads this file once they arrive.
        if (FaceToPlay.ossParameter == null) {
            // When the fetch succeeds, the re-entry finds ossParameter set and uploads; a failed
            // fetch ends the chain inside getOSSParameter, so this does not loop.
            getOSSParameter { uploadToOss(file, fileName, cwcode, catalogId) }
            return
        }

        // Temporary STS credentials from the fetched parameters sign the upload.
        val credentialProvider = OSSStsTokenCredentialProvider(
            FaceToPlay.ossParameter?.AccessKeyId,
            FaceToPlay.ossParameter?.AccessKeySecret,
            FaceToPlay.ossParameter?.token
        )

        // Timeouts are raised to 25 s, with at most 2 concurrent requests and 3 retries per
        // request.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 25 * 1000 // 连接超时，默认15秒
        conf.socketTimeout = 25 * 1000 // Socket超时，默认15秒
        conf.maxConcurrentRequest = 2 // 最大并发请求数，默认5个
        conf.maxErrorRetry = 3 // 失败后最大重试次数，默认2次

        val oss = OSSClient(appContext, FaceToPlay.ossParameter?.EndPoint, credentialProvider, conf)
        //文件
        val objectKey = FaceToPlay.ossParameter?.fileName + "/" + fileName
        val fileUri = Uri.fromFile(file)
        val putObjectRequest =
            PutObjectRequest(FaceToPlay.ossParameter?.bucketName, objectKey, fileUri)

        oss.asyncPutObject(putObjectRequest, object : OSSCompletedCallback<PutObjectRequest?,
                PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // URL
                val url = oss.presignPublicObjectURL(
                    FaceToPlay.ossParameter?.bucketName,
                    objectKey
                )

                // The !! on the FaceToPlay fields throws if any of them is null when the upload
                // completes.
                saveToServer(
                    fileName,
                    url,
                    FaceToPlay.productType!!,
                    FaceToPlay.productId!!,
                    FaceToPlay.basecourseId!!,
                    cwcode,
                    catalogId
                )
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // A failed upload ends the chain: dialog dismissed and flag cleared so the user
                // can record again.
                ToastUtils.showToast("上传oss失败")
                dismissLoading()
                FaceToPlay.isRecordVideo = false
            }
        })
    }

    /**
     * 保存到服务器
     */
    fun saveToServer(
        videoName: String,
        videoUrl: String,
        productType: String,
        productId: String,
        basecourseId: String,
        cwcode: String,
        catalogId: String
    ) {
        // Unlike getOSSParameter, this is not cancelled with the fragment; the flag reset and
        // dialog dismissal still run after the page closes.
        GlobalScope.launch(Dispatchers.Main) {
            // A failed request (no network, timeout) ends the upload as a refused save does.
            val data = try {
                withContext(Dispatchers.IO) {
                    apiService.saveStuStudyVideoLog(
                        "android",
                        videoName,
                        videoUrl,
                        productType,
                        productId,
                        basecourseId,
                        cwcode,
                        catalogId,
                        "4",
                        "15"
                    )
                }
            } catch (e: Exception) {
                null
            }

            // The flag and dialog end whatever the result, so the back button works again even
            // after a refused save.
            FaceToPlay.isRecordVideo = false
            dismissLoading()

            // Only an explicit success reloads the list; otherwise the server's msg is shown, or a
            // default text when the request failed or returned no msg.
            if (data?.success == true) {
                ToastUtils.showToast("视频上传成功")
                lazyLoadData()
            } else {
                ToastUtils.showToast(data?.msg ?: "视频上传失败")
            }

        }
    }
}
