/*
 * Groups the study list's filter options into categories, each a nullable list of name/value items
 * shown as tags.
 */
package com.telnevan.pxkt.ui.fragment.study.bean

class StudySearchBean {
    var year: List<SearchItem> ?= null
    var jobtype: List<SearchItem> ?= null
    var costype: List<SearchItem> ?= null
    var iscompleted: List<SearchItem> ?= null

    inner class SearchItem{
        var name: String ?= ""
        var value: String ?= ""
    }
}
