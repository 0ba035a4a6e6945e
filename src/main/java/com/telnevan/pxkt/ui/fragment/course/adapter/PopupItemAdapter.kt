/*
 * Shows filter options as CheckBoxes with a single checked row tracked by checkIndex. The owner
 * sets checkIndex, and setCheckPosition moves it.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.course.bean.SearchItemBean

class PopupItemAdapter : BaseQuickAdapter<SearchItemBean.Item, BaseViewHolder>(R.layout.popup_class_item) {
    var checkIndex = 0

    override fun convert(holder: BaseViewHolder, item: SearchItemBean.Item) {
        val cb = holder.getView<CheckBox>(R.id.cb)
        cb.text = item.title
        // The checked state is recomputed on every bind, so recycled views always follow
        // checkIndex.
        cb.isChecked = holder.adapterPosition == checkIndex
        cb.setTextColor(if (cb.isChecked) {
            context.resources.getColor(R.color.colorPrimary)
        } else {
            context.resources.getColor(R.color.primaryTextColor)
        })

    }


    /**
     * Rebinding the old and the new position redraws both CheckBoxes and their colors. Picking the
     * already checked option refreshes that row twice.
     */
    fun setCheckPosition(position: Int) {
        val oldCheckIndex = checkIndex
        checkIndex = position
        notifyItemChanged(oldCheckIndex)
        notifyItemChanged(checkIndex)
    }
}
