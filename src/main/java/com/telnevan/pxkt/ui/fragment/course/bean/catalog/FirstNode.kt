/*
 * Expandable tree node that starts collapsed and carries a replaceable list of child nodes plus an
 * optional CatalogBean.
 */
package com.telnevan.pxkt.ui.fragment.course.bean.catalog

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.telnevan.pxkt.ui.fragment.course.bean.CatalogBean

class FirstNode(override var childNode: MutableList<BaseNode>?) : BaseExpandNode() {
    init {
        isExpanded = false
    }

    var catalogBean: CatalogBean? = null
}
