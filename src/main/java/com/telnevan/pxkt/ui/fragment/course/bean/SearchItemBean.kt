/*
 * Holds search filter data and reshapes it into Item groups for display. cosItem and classItem
 * turn each attribute Type into an Item titled with the type's name, with the type's data as
 * children. getCosItem2 and classItem2 each return a header group followed by one selected entry,
 * inserting a shared 全部 option at the front of child lists. Those two change cosSearch and
 * classSearch in place, so their checks for a leading 全部 keep repeated calls from adding
 * duplicates.
 */
package com.telnevan.pxkt.ui.fragment.course.bean

class SearchItemBean {
    var topSearch: ArrayList<TopSearch>? = null
    var cosAbttribute: List<Type>? = null
    var cosSearch: MutableList<Item>? = null
    var classAbttribute: List<Type>? = null
    var classSearch: MutableList<Item>? = null
    /**
     * Requires cosAbttribute to be non-null and builds a new list on each read.
     */
    val cosItem: List<Item> get() {
        val list: MutableList<Item> = ArrayList()
        for (type in cosAbttribute!!) {
            val item = Item()
            item.title = type.name
            item.child = type.data
            list.add(item)
        }
        return list
    }

    /**
     * Returns two entries, the full cosSearch list and then its element at checkIndex (the first
     * when null). cosSearch must be non-null and hold that index.
     */
    fun getCosItem2(checkIndex:Int?): List<Item> {
        val list: MutableList<Item> = ArrayList()
        var item = Item()
        item.title = "课程性质"
        if (checkIndex!=null){
            item.checkIndex=checkIndex
        }
        item.child = cosSearch
        list.add(item)
        item = Item()
        item.id = ""
        item.title = "全部"
        // One Item instance is inserted into every child list, so all of them share the same 全部
        // object.
        for (cosItem in cosSearch!!) {
            val title: String? = if (cosItem.child != null && cosItem.child!![0] != null) {
                cosItem.child!![0]!!.title
            } else {
                null
            }
            // The lists are changed in place, so this check stops a second call from prepending
            // another 全部.
            if (title != "全部" && null != cosItem.child) {
                cosItem.child!!.add(0, item)
            }
        }
        val item1 = if (null != cosSearch) {
            cosSearch!![checkIndex ?: 0]
        } else {
            null
        }
        list.add(item1!!)
        return list
    }

    /**
     * Same mapping as cosItem, applied to classAbttribute, which must be non-null.
     */
    val classItem: List<Item> get() {
        val list: MutableList<Item> = ArrayList()
        for (type in classAbttribute!!) {
            val item = Item()
            item.title = type.name
            item.child = type.data
            list.add(item)
        }
        return list
    }

    /**
     * Example: a classSearch of [A, B] becomes [全部, A, B], and the second entry returned is that
     * inserted 全部 item.
     */
    val classItem2: List<Item> get() {
        val list: MutableList<Item> = ArrayList()
        var item = Item()
        item.title = "学科分类"
        val title: String? = if (!classSearch.isNullOrEmpty() && classSearch!![0] != null) {
            classSearch!![0]!!.title
        } else {
            null
        }
        // The top-level list gets its own 全部 entry, and this check prevents a repeat insert.
        if (title != "全部") {
            val allItem = Item()
            allItem.id = ""
            allItem.title = "全部"
            if (null != classSearch) {
                classSearch!!.add(0, allItem)
            }
        }
        item.child = classSearch
        list.add(item)
        item = Item()
        item.id = ""
        item.title = "全部"
        // The allItem added above has a null child, so the loop skips it and extends only the real
        // groups.
        for (classItem in classSearch!!) {
            val title1: String? = if (classItem.child != null && classItem.child!![0] != null) {
                classItem.child!![0]!!.title
            } else {
                null
            }
            if (title1 != "全部" && null != classItem.child) {
                classItem.child!!.add(0, item)
            }
        }
        val item1 = if (null != classSearch) {
            classSearch!![0]
        } else {
            null
        }
        list.add(item1!!)
        return list
    }

    /**
     * One attribute group from the server, with code and name plus the options it contains.
     */
    inner class Type {
        var code: String? = ""
        var name: String? = ""
        var data: MutableList<Item>? = null
    }

    /**
     * A selectable option. child holds its sub-options, and checkIndex records which one is
     * selected, defaulting to 0.
     */
    inner class Item {
        var id: String? = ""
        var title: String? = ""
        var checkIndex:Int=0
        var child: MutableList<Item>? = null
    }
}
