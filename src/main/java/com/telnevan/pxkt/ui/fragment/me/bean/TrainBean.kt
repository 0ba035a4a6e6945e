/*
 * Holds one year's training summary for a job type. Its items give, per duration type, the
 * duration, the learned duration and the bought-course duration as strings.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

import com.google.gson.annotations.SerializedName

class TrainBean {

    var jobTypeName: String = ""
    /**
     * TrainAdapter shows this year in each row.
     */
    var year: String = ""
    var stucosInfo: MutableList<ItemBean>? = null

    inner class ItemBean {
        @SerializedName("DurationTypeName") var durationTypeName: String = ""
        @SerializedName("Duration") var duration: String = ""
        @SerializedName("HadLearnDuration") var hadLearnDuration: String = ""
        var HadBuyCosDuration: String = ""
    }
}
