/*
 * Describes one scheduled lecture, with its state and that state's display name both kept as
 * strings.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

/**
 * 听课计划一节：state 0 未开始，1 直播中，2 已结束
 */
class LivePlanBean {
    var title: String? = ""
    var date: String? = ""
    var duration: String? = ""
    var teacher: String? = ""
    var stateName: String? = ""
    var state: String? = ""
}
