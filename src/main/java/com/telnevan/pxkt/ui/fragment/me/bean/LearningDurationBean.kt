/*
 * Holds a total and a list of course learning records, each giving year, course name, nature,
 * duration and finish time.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

class LearningDurationBean {

    var total: Long? = 0L
    var data: MutableList<LearningDurationItem>? = null

    inner class LearningDurationItem {
        var year: String? = ""
        var cosName: String? = ""
        var cosNature: String? = ""
        var cosDuration: String? = ""
        var finishedTime: String? = ""
    }
}
