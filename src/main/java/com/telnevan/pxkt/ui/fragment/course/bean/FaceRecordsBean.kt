/*
 * Carries check-in and viewing-completion counts beside their required counts, watch times, and
 * ids that tie the record to a catalog entry and its parent.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

class FaceRecordsBean {
    // 签到次数
    var facecheckNum: Int = 0

    // 观看时间
    var videoTime: Long = 0

    // 所需签到次数
    var faceNeedNum: Int = 0
    /**
     * Computed on every read and never stored; for example, a faceNeedNum of 2 gives 3.
     */
    val faceNeedNumAdd: Int
        get() = faceNeedNum + 1

    // 观看完毕次数
    var videocheckNum: Int = 0

    // 所需观看完毕次数
    var videoNeedNum: Int = 0

    // 观看时长
    var hadlearnTime: Long = 0

    // 课程编码
    var cwcode: String? = null
    var title: String? = null
    var PUUID: String? = null
    var UUID: String? = null
    var catalogId: String? = null
    var parentId: String? = null
}
