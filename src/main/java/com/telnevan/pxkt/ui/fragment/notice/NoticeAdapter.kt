/*
 * Binds each NoticeBean into an item_notice row for the paged notice list.
 */
package com.telnevan.pxkt.ui.fragment.notice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telnevan.pxkt.R
import com.telnevan.pxkt.ui.fragment.home.bean.NoticeBean

class NoticeAdapter(data: MutableList<NoticeBean>?):
    BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_notice, data){
    /**
     * Only the notice's title and publish time are drawn; no other field of the bean is shown.
     */
    override fun convert(holder: BaseViewHolder, item: NoticeBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.publishTime)

    }
}
