package com.telnevan.pxkt.ui.fragment.course.bean

import com.telnevan.pxkt.ui.fragment.home.bean.TeacherBean

/**
 * 课程、班级详情的教师：与名师同一个类
 */
typealias BaseCourseTeacherBean = TeacherBean
