/*
 * Fetches the student's face records for the current catalog entry on the IO dispatcher, then
 * decides whether more capture is required. With endCheck set, too few records close the player,
 * show a toast and open the face-records screen after 500 ms. Otherwise it counts image records
 * when checkFace is set, or non-image records when it is not, and starts a photo check or the
 * video-permission check when that count falls short.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import android.os.Handler
import android.util.Log
import com.edu.hxdd_player.activity.PlayerActivity
import com.telnevan.pxkt.R
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.app.network.apiService
import com.telnevan.pxkt.app.util.ToastUtils
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean
import com.telnevan.pxkt.ui.fragment.video.bean.CheckFaceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import java.util.Locale

suspend fun runFaceImageCheck(
    endCheck: Boolean,
    activity: PlayerActivity,
    checkFace: Boolean,
    fragment: BaseFragment<*, *>,
    studyVideoBean: StudyVideoBean?,
    coursewareCode: String,
    currentCatalogID: String,
    productId: String
) {
    val listData: List<CheckFaceBean>? = withContext(Dispatchers.IO) {
        apiService.checkStuFaceRecord(currentCatalogID, productId, "-1").data
    }
    if (endCheck) {
        // Example: with needFaceNumber 3, four records pass, while a null list or three records
        // trigger the fallback.
        if (listData == null || listData.size < FaceToPlay.needFaceNumber + 1) {
            FaceToPlay.close(activity)
            ToastUtils.showToast("人脸拍照或视频不足，请补拍或补录！")
            Handler().postDelayed({
                fragment.nav().navigateAction(R.id.action_to_FaceRecordsFragment)
            }, 500)
        }
    } else {
//         1、查询当前视频 v_id 下的本次计时的 人脸检测是否已经通过
//         (空数据或小于视频配置允许的检测次数，需要弹出检测)
        var currentCatalogTypeNums = 0
        if (listData != null && listData.isNotEmpty()) {
            for (item in listData) {
                // Types compare case-insensitively, so "IMG" counts as an image; a record with a
                // null type throws here.
                if (checkFace && item.type!!.lowercase(Locale.ROOT) == "img") {
                    currentCatalogTypeNums++
                } else if (!checkFace && item.type!!.lowercase(Locale.ROOT) != "img") {
                    currentCatalogTypeNums++
                }
            }
        }
        if (checkFace) {
            // Example: with faceCheckIndex 1, two image records are needed; one or none starts the
            // photo check.
            if (currentCatalogTypeNums < FaceToPlay.faceCheckIndex + 1) {
                FaceToPlay.toFace(activity, fragment, studyVideoBean!!.faceConfig)
                Log.e("test", "检测结果：需要拍照")
            }
        } else {
            if (currentCatalogTypeNums < 1) {
                FaceToPlay.checkVideoPermission(
                    activity,
                    fragment,
                    studyVideoBean!!,
                    coursewareCode,
                    currentCatalogID
                )
                Log.e("test", "检测结果：需要录视频")
            }
        }
    }
}
