/*
 * Carries one page of teachers together with the overall count.
 */
package com.telnevan.pxkt.ui.fragment.home.bean

/**
 * 名师列表的一页
 */
class TeacherData {
    var total: Int = 0
    var data: List<TeacherBean>? = null
}
