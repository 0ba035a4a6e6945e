/*
 * Gson maps the JSON key OrderNo onto orderNo, which stays empty when the key is absent.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

import com.google.gson.annotations.SerializedName

class CreateOrderBean {
    //订单编号
    @SerializedName("OrderNo") var orderNo: String = ""
}
