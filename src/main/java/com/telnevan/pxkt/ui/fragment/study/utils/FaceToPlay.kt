/*
 * Gates course video playback behind face checks and optional recorded clips, keeping all progress
 * in this object's shared mutable fields. checkShowPrivate starts the flow: it asks for a
 * battery-optimization exemption, clears state, and either shows the consent popup or calls
 * checkFace, which runs an initial face check or goes straight to playVideo. When checks or
 * recording are configured, the player gets PlayVideoTimeCallback. faceTypeCheck then builds
 * per-catalog lists of trigger seconds through createFaceTimeList and matches the current second,
 * within one second, to start face checks or recording; it hands off to faceNumCheck for timed
 * image checks. Recording runs through showVideoRecordPopup, showFloatVideo, uploadToOss and
 * saveToServer, and close ends everything.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.TimeUtils
import com.edu.hxdd_player.activity.PlayerActivity
import com.edu.hxdd_player.utils.StartPlayerUtils
import com.telnevan.face.FaceConfigBean
import com.telnevan.kotlin.face.FaceUtils
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.util.CacheUtil
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean
import com.telnevan.pxkt.ui.fragment.video.bean.OssParameter
import com.telnevan.pxkt.ui.fragment.video.popup.FacePrivatePopupWindow
import com.telnevan.pxkt.ui.fragment.video.popup.VideoRecordPopupWindow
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
import me.hgj.jetpackmvvm.ext.nav

object FaceToPlay {
    /**
     * Seconds of playback stored as decimal strings, so every lookup compares against
     * currentTime.toString(). faceTypeCheck removes a point once it is hit and appends a later one
     * when a hit falls during recording.
     */
    var faceTimeList = mutableListOf<String>() // 在线人脸识别时间点
    /**
     * Set by checkVideoPermission and showFloatVideo, and reset when the clip is taken or the
     * record popup is exited. While it is true, faceTypeCheck postpones face points and
     * checkVideoPermission returns at once.
     */
    var isRecordVideo = false // 是否正在录制视频
    /**
     * Bound inside the float window layout. clear only drops this reference; closing the camera is
     * left to onVideoTaken.
     */
    var cameraView: CameraView? = null
    var ossParameter: OssParameter? = null
    var lastFaceTime: Long = 0 // 上次识别的时间点
    /**
     * Second at which faceNumCheck last fired a recording-related image check. Ticks within 3
     * seconds of it, either way, make faceNumCheck return early.
     */
    var checkVideoTime: Long = 0 // 上次定时检测视频点
    /**
     * Playback second at which recording starts. 0 means faceTypeCheck uses its fixed 5–7 second
     * window instead.
     */
    var recordTime: Long = 0 // 录制视频的时间点
    /**
     * Each face point plus 10 seconds. faceNumCheck reads it only when triggerType is "0".
     */
    var faceCheckList = mutableListOf<String>() // 视频定时检测点
    /**
     * Recomputed on each timed-check hit in faceNumCheck. clear does not reset it.
     */
    var faceCheckIndex = 1

    /**
     * None of these four is assigned in this object. uploadToOss and faceNumCheck read them with
     * !!, so they must be non-null before those run.
     */
    var productType: String? = ""
    var productId: String? = ""
    var basecourseId: String? = ""
    var id: String? = ""
    /**
     * Size of faceTimeList right after it is built, before any removals or appended points.
     * faceNumCheck uses it to turn an index into the current list back into a position in the list
     * as built.
     */
    var needFaceNumber = 0 // 需要识别次数
    /**
     * Catalog for which the lists were last built. A different catalogId passed to
     * createFaceTimeList triggers a rebuild, and checkFace resets it to "" to force one.
     */
    var currentCatalogID = "" // 当前记录的video目录ID

    /**
     * 清除在线识别和在线录制的记录
     */
    fun clear() {
        // Emptying currentCatalogID makes the next createFaceTimeList call rebuild both lists.
        // faceCheckIndex and the four product fields keep their values.
        currentCatalogID = ""
        faceTimeList.clear()
        faceCheckList.clear()
        cameraView = null
        ossParameter = null
        isRecordVideo = false
        lastFaceTime = 0
        checkVideoTime = 0
        recordTime = 0
        needFaceNumber = 0
    }

    /**
     * 开始学习
     */
    fun checkShowPrivate(
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean?
    ) {
        // 关闭后台省电策略
        try {
            // Any exception thrown while querying or launching the battery-optimization request is
            // swallowed, so the study flow below always continues.
            val powerManager = fragment.mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
            // isIgnoringBatteryOptimizations exists only from API 23, so older versions skip the
            // request entirely.
            if (Build.VERSION.SDK_INT >= 23) {
                val hasIgnored = powerManager.isIgnoringBatteryOptimizations(fragment.mActivity.packageName)
                if (!hasIgnored) {
                    //判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
                    ToastUtils.showToast("为了学习计时更准确，请关闭手机的省电模式或后台限制")
                    val intent = Intent().apply {
                        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        data = Uri.parse("package:${fragment.mActivity.packageName}")
                    }
                    // startActivity does not wait for the user's answer; the popup or face check
                    // below starts straight away.
                    fragment.mActivity.startActivity(intent)
                }
            }
        } catch (e: Exception) {

        }
        // A null bean stops here, after the battery prompt. clear runs first, so lists and flags
        // from a previous video are discarded before any new decision.
        studyVideoBean?.let {
            clear() // 清除缓存
            // Any face need shows the consent popup. Otherwise a recording config with isVideo
            // also shows it, and everything else goes straight to checkFace. For example, a null
            // faceConfig with videoRecordConfig.isVideo false ends in checkFace without a popup.
            if (studyVideoBean.faceConfig != null
                && studyVideoBean.faceConfig!!.anyNeedFace()
            ) { // 可以根据人脸识别配置提示
                showPrivatePopup(fragment, studyVideoBean)
            } else if (studyVideoBean.videoRecordConfig == null) {
                // 没有录制配置
                checkFace(fragment, studyVideoBean)
            } else {
                if (!studyVideoBean.videoRecordConfig!!.isVideo) { // 不需要录制
                    checkFace(fragment, studyVideoBean)
                } else {
                    // 录制提示
                    showPrivatePopup(fragment, studyVideoBean)
                }
            }
        }
    }

    /**
     * 开始学习
     */
    fun showPrivatePopup(
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean?
    ) {
        // fragment.context!! means the fragment must still be attached when this runs.
        val window = FacePrivatePopupWindow(fragment.context!!)
        // Accepting starts the face check; closing the popup only dismisses it.
        window.onClickListener = studyVideoBean?.let { PrivatePopupClickListener(fragment, it) }
        XPopup.Builder(fragment.context)
            .asCustom(if (fragment.context == null) null else window)
            .show()
    }

    /**
     * 开始学习-人脸识别检测
     */
    fun checkFace(
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean?
    ) {
        // The face service is initialised on every checkFace call, using the organ id, token and
        // guid from CacheUtil, before any goFace call below.
        FaceUtils.initFaceServer(
            "https://face-api.example",
            CacheUtil.getOrganId(),
            CacheUtil.getToken(),
            CacheUtil.getGuid()
        )

        currentCatalogID = "" // 切换目录后重新创建识别列表

        // 开始播放视频，根据设置，可能需要检测
        if (studyVideoBean?.faceConfig != null) {
            // stepStart is called before needFace is asked. playVideo later calls stepProcess, so
            // along this path the same config moves from the start step to the process step.
            studyVideoBean.faceConfig!!.stepStart()
            if (studyVideoBean.faceConfig!!.needFace()) { // 启动人脸识别
                // If the fragment has no context, neither the face check nor playback starts.
                fragment.context?.run {
                    // 进来就去检测
                    FaceUtils.goFace(
                        this,
                        studyVideoBean.faceConfig!!,
                        FaceCheckCallback(fragment, studyVideoBean)
                    )
                }
            } else { // 不需要人脸识别
                // Both branches without an initial face check fall through to playVideo with the
                // same bean.
                playVideo(fragment, studyVideoBean)
            }
        } else { // 不需要人脸识别
            playVideo(fragment, studyVideoBean)
        }
    }

    fun playVideo(
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean?
    ) {
        studyVideoBean?.run {
            // The "mooc" line opens a web fragment with moocH5Url and the face config as a
            // serializable argument. The player and its time callback are not started on this
            // path.
            if (studyVideoBean.businessLineCode == "mooc") {
                fragment.nav().navigate(
                    R.id.action_to_webFragment,
                    Bundle().apply {
                        putString(
                            "title",
                            "MOOC"
                        )
                        putString(
                            "url",
                            studyVideoBean.moocH5Url
                        )
                        putSerializable(
                            "faceData",
                            studyVideoBean.faceConfig
                        )
                    }
                )
            } else { // 播放自己的
                // A video without faceConfig plays with no face checks.
                studyVideoBean.faceConfig?.stepProcess()
                // needFace is read after stepProcess. Both flags default to false when their
                // config is null.
                val onLineFace = studyVideoBean.faceConfig?.needFace() ?: false
                val videoRecord = studyVideoBean.videoRecordConfig?.isVideo ?: false
                // Only when face checks or recording apply does the player get a time callback,
                // with a period argument of 1 and PlayVideoTimeCallback. Otherwise the video plays
                // with no callback.
                if (onLineFace || videoRecord) {
                    if (fragment.context == null) {
                        return // 退出播放页面，就不播放啦
                    }
                    // 播放视频
                    StartPlayerUtils(
                        fragment.context,
                        studyVideoBean
                    )
                        .colorPrimary(fragment.context!!.resources.getColor(R.color.colorPrimary))
                        .callBackTime(1, PlayVideoTimeCallback(fragment, studyVideoBean))
                        .downLoad(false).play()
                } else {
                    // The elvis return leaves playVideo when the fragment is detached, before any
                    // player is built.
                    val res = fragment.context?.resources
                        ?: return // 退出播放页面，就不播放啦
                    StartPlayerUtils(
                        fragment.context,
                        studyVideoBean
                    )
                        .colorPrimary(res.getColor(R.color.colorPrimary))
                        .downLoad(false).play()
                }
            }
        }
    }

    /**
     * 在线人脸识别
     */
    fun toFace(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        faceConfig: FaceConfigBean?
    ) {
        // faceConfig!! throws on null. The config is moved to its process step before the online
        // face check starts with ToFaceCallBack.
        faceConfig!!.stepProcess()
        FaceUtils.goFace(
            fragment.context!!,
            faceConfig,
            ToFaceCallBack(activity, fragment)
        )
    }

    /**
     * 在线录制视频前提示
     */
    fun showVideoRecordPopup(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        cwcode: String,
        catalogId: String
    ) {
        // The activity is flagged as recording before the popup is posted. The exit button clears
        // the flag, and onVideoTaken clears it once a clip is done.
        activity.setVideoRecord(true)
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one. The popup appears 300 ms later.
        Handler().postDelayed({
            val window = VideoRecordPopupWindow(activity)
            window.onClickListener = object :
                VideoRecordPopupWindow.OnClickListener {
                override fun onStartRecord() {
                    showFloatVideo(
                        activity, fragment,
                        studyVideoBean, cwcode, catalogId
                    )
                }

                // Declining the recording calls close, which finishes the player activity and
                // resets all state, so playback ends.
                override fun exit() {
                    isRecordVideo = false
                    activity.setVideoRecord(false)
                    close(activity)
                }
            }

            // Back press and outside touch cannot dismiss the popup, so only its two buttons leave
            // it. The video is paused while it shows and resumed when it is dismissed.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isRequestFocus(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        activity.videoPause()
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        activity.videoResume()
                    }
                })
                .asCustom(window)
                .show()
        }, 300)
    }

    /**
     * 在线录制视频
     */
    fun checkVideoPermission(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        cwcode: String,
        catalogId: String
    ) {
        // isRecordVideo is set right after the popup is posted. It is already true when the popup
        // appears 300 ms later, so further hits in the same window do nothing.
        if (isRecordVideo) {
            // 已在录制中
            return
        }
        showVideoRecordPopup(activity, fragment, studyVideoBean, cwcode, catalogId)
        isRecordVideo = true
    }

    /**
     * 显示录制视频浮窗
     */
    fun showFloatVideo(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        cwcode: String,
        catalogId: String
    ) {
        // OSS parameters start loading without being awaited. uploadToOss checks ossParameter
        // again and reloads it if it is still null.
        getOSSParameter()
        isRecordVideo = true
        // Clips are written under the app cache directory in Movies, which is created on first
        // use.
        val dir =
            File(activity.cacheDir.absolutePath + "/Movies/")
        if (!dir.exists()) dir.mkdirs()

        // 录制完成后建立的文件
        val name = ((TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd-HH:mm:ss"))
                + "-") + Random.nextInt(100000, 999999)) + ".mp4"
        // The name is a timestamp, a dash, a random number from 100000 to 999999 (Random.nextInt
        // excludes the upper bound, so always six digits) and ".mp4". The same name becomes the
        // last part of the OSS object key.
        val stamped = File(dir, name)

        // CURRENT_ACTIVITY keeps the float window over the player activity only, anchored
        // bottom-end with offsets -20 and 10. The layout block is where the camera is wired up,
        // when the view is created.
        EasyFloat.with(activity.applicationContext)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setImmersionStatusBar(true)
            .setGravity(Gravity.END or Gravity.BOTTOM, -20, 10)
            // 悬浮框一出来，就开启录制
            .setLayout(R.layout.float_video_record) { view ->
                cameraView = view.findViewById<CameraView>(R.id.cameraView)
                // With no lifecycle owner, CameraView does not open or close itself. This code
                // calls open, close and destroy explicitly.
                cameraView?.setLifecycleOwner(null)

                // The combined selector keeps only sizes with widths from 320 to 640, smallest
                // first.
                val videoSize = SizeSelectors.and(
                    SizeSelectors.smallest(),  // Pick the smallest size
                    SizeSelectors.minWidth(320),
                    SizeSelectors.maxWidth(640)
                )

                // 设置比特率
                cameraView?.setVideoBitRate(614400)
                // Bitrate 614400 bits per second is 600 × 1024.
                cameraView?.setVideoSize(videoSize)
                cameraView?.addCameraListener(object : CameraListener() {
                    // The camera is released and the float window dismissed before the upload. The
                    // recorded file and its name go on to uploadToOss.
                    override fun onVideoTaken(result: VideoResult) {
                        cameraView?.close()
                        cameraView?.destroy()
                        EasyFloat.dismiss()
                        isRecordVideo = false
                        activity.setVideoRecord(false)

                        uploadToOss(
                            activity, fragment, studyVideoBean, stamped, name,
                            cwcode, catalogId
                        )
                        isRecordVideo = false
                    }

                    // Recording starts only after the camera reports open, including after a
                    // reopen from onCameraError.
                    override fun onCameraOpened(options: CameraOptions) {
                        cameraView?.takeVideo(stamped)
                    }

                    // On a camera error the video size switches to 16:9 with a tolerance of 9 and
                    // the camera reopens. onCameraOpened then starts recording again.
                    override fun onCameraError(exception: CameraException) {
                        cameraView?.close()
                        val videoSize =
                            SizeSelectors.and(
                                SizeSelectors.aspectRatio(
                                    AspectRatio.parse("16:9"),
                                    9F
                                )
                            )
                        cameraView?.setVideoSize(videoSize)
                        cameraView?.open()
                    }
                })
                // open returns at once; recording begins in onCameraOpened.
                cameraView?.open()

                // The stop timer starts when the layout is created, not when recording starts, and
                // needs a non-null videoRecordConfig. For example, recordDuration 10 stops at
                // 12000 ms. stopVideo leads to onVideoTaken.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        Log.e("test", "结束录制")
                        cameraView?.stopVideo()
                    }, (studyVideoBean.videoRecordConfig!!.recordDuration + 2) * 1000L
                )
            }
            .show()
    }

    fun getOSSParameter() {
        // Runs on the main dispatcher in GlobalScope, so it is not cancelled with the fragment,
        // and this call returns before loading finishes.
        GlobalScope.launch(Dispatchers.Main) { loadOssParameter() }
    }

    /**
     * 上传视频文件到oss
     */
    fun uploadToOss(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        file: File,
        fileName: String,
        cwcode: String,
        catalogId: String
    ) {
        // If the parameters have not arrived, they are fetched again and this file is uploaded
        // once they are there.
        if (ossParameter == null) {
            // After one more load the upload retries only if parameters arrived. If they are still
            // null, this file is not uploaded and no message is shown.
            GlobalScope.launch(Dispatchers.Main) {
                loadOssParameter()
                if (ossParameter != null) uploadToOss(activity, fragment, studyVideoBean, file, fileName, cwcode, catalogId)
            }
            return
        }

        // Temporary STS credentials built from the key id, secret and token held in ossParameter.
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossParameter?.AccessKeyId,
            ossParameter?.AccessKeySecret,
            ossParameter?.token
        )
        // 25-second connection and socket timeouts, at most two concurrent requests, and up to
        // three retries inside the client.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 25 * 1000
        conf.socketTimeout = 25 * 1000
        conf.maxConcurrentRequest = 2
        conf.maxErrorRetry = 3

        // requireContext throws if the fragment is detached by the time the upload starts.
        val ossClient = OSSClient(
            fragment.requireContext()
                .applicationContext, ossParameter?.EndPoint, credentialProvider, conf
        )

        // The object key is ossParameter.fileName as a folder, a slash, then the local file name.
        val upFileName = "${ossParameter?.fileName}/$fileName"

        val put = PutObjectRequest(
            ossParameter?.bucketName, upFileName,
            Uri.fromFile(file)
        )

        ossClient.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // presignPublicObjectURL builds a plain public URL for the new object. That
                    // URL is saved along with the product fields read with !!.
                    val videoUrl = ossClient.presignPublicObjectURL(ossParameter?.bucketName, upFileName)
                    saveToServer(
                        activity, fragment, studyVideoBean, fileName, videoUrl,
                        productType!!, productId!!, basecourseId!!, cwcode, catalogId
                    )
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // On failure only a toast is shown; the local clip stays in the cache
                    // directory.
                    ToastUtils.showToast("上传oss失败")
                }
            }
        )
    }

    fun saveToServer(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        videoName: String,
        videoUrl: String,
        productType: String,
        productId: String,
        basecourseId: String,
        cwcode: String,
        catalogId: String
    ) {
        // saveToServerTask runs in GlobalScope on the main dispatcher, and this call returns
        // before it completes.
        GlobalScope.launch(Dispatchers.Main) {
            saveToServerTask(
                videoName, videoUrl, productType, productId,
                basecourseId, cwcode, catalogId, studyVideoBean
            )
        }
    }

    /**
     * checkFace is true for the timed face points from faceNumCheck and false for the checks tied
     * to recording. The work itself is done in runFaceImageCheck.
     */
    fun checkFaceImage(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        coursewareCode: String,
        currentCatalogID: String,
        productId: String,
        checkFace: Boolean,
        endCheck: Boolean = false // 是否是最后一次录制得检测
    ) {
        GlobalScope.launch(context = Dispatchers.Main) {
            runFaceImageCheck(
                endCheck, activity, checkFace, fragment,
                studyVideoBean, coursewareCode, currentCatalogID, productId
            )
        }
    }

    /**
     * 创建识别时间列表
     */
    fun createFaceTimeList(
        studyVideoBean: StudyVideoBean,
        duration: Long,
        catalogId: String
    ) {
        // Lists are rebuilt only when a trigger type exists and the catalog changed, so per-tick
        // calls for the same catalog leave them untouched.
        if (studyVideoBean.faceConfig != null
            && studyVideoBean.faceConfig!!.triggerType != null
            && catalogId != currentCatalogID
        ) {
            // clear also drops cameraView and resets isRecordVideo, so switching catalog
            // mid-recording resets those too. currentCatalogID is set after clear because clear
            // empties it.
            clear() // 清理已有的考试时间列表
            currentCatalogID = catalogId
            // 开始识别
            when (studyVideoBean.faceConfig!!.triggerType) {
                // 按视频时长平均分配识别点
                "0" -> {
                    if (studyVideoBean.faceConfig!!.checkInVideoStart) {
                        faceTimeList.add("3")
                        faceCheckList.add("13")
                    }
                    // 检测区间
                    var step = duration / (studyVideoBean.faceConfig!!.intervalseconds + 1)
                    for (i in 1..studyVideoBean.faceConfig!!.intervalseconds) {
                        faceTimeList.add((i * step).toString())
                        faceCheckList.add((step * i + 10).toString())
                    }
                }
                // 每间隔n秒后自动校验方式
                "1" -> {
                    studyVideoBean.faceConfig!!.run {
                        // For example, duration 100 and interval 30 give times 3, 30, 60, 90 and
                        // checks 13, 40, 70, 100.
                        var startTime = intervalseconds
                        // 前10秒检测一次
                        faceTimeList.add("3")
                        faceCheckList.add("13")
                        // An interval of 0 adds no further points.
                        while (intervalseconds > 0 && startTime < duration) {
                            faceTimeList.add(startTime.toString())
                            faceCheckList.add((startTime + 10).toString())
                            startTime += intervalseconds
                        }
                    }
                }
                // 间隔逐次递增的方式
                "2" -> {
                    studyVideoBean.faceConfig!!.run {
                        // The step is the list size times the interval, so gaps grow. For example,
                        // interval 10 and duration 100 give 3, 13, 33, 63, stopping because the
                        // next value, 103, is not below 100.
                        var sec = 3
                        // With an interval of 0 only the point at 3 is added.
                        while (sec < duration) {
                            faceTimeList.add(sec.toString())
                            faceCheckList.add((sec + 10).toString())
                            sec += faceTimeList.size * studyVideoBean.faceConfig!!.intervalseconds
                            if (intervalseconds <= 0) break
                        }
                    }
                }
            }

            // Counted before any hits remove entries or appended points are added.
            needFaceNumber = faceTimeList.size
            recordTime = 0

            // 在线录制视频
            if (studyVideoBean.videoRecordConfig != null) {
                // For example, duration 600 and recordPosition 3 give 200. A face point at 199,
                // 200 or 201 moves it to 220. The moved value is not checked against other points
                // again.
                recordTime =
                    if (studyVideoBean.videoRecordConfig!!.recordPosition.toLong() > 0) {
                        duration / studyVideoBean.videoRecordConfig!!.recordPosition.toLong()
                    } else {
                        0 // 开始录制,1分钟采集一次图像
                    }

                if (faceTimeList.contains(recordTime.toString())
                    || faceTimeList.contains((recordTime - 1).toString())
                    || faceTimeList.contains((recordTime + 1).toString())
                ) {
                    // 重复了，向后推20秒上传视频
                    recordTime = recordTime + 20
                }
            }
            Log.e("test", "识别时间点：${faceTimeList.joinToString()}")
            Log.e("test", "定时检测点：${faceCheckList.joinToString()}")
        }
    }

    /**
     * 在线人脸识别时间\频次检测
     */
    fun faceTypeCheck(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        studyTime: Long, // 累计学习时间
        currentTime: Long, // 当前播放进度
        duration: Long, // 总视频时长
        currentCatalogID: String,
        coursewareCode: String
    ) {
        // 防止重复创建及切换目录问题
        createFaceTimeList(
            studyVideoBean,
            duration,
            currentCatalogID
        ) // 只会创建一次，除非切换的目录

        // A tolerance of ±1 second catches ticks that skip or repeat a second. For example, a
        // point at 150 is hit at 151, which then removes 150, 151 and 152 so it fires once.
        if (faceTimeList.contains(currentTime.toString())
            || faceTimeList.contains((currentTime - 1).toString())
            || faceTimeList.contains((currentTime + 1).toString())
        ) {
            Log.e("test", "命中检测点：$currentTime")
            // 移除这几秒的检测点防止在误差范围内重复识别
            faceTimeList.remove((currentTime - 1).toString())
            faceTimeList.remove(currentTime.toString())
            faceTimeList.remove((currentTime + 1).toString())
            Log.e("test", "更新识别时间点：${faceTimeList.joinToString()}")
            // 开始检测
            if (!isRecordVideo) {
                // The activity flag is set and cleared within this same call, around toFace.
                activity.setVideoRecord(true)

                studyVideoBean.faceConfig!!.setCatalogId(currentCatalogID)
                studyVideoBean.faceConfig!!.setCurrentCheckVideoTime(currentTime.toString())
                studyVideoBean.faceConfig!!.stepProcess()

                toFace(
                    activity, fragment,
                    studyVideoBean.faceConfig
                )
                lastFaceTime = currentTime // 记录最后一次识别的视频点
                activity.setVideoRecord(false)
            } else {
                Log.e("test", "视频录制中，新增其他点")
                // For example, a hit at 150 during a recording with recordDuration 10 adds a new
                // point at 165.
                faceTimeList.add(
                    (currentTime + 5 + (if (studyVideoBean.videoRecordConfig != null) studyVideoBean.videoRecordConfig!!.recordDuration else 0)).toString()
                )
            }
        }

        // 在线录制视频
        if (studyVideoBean.videoRecordConfig != null
            && studyVideoBean.videoRecordConfig!!.isVideo
        ) {
            // 启动在线录制视频
            if (recordTime == 0L) {
                // With recordTime 0, recording starts at 5, 6 or 7 seconds. checkVideoPermission's
                // flag keeps the later ticks in that window from starting it again.
                if (currentTime == 5L
                    || currentTime == 6L
                    || currentTime == 7L
                ) {
                    // 开始录制
                    Log.e("test", "启动视频录制,到达监测点：$currentTime")
                    checkVideoPermission(
                        activity, fragment, studyVideoBean,
                        coursewareCode, currentCatalogID
                    )
                }
            } else if (recordTime == currentTime
                || recordTime == currentTime - 1
                || recordTime == currentTime + 1
            ) {
                Log.e("test", "启动视频录制,到达监测点：$currentTime")
                // 开始录制
                checkVideoPermission(
                    activity, fragment, studyVideoBean,
                    coursewareCode, currentCatalogID
                )
            }
        }

        // Runs on every call, whether or not a face point was hit above.
        faceNumCheck(
            activity,
            fragment,
            studyVideoBean,
            studyTime,
            currentTime,
            duration,
            currentCatalogID,
            coursewareCode
        )
    }

    /**
     * 在线人脸识别时间\频次检测
     */
    fun faceNumCheck(
        activity: PlayerActivity,
        fragment: BaseFragment<*, *>,
        studyVideoBean: StudyVideoBean,
        studyTime: Long, // 累计学习时间
        currentTime: Long, // 当前播放进度
        duration: Long, // 总视频时长
        currentCatalogID: String, // 当前观看视频名称
        coursewareCode: String
    ) {
        // 引入在线定时检测
        if (studyVideoBean.faceConfig != null && studyVideoBean.faceConfig!!.triggerType != null
            && studyVideoBean.faceConfig!!.triggerType == "0"
        ) {
            if (faceCheckList.contains(currentTime.toString())
                || faceCheckList.contains((currentTime - 1).toString())
                || faceCheckList.contains((currentTime + 1).toString())
            ) {

                // The index is read before the removals below and counts the points already
                // removed, so it is the point's place in the list as created;
                // currentTime - 1 is tried first, then currentTime, then currentTime + 1.
                faceCheckIndex = faceCheckList.indexOf((currentTime - 1).toString())
                // For example, needFaceNumber 4 and a list of 160, 310, 460 after 13 was removed:
                // a hit on 310 gives index 1 + 4 − 3 = 2, its place in 13, 160, 310, 460.
                if (faceCheckIndex == -1) {
                    faceCheckIndex = faceCheckList.indexOf(currentTime.toString())
                }
                if (faceCheckIndex == -1) {
                    faceCheckIndex = faceCheckList.indexOf((currentTime + 1).toString())
                }
                faceCheckIndex += needFaceNumber - faceCheckList.size // 已检测并移除的点

                Log.e("test", "命中定时检测点:$currentTime")
                // 移除这几秒的检测点防止在误差范围内重复识别
                faceCheckList.remove((currentTime - 1).toString())
                faceCheckList.remove(currentTime.toString())
                faceCheckList.remove((currentTime + 1).toString())
                Log.e(
                    "test",
                    "更新定时检测点：${faceCheckList.joinToString()}"
                )
                // 开始定时检测,不用暂停视频
                checkFaceImage(
                    activity, fragment, studyVideoBean, coursewareCode,
                    currentCatalogID, productId!!, true
                )
            }
        }

        // 在线录制视频
        if (studyVideoBean.videoRecordConfig != null
            && studyVideoBean.videoRecordConfig!!.isVideo
        ) {
            // 启动在线录制视频
            if (checkVideoTime != 0L
                && (currentTime - checkVideoTime) < 3 && (currentTime - checkVideoTime) > -3
            ) {
                // 差值小于3秒说明是重复检测，可能是滑动播放进度导致的
                Log.e("test", "视频定时检测点重复-return了")
                // For example, after a check at 65, a tick at 66 returns here. A later tick at 68
                // or beyond differs by 3 and passes.
                return
            }
            // With recordPosition 0 the check fires at 65–67 seconds, 60 seconds after the 5–7
            // second recording window. Otherwise it fires 59–61 seconds after duration /
            // recordPosition, for example 259–261 for 600 / 3. This uses the value before any
            // 20-second push applied to recordTime.
            if (studyVideoBean.videoRecordConfig!!.recordPosition.toLong() == 0L) {
                if (currentTime == 65L
                    || currentTime == 66L
                    || currentTime == 67L
                ) {
                    Log.e("test", "命中视频定时检测点")
                    // 命中视频定时检测点
                    checkVideoTime = currentTime
                    // false marks this as a recording-related image check rather than a timed face
                    // point.
                    checkFaceImage(
                        activity, fragment, studyVideoBean, coursewareCode,
                        currentCatalogID, productId!!, false
                    )
                }
            } else if (duration / studyVideoBean.videoRecordConfig!!.recordPosition.toLong() + 60
                == currentTime
                || duration / studyVideoBean.videoRecordConfig!!.recordPosition.toLong() + 59
                == currentTime
                || duration / studyVideoBean.videoRecordConfig!!.recordPosition.toLong() + 61
                == currentTime
            ) {
                Log.e("test", "命中视频定时检测点：$duration")
                // 命中视频定时检测点
                checkVideoTime = currentTime
                checkFaceImage(
                    activity, fragment, studyVideoBean, coursewareCode,
                    currentCatalogID, productId!!, false
                )
            }
        }
    }

    /**
     * 视频播放页面可以退出
     */
    fun close(activity: PlayerActivity) {
        // The player is finished first, then the FaceUtils callback is detached and all shared
        // state is reset, so no later callback acts on the old video.
        activity.finish()
        FaceUtils.callback = null
        clear()
    }
}
