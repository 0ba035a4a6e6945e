package com.telnevan.pxkt.ui.fragment.study.utils

import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 把上传视频到阿里云成功后，告诉服务器保存
 */
suspend fun saveToServerTask(
    videoName: String,
    videoUrl: String,
    productType: String,
    productId: String,
    basecourseId: String,
    cwcode: String,
    catalogId: String,
    bean: StudyVideoBean
) {
    // The request runs on IO; the flag reset and toast below run back on the caller's context.
    // A failed request (no network, timeout) ends the upload as a refused save does.
    val result = try {
        withContext(Dispatchers.IO) {
            saveVideoLog(
                videoName,
                videoUrl,
                productType,
                productId,
                basecourseId,
                cwcode,
                catalogId,
                bean
            )
        }
    } catch (e: Exception) {
        null
    }
    // Cleared on success and on failure alike.
    FaceToPlay.isRecordVideo = false
    if (result?.success == true) {
        ToastUtils.showToast("视频上传成功")
    } else {
        ToastUtils.showToast(result?.msg ?: "视频上传失败")
    }
}
