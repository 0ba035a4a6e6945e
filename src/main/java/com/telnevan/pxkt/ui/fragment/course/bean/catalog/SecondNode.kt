/*
 * Expandable tree node that starts collapsed and carries an optional CatalogBean.
 */
package com.telnevan.pxkt.ui.fragment.course.bean.catalog

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.telnevan.pxkt.ui.fragment.course.bean.CatalogBean

class SecondNode(child: MutableList<BaseNode>?) : BaseExpandNode() {
    /**
     * Overrides childNode as read-only, set from the constructor's child list.
     */
    override val childNode = child
    init {
        isExpanded = false
    }

    var catalogBean: CatalogBean? = null
}
