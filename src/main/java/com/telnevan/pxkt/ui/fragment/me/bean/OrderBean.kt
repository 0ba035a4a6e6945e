/*
 * Describes a counted order list read from JSON with capitalised keys. Fields named in lower camel
 * case carry a SerializedName giving the capitalised key, while fields already named like their
 * key, such as Count and PayType, map directly. Each order holds its line items as a nested
 * OrderDetail list.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

import com.google.gson.annotations.SerializedName

class OrderBean {

    @SerializedName("Data") var data: MutableList<Order>? = null
    var Count: Int? = 0

    inner class Order {

        var Type : Int? = null
        @SerializedName("OrderId") var orderId: String? = ""
        @SerializedName("OrderNo") var orderNo: String? = ""
        @SerializedName("Total") var total: String? = ""
        var PayType: String? = ""
        var PayDate: String? = ""
        @SerializedName("CreateDtime") var createDtime: String? = ""
        @SerializedName("OrderStateString") var orderStateString: String? = ""
        @SerializedName("OrderState") var orderState: Int? = null
        var IsUseRecepit: Boolean = false
        @SerializedName("Details") var details: MutableList<OrderDetail>? = null

        inner class OrderDetail {
            var SbuName: String? = ""
            /**
             * SbuName and skuName map to two separate keys, SbuName and SkuName.
             */
            @SerializedName("SkuName") var skuName: String? = ""
            var Price: String? = ""
            var ImgUrl: String? = ""
            var OrderId: String? = null
            var StudyScore: String? = ""
            var Year: String? = ""
            /**
             * Fields typed Any? accept whatever JSON value arrives, whether string, number, object
             * or null.
             */
            var ProfessionTypeString: Any? = null
            var JobTypeString: Any? = null
            var SkuId: String? = ""
            var StudyStatus: Any? = null
            var JobType: Any? = null
            var ProfessionType: Any? = null
            var StudyTime: String? = ""
            var Status: Int? = null
        }
    }
}
