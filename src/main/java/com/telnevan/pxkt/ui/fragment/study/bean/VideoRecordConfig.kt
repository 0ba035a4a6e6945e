package com.telnevan.pxkt.ui.fragment.study.bean

import java.io.Serializable

/**
 * Serializable because StudyVideoBean holds it as a field.
 */
class VideoRecordConfig: Serializable {
    var recordDuration = 0
    var recordPosition = ""
    var isVideo = false
}
