/*
 * Holds a count and a list of live courses. Each entry gives the course name, live session counts,
 * next session name and time, and product identifiers, all as nullable strings defaulting to
 * empty.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

class LiveBean {

    var total: Int = 0
    var livedata: MutableList<LiveData>? = null

    inner class LiveData {

        var cosName: String? = ""
        var liveTotle: String? = ""
        var hadLive: String? = ""
        var hadSeeLive: String? = ""
        var nextLive: String? = ""
        var cosUrl: String? = ""
        var productId: String? = ""
        var productType: String? = ""
        var nextLiveName: String? = ""
        var nextLiveTime: String? = ""
    }
}
