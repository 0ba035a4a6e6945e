/*
 * Loads the OSS upload parameters on the IO dispatcher into the shared FaceToPlay.ossParameter,
 * storing null when the request fails, and shows a toast whenever no parameters result.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOssParameter() {
    // A failed request (no network, timeout) counts as no parameters.
    FaceToPlay.ossParameter = try {
        withContext(Dispatchers.IO) {
            apiService.getOSSParameter().data
        }
    } catch (e: Exception) {
        null
    }
    if (null == FaceToPlay.ossParameter) {
        ToastUtils.showToast("获取oss参数失败")
    }
}
