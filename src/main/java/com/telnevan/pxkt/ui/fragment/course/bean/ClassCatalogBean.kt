package com.telnevan.pxkt.ui.fragment.course.bean

/**
 * 班级的课程目录一项
 */
typealias ClassCatalogBean = ClassCatalogTeacherBean.CatalogBean
