/*
 * Holds an exam's text fields and links, each starting as an empty string, plus an optional
 * FaceConfigBean that stays null until set.
 */
package com.telnevan.pxkt.ui.fragment.study.bean

import com.telnevan.face.FaceConfigBean

class ExamInfoBean {
    var title = ""
    var times = ""
    var examData = ""
    var recordUrl = ""
    var examUrl = ""
    var faceConfig: FaceConfigBean? = null
}
