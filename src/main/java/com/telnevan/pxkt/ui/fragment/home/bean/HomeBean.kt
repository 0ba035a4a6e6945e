/*
 * Groups the four home page sections. Each Block holds a title and a list of notices, teachers or
 * courses, and any section may be null.
 */
package com.telnevan.pxkt.ui.fragment.home.bean

/**
 * 首页：公告、名师、公共课、专业课四个板块
 */
class HomeBean {
    var news: Block<NoticeBean>? = null
    var teacher: Block<TeacherBean>? = null
    var publicCos: Block<ClassInfoBean>? = null
    var majorCos: Block<ClassInfoBean>? = null

    /**
     * 板块标题和内容
     */
    class Block<T> {
        var name: String? = ""
        var data: List<T>? = null
    }
}
