/*
 * Holds one teacher's id, name, texts and photo URL, plus a list of label strings.
 */
package com.telnevan.pxkt.ui.fragment.home.bean

/**
 * 名师：title 是标签文字列表
 */
class TeacherBean {
    var id: String? = ""
    var name: String? = ""
    var content: String? = ""
    var description: String? = ""
    var photoUrl: String? = ""
    var title: List<String>? = null
}
