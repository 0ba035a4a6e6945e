package com.telnevan.pxkt.ui.fragment.study.utils

import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOssParameter() {
    FaceToPlay.ossParameter = withContext(Dispatchers.IO) {
        apiService.getOSSParameter().data
    }
    // A null result is still stored in ossParameter, and the user only sees a toast.
    if (null == FaceToPlay.ossParameter) {
        ToastUtils.showToast("获取oss参数失败")
    }
}
