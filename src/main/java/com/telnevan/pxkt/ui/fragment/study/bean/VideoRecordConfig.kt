/*
 * Recording settings, Serializable because StudyVideoBean holds it.
 */
package com.telnevan.pxkt.ui.fragment.study.bean

import java.io.Serializable

class VideoRecordConfig: Serializable {
    var recordDuration = 0
    var recordPosition = "0" // 未下发时为 0：开头录制
    var isVideo = false
}
