/*
 * Renders a course catalog as a three-level expandable tree. The constructor registers one
 * provider per level. For every row, the base node adapter calls getItemType and passes the row to
 * the registered provider whose item type equals the returned number.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.telnevan.pxkt.ui.fragment.course.adapter.catalog.FirstProvider
import com.telnevan.pxkt.ui.fragment.course.adapter.catalog.SecondProvider
import com.telnevan.pxkt.ui.fragment.course.adapter.catalog.ThirdProvider
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.FirstNode
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.SecondNode
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.ThirdNode

class CatalogAdapter : BaseNodeAdapter() {
    companion object {
        //  展开 缩进 payload
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    init {
        addNodeProvider(FirstProvider())
        addNodeProvider(SecondProvider())
        addNodeProvider(ThirdProvider())
    }

    /**
     * FirstNode maps to 1 and SecondNode to 2. ThirdNode and any other BaseNode fall through to 3.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstNode -> 1
            is SecondNode -> 2
            is ThirdNode -> 3
            else -> 3
        }
    }
}
