package com.telnevan.pxkt.ui.fragment.me.bean

class OrderBean {

    var Data: MutableList<Order>? = null
    var Count: Int? = 0

    inner class Order {

        var Type : Int? = null
        var OrderId: String? = ""
        var OrderNo: String? = ""
        var Total: String? = ""
        var PayType: String? = ""
        var PayDate: String? = ""
        var CreateDtime: String? = ""
        var OrderStateString: String? = ""
        /**
         * Null means no state was set, distinct from any numeric state.
         */
        var OrderState: Int? = null
        var IsUseRecepit: Boolean = false
        var Details: MutableList<OrderDetail>? = null

        /**
         * Doubly inner: each detail needs an Order, which in turn needs an OrderBean.
         */
        inner class OrderDetail {
            var SbuName: String? = ""
            var SkuName: String? = ""
            var Price: String? = ""
            var ImgUrl: String? = ""
            var OrderId: String? = null
            var StudyScore: String? = ""
            var Year: String? = ""
            /**
             * Any? fields have no fixed type; check the runtime type before use.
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
