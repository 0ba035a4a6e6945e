/*
 * Sends a study-video log entry with the platform fixed to "android", taking the record position
 * and duration from the bean's video-record config, which must be non-null or the call throws.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.telnevan.pxkt.app.base.ApiResponse
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean

suspend fun saveVideoLog(
    videoName: String,
    videoUrl: String,
    productType: String,
    productId: String,
    basecourseId: String,
    cwcode: String,
    catalogId: String,
    studyVideoBean: StudyVideoBean
): ApiResponse<Any> {
    return apiService.saveStuStudyVideoLog(
        "android",
        videoName,
        videoUrl,
        productType,
        productId,
        basecourseId,
        cwcode,
        catalogId,
        studyVideoBean.videoRecordConfig!!.recordPosition,
        studyVideoBean.videoRecordConfig!!.recordDuration.toString()
    )
}
