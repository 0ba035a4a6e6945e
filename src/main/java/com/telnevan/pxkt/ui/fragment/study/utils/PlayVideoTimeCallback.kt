/*
 * Bridges the player's timing events to FaceToPlay: each per-second tick forwards study time,
 * position and duration to faceTypeCheck, and playback completion runs the end-of-video
 * face-record check with the fragment and study video bound at construction.
 */
package com.telnevan.pxkt.ui.fragment.study.utils

import com.edu.hxdd_player.activity.PlayerActivity
import com.edu.hxdd_player.callback.TimeCallBack
import com.telnevan.pxkt.app.base.BaseFragment
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean

class PlayVideoTimeCallback(
    private val fragment: BaseFragment<*, *>,
    private val studyVideoBean: StudyVideoBean
) : TimeCallBack {
    override fun oneSecondCallback(
        activity: PlayerActivity,
        studyTime: Long,
        currentTime: Long,
        duration: Long,
        currentCatalogID: String,
        coursewareCode: String
    ) {
        FaceToPlay.faceTypeCheck(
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

    override fun onOnCompletion(
        activity: PlayerActivity?,
        duration: Long,
        currentCatalogID: String?,
        coursewareCode: String?
    ) {
        // FaceToPlay.productId and every nullable argument must be set, or this throws before any
        // check runs; the end check counts photo records against the required number.
        val productId = FaceToPlay.productId!!
        FaceToPlay.checkFaceImage(
            activity!!,
            fragment,
            studyVideoBean,
            coursewareCode!!,
            currentCatalogID!!,
            productId,
            checkFace = true,
            endCheck = true
        )
    }

}
