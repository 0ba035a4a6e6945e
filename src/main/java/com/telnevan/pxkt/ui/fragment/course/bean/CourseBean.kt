/*
 * total counts all results, while list holds only this page's items and may be null.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean

/**
 * 课程、班级列表和搜索结果的一页
 */
class CourseBean {
    var total: Int = 0
    var list: List<ClassInfoBean>? = null
}
