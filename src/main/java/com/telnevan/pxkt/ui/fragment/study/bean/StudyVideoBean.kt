/*
 * Extends the player's GetChapter parameters with an H5 link, recording settings and face-check
 * settings. It is Serializable, so VideoRecordConfig must be too.
 */
package com.telnevan.pxkt.ui.fragment.study.bean

import com.edu.hxdd_player.bean.parameters.GetChapter
import com.telnevan.face.FaceConfigBean

import java.io.Serializable

class StudyVideoBean: GetChapter(), Serializable {
    var moocH5Url: String ?= ""
    var videoRecordConfig: VideoRecordConfig ?= null
    var faceConfig: FaceConfigBean? = null
}
