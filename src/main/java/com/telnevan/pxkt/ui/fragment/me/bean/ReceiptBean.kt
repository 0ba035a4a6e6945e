package com.telnevan.pxkt.ui.fragment.me.bean

class ReceiptBean {
    var PayType: Int? = null
    var RecepitType: Int? = null
    /**
     * The only non-null number here; it defaults to 0 while PayType and RecepitType start as null.
     */
    var state = 0
    var StuId: String? = ""
    var UserName: String? = ""
    var RealName: String? = ""
    var Mobile: String? = ""
    var OrganId: String? = ""
    var Content: String? = ""
    var Remark: String? = ""
    var Money: String? = ""
    var OrderNo: String? = ""
    var TradeNo: String? = ""
    var RecepitId: String? = ""
    var PayText: String? = ""
    var PayTime: String? = ""
    var AddDateTime: String? = ""
    var RecepitState: String? = ""
    var RecepitTypeString: String? = ""
    var SendReceiveType: String? = ""
    var TitleType: String? = ""
}
