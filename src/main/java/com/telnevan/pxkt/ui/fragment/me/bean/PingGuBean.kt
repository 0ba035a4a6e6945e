package com.telnevan.pxkt.ui.fragment.me.bean

class PingGuBean {
    var Data: MutableList<PingGu>? = null
    var Count: Int? = 0


    inner class PingGu {
        var Title: String? = ""
        var Name: String? = ""
        /**
         * Non-null Booleans default to false, unlike the nullable fields around them.
         */
        var IsAll: Boolean = false
        var Type: Int? = 0
        var TypeString: String? = ""
        var PaperId: String? = ""
        var PaperEvalId: String? = ""
        var IsJoin: Boolean = false
        var AddDateTime: String? = ""
    }
}
