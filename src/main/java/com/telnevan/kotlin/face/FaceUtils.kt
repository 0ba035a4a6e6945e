/*
 * Runs the face check flow from shared companion state. initFaceServer stores the server address,
 * organisation id, token and GuId. goFace stores the config bean and callback, tunes the face SDK
 * and opens either the picture screen or the compare screen. uploadImg posts the face image to the
 * server and maps the reply onto the callback. The upload reads the values set by initFaceServer,
 * so that call has to come first, and each later call overwrites the stored values for all users
 * of the companion.
 */
package com.telnevan.kotlin.face

import android.content.Context
import android.content.Intent

import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.telnevan.face.FaceBackBean
import com.telnevan.face.FaceCallBack
import com.telnevan.face.FaceComparedActivity
import com.telnevan.face.FaceComparedCallBack
import com.telnevan.face.FaceConfigBean
import com.telnevan.face.FaceTakePictureActivity
import com.telnevan.oldexam.okhttp.JsonCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders

import okhttp3.Call
import okhttp3.Response

class FaceUtils {
    companion object {

        var faceUrl = ""
        var organId = ""
        var token = ""
        var GuId = ""
        var base64Str = ""
        var callback: FaceCallBack? = null
        var faceConfigBean: FaceConfigBean? = null
        /**
         * Pool of six liveness actions; setFaceConfig draws two of them at random, so a session
         * may ask for, say, Mouth and HeadLeft.
         */
        var livenessList: List<LivenessTypeEnum> =
            arrayListOf(
                LivenessTypeEnum.Eye,
                LivenessTypeEnum.Mouth,
                LivenessTypeEnum.HeadDown,
                LivenessTypeEnum.HeadUp,
                LivenessTypeEnum.HeadLeft,
                LivenessTypeEnum.HeadRight
            )

        /**
         * Only copies the four values into the companion and checks none of them.
         */
        fun initFaceServer(
            faceUrl: String,
            organId: String,
            token: String,
            GuId: String
        ) {
            FaceUtils.faceUrl = faceUrl//人脸对比url
            FaceUtils.organId = organId//机构id
            FaceUtils.token = token//访问token
            FaceUtils.GuId = GuId//访问guid
        }

        fun goFace(
            context: Context,
            faceConfigBean: FaceConfigBean,
            faceCallBack: FaceCallBack
        ) {
            FaceUtils.faceConfigBean = faceConfigBean

            callback = faceCallBack

            if (FaceUtils.faceConfigBean == null) {
                return
            }
            // The SDK config is written before the activity is launched, so it is already in place
            // when the screen opens.
            setFaceConfig()
            //type 1为拍照  其他为对比

            if (FaceUtils.faceConfigBean!!.faceType == "1") {
                val intent = Intent(context, FaceTakePictureActivity::class.java);
                intent.putExtra("data", faceConfigBean)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, FaceComparedActivity::class.java);
                intent.putExtra("data", faceConfigBean)
                context.startActivity(intent)
            }

        }

        /**
         * Reads the SDK's shared config, changes it in place and writes it back, so these settings
         * stay in force for later sessions until they are set again.
         */
        fun setFaceConfig() {
            /**
             * 获取实例。
             */
            val config = FaceSDKManager.getInstance().faceConfig

            // 随机活体动作
            config.setLivenessRandom(true);
            // 模糊度范围 (0-1)
            config.setBlurnessValue(0.7f);
            // 光照范围
            config.setBrightnessValue(82f);
            // 人脸yaw,pitch,row 角度
            config.setHeadPitchValue(8);
            config.setHeadRollValue(8);
            config.setHeadYawValue(8);
            // 最小检测人脸（在图片人脸能够被检测到最小值）
            config.setMinFaceSize(200);
            // 人脸置信度（0-1）
            config.setNotFaceValue(0.6f);
            // 人脸遮挡范围 （0-1）
            config.setOcclusionValue(0.5f);
            // 缓存图片数量
            config.setCacheImageNum(1);

            // Both limits are 15 * 1000 = 15000 ms, which is 15 seconds for detection and 15
            // seconds for the liveness actions.
            config.setTimeDetectModule(15 * 1000L);

            config.setTimeLivenessCourse(15 * 1000L);

            // Matches the 2 passed to getRandomList below, so the count and the drawn list agree.
            config.setLivenessRandomCount(2);

            config.setEnlargeRatio(1.2f);
            config.setFaceFarRatio(0.5f);
            config.setFaceClosedRatio(0.8f);

            // 设置活体动作，从列表中随机取2个
            config.livenessTypeList = FaceConfig.getRandomList(
                livenessList,
                2
            );
            FaceSDKManager.getInstance().setFaceConfig(config)

        }

        fun uploadImg(
            context: Context,
            faceConfigBean: FaceConfigBean,
            faceComparedCallBack: FaceComparedCallBack
        ) {
            // Common headers go on the shared client, so these also travel with later requests
            // made through it.
            OkGo.getInstance().addCommonHeaders(HttpHeaders("Authorization", token))
            OkGo.getInstance().addCommonHeaders(HttpHeaders("GuId", GuId))

            OkGo.post(faceUrl + "/Api/Org_Student/VerifyMemberFace")
                .params("Base64Img", faceConfigBean.base64Img)
                .params("jsonData", faceConfigBean.toJson())
                .params("organId", organId)
                .params("source", "android")
                .execute(object : JsonCallback<FaceBackBean>() {
                    override fun onSuccess(
                        data: FaceBackBean?, call: Call?, response: Response?
                    ) {

                        // A null body or a failure reply calls failed, success calls success, and
                        // errorCode 401 calls login instead of failed.
                        if (data != null) {
                            if (data.success) {
                                faceComparedCallBack.success()
                            } else {
                                if (data.errorCode == 401){
                                    faceComparedCallBack.login()
                                } else {
                                    // Puts the server's data field on the caller's bean as text
                                    // before failed is called, so the failure handler can read it.
                                    faceConfigBean.imageURL = "${data.data}"
                                    faceComparedCallBack.failed(data.msg)
                                }
                            }
                        } else {
                            faceComparedCallBack.failed("服务无返回")
                        }
                    }

                    override fun onError(call: Call, response: Response?, e: Exception?) {
                        super.onError(call, response, e)

                        // An HTTP 401 reply asks for login. Any other error, including one with no
                        // response, ends in failed with the exception message.
                        if (response?.code() == 401) {
                            faceComparedCallBack.login()
                        } else {
                            faceComparedCallBack.failed("服务错误：${e?.message}")
                        }
                    }
                })
        }

    }
}
