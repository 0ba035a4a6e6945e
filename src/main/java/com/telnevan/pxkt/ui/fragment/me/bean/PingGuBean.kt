/*
 * Holds a counted list of paper records, each with title, name, type, paper and evaluation ids, a
 * join flag and an add time. Capitalised JSON keys map either through SerializedName or by
 * matching the field name.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

import com.google.gson.annotations.SerializedName

class PingGuBean {
    @SerializedName("Data") var data: MutableList<PingGu>? = null
    var Count: Int? = 0


    inner class PingGu {
        @SerializedName("Title") var title: String? = ""
        var Name: String? = ""
        var IsAll: Boolean = false
        var Type: Int? = 0
        var TypeString: String? = ""
        var PaperId: String? = ""
        @SerializedName("PaperEvalId") var paperEvalId: String? = ""
        @SerializedName("IsJoin") var isJoin: Boolean = false
        @SerializedName("AddDateTime") var addDateTime: String? = ""
    }
}
