package com.telnevan.pxkt.ui.fragment.study.bean

class StudyClassBean{
    var ClassName: String? = ""
    var OrgClassId: String? = ""
    var StuClassId: String? = ""
    var CosNum: Int? = 0
    var StartData: String? = ""
    var ExpDate: String? = ""
    var IsExpire: Boolean? = false
    var IsLastLearn:Int?=0
    var CoverUrl: String? = ""
    var isFinish: Boolean? = false
    var year: String? = ""
    /**
     * Unlike the other fields, duration is non-null and defaults to 0.0.
     */
    var duration: Double = 0.0
    var classOneName: String? = ""
    var classTwoName: String? = ""
}
