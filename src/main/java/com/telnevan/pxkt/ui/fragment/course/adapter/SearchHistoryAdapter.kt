/*
 * Shows search history as titled sections whose content rows list strings as clickable tags in a
 * flow layout. The section base class picks a header or content layout from each entry's isHeader
 * flag and then calls convertHeader or convert. A tap on a tag goes through the inner TagAdapter
 * to the listener stored by setOnTagClickListener.
 */
package com.telnevan.pxkt.ui.fragment.course.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchHistoryAdapter : BaseSectionQuickAdapter<SearchHistoryAdapter.SearchHistorySection, BaseViewHolder>(
    R.layout.layout_section_header, R.layout.layout_section_content
) {
    private var onTagClickListener: OnTagClickListener? = null

    fun setOnTagClickListener(onTagClickListener: OnTagClickListener?) {
        this.onTagClickListener = onTagClickListener
    }

    /**
     * A null list leaves the flow layout's current adapter in place, and an empty list gives a row
     * with no tags.
     */
    override fun convert(holder: BaseViewHolder, item: SearchHistorySection) {
        val flowLayout = holder.getView<TagFlowLayout>(R.id.flowLayout);
        item.list?.let { addViews(flowLayout, it) }
    }

    override fun convertHeader(helper: BaseViewHolder, item: SearchHistorySection) {
        helper.setText(R.id.txt_header, item.title)
    }

    /**
     * A new TagAdapter is built on every bind, so a recycled row is given this section's tags. The
     * root view of search_hot_item must be a TextView, or the cast throws.
     */
    private fun addViews(flowLayout: TagFlowLayout,list: List<String>) {
        flowLayout.adapter = object : TagAdapter<String>(list){
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                val view: TextView = LayoutInflater.from(parent.context).inflate(R.layout.search_hot_item, flowLayout, false) as TextView
                view.text = tag
                return view
            }

            // The listener is read at tap time, so a listener set after binding still gets clicks.
            override fun onSelected(position: Int, view: View) {
                onTagClickListener?.onTagClick(getItem(position))
            }

        }
    }

    /**
     * One row of the list: isHeader selects the header layout, which shows title, or the content
     * layout, which shows list.
     */
    class SearchHistorySection : SectionEntity{

        override val isHeader: Boolean
        var title: String = ""
        var list: List<String>? = null

        constructor(isHeader : Boolean, title: String, list: List<String>?) {
            this.isHeader = isHeader
            this.title = title
            this.list = list
        }

    }

    interface OnTagClickListener {
        fun onTagClick(key: String?)
    }



}
