package com.telnevan.pxkt.ui.fragment.course.bean

/**
 * OrderNo is never null; it stays empty until a value is assigned.
 */
class CreateOrderBean {
    //订单编号
    var OrderNo: String = ""
}
