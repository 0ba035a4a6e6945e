/*
 * Holds one study class for Gson parsing. Annotated fields map capitalised JSON keys to camelCase
 * properties, while unannotated fields such as OrgClassId match keys by their own names.
 */
package com.telnevan.pxkt.ui.fragment.study.bean

import com.google.gson.annotations.SerializedName

class StudyClassBean{
    @SerializedName("ClassName") var className: String? = ""
    var OrgClassId: String? = ""
    @SerializedName("StuClassId") var stuClassId: String? = ""
    @SerializedName("CosNum") var cosNum: Int? = 0
    var StartData: String? = ""
    var ExpDate: String? = ""
    var IsExpire: Boolean? = false
    var IsLastLearn:Int?=0
    @SerializedName("CoverUrl") var coverUrl: String? = ""
    var isFinish: Boolean? = false
    var year: String? = ""
    /**
     * Non-null, so it reads 0.0 unless a value is set.
     */
    var duration: Double = 0.0
    var classOneName: String? = ""
    var classTwoName: String? = ""
}
