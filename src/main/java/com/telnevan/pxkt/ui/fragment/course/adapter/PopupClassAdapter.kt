/*
 * Lists filter groups for a popup, each a title over a wrapping grid of options from a nested
 * PopupItemAdapter. The last element of data holds the option picked in '课程性质' or '学科分类', and that
 * option's children form one more row of options. reSet restores this last element.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.course.bean.SearchItemBean
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class PopupClassAdapter : BaseQuickAdapter<SearchItemBean.Item, BaseViewHolder>(R.layout.include_popup_class) {
    override fun convert(holder: BaseViewHolder, item: SearchItemBean.Item) {
        val title = item.title
        holder.setText(R.id.tv_title, title)
        val recyclerView = holder.getView<SwipeRecyclerView>(R.id.recyclerView)
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        recyclerView.layoutManager = flexboxLayoutManager
        // A new inner adapter is made on each bind. Its selection is restored from
        // item.checkIndex, which the click handler keeps current.
        val popupItemAdapter = PopupItemAdapter()
        if (item.child != null) {
            popupItemAdapter.setNewInstance(item.child as MutableList<SearchItemBean.Item>)
        }
        popupItemAdapter.checkIndex = item.checkIndex
        popupItemAdapter.setOnItemClickListener { _, _, position ->
            popupItemAdapter.setCheckPosition(position)
            item.checkIndex = position
            if (item.title.equals("课程性质") || item.title.equals("学科分类")) {
                // Clicks only come from options in item.child, so the !! holds here. The picked
                // option replaces the last row, and only that row is rebound.
                data.removeAt(data.size - 1)
                data.add(item.child?.get(position)!!)
                notifyItemChanged(data.size - 1)
            }
        }
        recyclerView.adapter = popupItemAdapter
        //最后一个展示查询tag
        if (holder.adapterPosition == data.size - 1) {
            if (item.child?.isNotEmpty() == true) {
                holder.setGone(R.id.tv_title, false)
            } else {
                if ("全部" == item.title) {
                    holder.setGone(R.id.tv_title, true)
                } else {
                    holder.setGone(R.id.tv_title, false)
                }
            }
        } else {
            // A recycled row that last showed a hidden "全部" tag shows its group title again.
            holder.setGone(R.id.tv_title, false)
        }
    }

    /**
     * Clears every selection, then replaces the last row with the first option of the group that
     * becomes last after removal. This requires data to have at least two elements and that group
     * to have a non-empty child list.
     */
    fun reSet() {
        data.forEach {
            it.checkIndex = 0
        }
        data.removeAt(data.size - 1)
        data.add(data[data.size - 1].child!![0])
        notifyDataSetChanged()
    }
}
