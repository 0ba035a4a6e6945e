/*
 * Holds one receipt record: student, user and organisation identifiers, money and order number,
 * trade and receipt ids, payment text and time, and receipt state, type and title fields. Most
 * fields are nullable strings mapped to capitalised keys, either directly or through
 * SerializedName.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

import com.google.gson.annotations.SerializedName

class ReceiptBean {
    var PayType: Int? = null
    var RecepitType: Int? = null
    /**
     * state is a plain Int defaulting to 0 and maps to a lowercase state key.
     */
    var state = 0
    var StuId: String? = ""
    var UserName: String? = ""
    var RealName: String? = ""
    var Mobile: String? = ""
    var OrganId: String? = ""
    var Content: String? = ""
    var Remark: String? = ""
    @SerializedName("Money") var money: String? = ""
    @SerializedName("OrderNo") var orderNo: String? = ""
    var TradeNo: String? = ""
    var RecepitId: String? = ""
    var PayText: String? = ""
    var PayTime: String? = ""
    @SerializedName("AddDateTime") var addDateTime: String? = ""
    @SerializedName("RecepitState") var recepitState: String? = ""
    @SerializedName("RecepitTypeString") var recepitTypeString: String? = ""
    var SendReceiveType: String? = ""
    @SerializedName("TitleType") var titleType: String? = ""
}
