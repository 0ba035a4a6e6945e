/*
 * Binds second-level catalog nodes with the same rules as the first level. The row shows the name,
 * an arrow only when child periods exist whose image follows isExpanded, and play and listen icons
 * shown only for flags equal to 1.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter.catalog

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.course.bean.catalog.SecondNode

class SecondProvider : BaseNodeProvider() {

    /**
     * This value must stay distinct from the 1 and 3 used by the other providers, because the
     * adapter picks a provider by it.
     */
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_class_list_2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondNode
        helper.setText(R.id.tv, entity.catalogBean?.catalogName)
        if (entity.catalogBean?.childPeriod.isNullOrEmpty()) {
            helper.setGone(R.id.iv_down, true)
        } else {
            helper.setVisible(R.id.iv_down, true)
            if (entity.isExpanded) {
                helper.setImageResource(R.id.iv_down, R.mipmap.tl1)
            } else {
                helper.setImageResource(R.id.iv_down, R.mipmap.tg1)
            }
        }


        // Any value other than 1, including 0 or a missing bean, hides the icon with setGone, so
        // it takes no space in the row.
        if (entity.catalogBean?.isMedia == 1){
            helper.setVisible(R.id.iv_play, true)
        }else{
            helper.setGone(R.id.iv_play, true)
        }

        if (entity.catalogBean?.isCanListen == 1){
            helper.setVisible(R.id.iv_st, true)
        }else{
            helper.setGone(R.id.iv_st, true)
        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as SecondNode
        // Leaf nodes have nothing to expand
        if (entity.catalogBean?.childPeriod.isNullOrEmpty()) {
            return
        }

        if(entity.isExpanded){
            getAdapter()?.collapse(position)
        }else {
            // Expanding this node also collapses the other expanded nodes beside it. If
            // getAdapter() returns null, the tap does nothing.
            getAdapter()?.expandAndCollapseOther(position)
        }
    }


}
