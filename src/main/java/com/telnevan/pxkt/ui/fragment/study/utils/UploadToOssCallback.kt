/*
 * Handles the result of uploading a recorded video to Alibaba Cloud OSS. On success it builds the
 * object's public URL from the bucket name in FaceToPlay.ossParameter and the stored object key.
 * It then passes that URL, the file name, the course identifiers held on FaceToPlay and its own
 * cwcode and catalogId to FaceToPlay.saveToServer. On failure it only shows a toast.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.edu.hxdd_player.activity.PlayerActivity
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean

class UploadToOssCallback(
    private var oss: OSSClient?,
    private var objectKey: String?,
    private val activity: PlayerActivity,
    private val fragment: BaseFragment<*, *>,
    private val studyVideoBean: StudyVideoBean,
    private val fileName: String,
    private val cwcode: String,
    private val catalogId: String
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        //上传到oss成功后，获取视频的公开URL
        val videoUrl = oss!!.presignPublicObjectURL(
            FaceToPlay.ossParameter?.bucketName,
            objectKey
        )
        //此时这些字段必须不为空
        FaceToPlay.saveToServer(
            activity,
            fragment,
            studyVideoBean,
            fileName,
            videoUrl,
            FaceToPlay.productType!!,
            FaceToPlay.productId!!,
            FaceToPlay.basecourseId!!,
            cwcode,
            catalogId
        )
    }

    /**
     * Both exception arguments are ignored, so a client-side failure and a service-side failure
     * show the same message.
     */
    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        ToastUtils.showToast("上传oss失败")
    }
}
