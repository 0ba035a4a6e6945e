package com.telnevan.pxkt.ui.fragment.login.bean

class LoginBean {
    /**
     * GuId defaults to an empty string, unlike the null-default fields below.
     */
    var GuId:String?=""
    var organId:String?=null
    var token:String?=null
}
