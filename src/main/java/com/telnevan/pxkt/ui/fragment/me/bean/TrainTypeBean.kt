/*
 * Holds a named, coded group of items, each with a title and id.
 */
package com.telnevan.pxkt.ui.fragment.me.bean

class TrainTypeBean {

    var data: MutableList<ItemBean>? = null

    var name = ""

    var code = ""

    class ItemBean {
        var title = ""

        var id = ""
    }
}
