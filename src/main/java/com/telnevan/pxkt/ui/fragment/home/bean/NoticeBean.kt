/*
 * Holds one notice's id, title, plain-text body and publish time.
 */
package com.telnevan.pxkt.ui.fragment.home.bean

/**
 * 公告、资讯
 */
class NoticeBean {
    var id: String? = ""
    var title: String? = ""
    var txtContent: String? = ""
    var publishTime: String? = ""
}
