/*
 * Holds a page of collected courses with a total count; the list stays null until it is filled.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

import com.telnevan.pxkt.ui.fragment.home.bean.ClassInfoBean

class CollectionBean {
    var total: Int = 0
    var data: List<ClassInfoBean>? = null
}
