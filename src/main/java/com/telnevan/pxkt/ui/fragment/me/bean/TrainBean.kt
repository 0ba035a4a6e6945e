package com.telnevan.pxkt.ui.fragment.me.bean

class TrainBean {

    var jobTypeName: String = ""
    /**
     * Non-null and shown directly by TrainAdapter; defaults to an empty string.
     */
    var year: String = ""
    var stucosInfo: MutableList<ItemBean>? = null

    inner class ItemBean {
        var DurationTypeName: String = ""
        var Duration: String = ""
        var HadLearnDuration: String = ""
        var HadBuyCosDuration: String = ""
    }
}
