/*
 * Holds login response fields; JSON key "GuId" fills guId.
 */
package com.telnevan.pxkt.ui.fragment.login.bean

import com.google.gson.annotations.SerializedName

class LoginBean {
    @SerializedName("GuId") var guId:String?=""
    var organId:String?=null
    var token:String?=null
}
